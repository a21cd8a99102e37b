package com.cytalin.instantmessagetest;

public final class R {
public static final class styleable {
		public static final int AbsSpinner_entries = 0;
		public static final int[] AbsSpinner = { 0x7f010000 };

		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_centered = 3;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int[] CircleFlowIndicator = { 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
				0x7f010009, 0x7f01000a, 0x7f01000b };

		public static final int ContactItemView_contactItemImage = 0;
		public static final int ContactItemView_contactItemName = 1;
		public static final int[] ContactItemView = { 0x7f01000c, 0x7f01000d };

		public static final int DragDropListView_anim_duration = 1;
		public static final int DragDropListView_fixed_type = 0;
		public static final int[] DragDropListView = { 0x7f01000e, 0x7f01000f };

		public static final int DragFrameLayout_dragview = 0;
		public static final int[] DragFrameLayout = { 0x7f010010 };

		public static final int DragSortListView_collapsed_height = 0;
		public static final int DragSortListView_click_remove_id = 16;
		public static final int DragSortListView_drag_enabled = 10;
		public static final int DragSortListView_drag_handle_id = 14;
		public static final int DragSortListView_drag_scroll_start = 1;
		public static final int DragSortListView_drag_start_mode = 13;
		public static final int DragSortListView_drop_animation_duration = 9;
		public static final int DragSortListView_fling_handle_id = 15;
		public static final int DragSortListView_float_alpha = 6;
		public static final int DragSortListView_float_background_color = 3;
		public static final int DragSortListView_max_drag_scroll_speed = 2;
		public static final int DragSortListView_remove_animation_duration = 8;
		public static final int DragSortListView_remove_enabled = 12;
		public static final int DragSortListView_remove_mode1 = 4;
		public static final int DragSortListView_slide_shuffle_speed = 7;
		public static final int DragSortListView_sort_enabled = 11;
		public static final int DragSortListView_track_drag_sort = 5;
		public static final int DragSortListView_use_default_controller = 17;
		public static final int[] DragSortListView = { 0x7f010011,
				0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
				0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
				0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
				0x7f010021, 0x7f010022 };

		public static final int EaseSwitchButton_switchCloseImage = 1;
		public static final int EaseSwitchButton_switchOpenImage = 0;
		public static final int EaseSwitchButton_switchStatus = 2;
		public static final int[] EaseSwitchButton = { 0x7f010023, 0x7f010024, 0x7f010025 };

		public static final int EaseTitleBar_titleBarBackground = 2;
		public static final int EaseTitleBar_titleBarLeftImage = 1;
		public static final int EaseTitleBar_titleBarTitle = 0;
		public static final int[] EaseTitleBar = { 0x7f010026, 0x7f010027, 0x7f010028 };

		public static final int Emojicon_emojiconSize = 0;
		public static final int Emojicon_emojiconTextLength = 2;
		public static final int Emojicon_emojiconTextStart = 1;
		public static final int[] Emojicon = { 0x7f010029, 0x7f01002a, 0x7f01002b };

		public static final int FlipImageView_flipDrawable = 2;
		public static final int FlipImageView_flipDuration = 3;
		public static final int FlipImageView_flipInterpolator = 4;
		public static final int FlipImageView_flipRotations = 5;
		public static final int FlipImageView_isAnimated = 0;
		public static final int FlipImageView_isFlipped = 1;
		public static final int FlipImageView_reverseRotation = 6;
		public static final int[] FlipImageView = { 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032 };

		public static final int Gallery_gravity = 0;
		public static final int Gallery_ganimationDurations = 1;
		public static final int Gallery_spacing = 2;
		public static final int Gallery_unselectedAlpha = 3;
		public static final int[] Gallery = { 0x7f010002, 0x7f010033, 0x7f010034, 0x7f010035 };

		public static final int IconRoundCornerProgress_rcIconBackgroundColor = 9;
		public static final int IconRoundCornerProgress_rcIconHeight = 3;
		public static final int IconRoundCornerProgress_rcIconPadding = 4;
		public static final int IconRoundCornerProgress_rcIconPaddingBottom = 8;
		public static final int IconRoundCornerProgress_rcIconPaddingLeft = 5;
		public static final int IconRoundCornerProgress_rcIconPaddingRight = 6;
		public static final int IconRoundCornerProgress_rcIconPaddingTop = 7;
		public static final int IconRoundCornerProgress_rcIconSize = 1;
		public static final int IconRoundCornerProgress_rcIconSrc = 0;
		public static final int IconRoundCornerProgress_rcIconWidth = 2;
		public static final int[] IconRoundCornerProgress = { 0x7f010036,
				0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
				0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f };

		public static final int LeftTxtRightIconView_txt = 1;
		public static final int LeftTxtRightIconView_txt_color = 0;
		public static final int LeftTxtRightIconView_xiala_icon = 2;
		public static final int[] LeftTxtRightIconView = { 0x7f010040, 0x7f010041, 0x7f010042 };

		public static final int ListSwipeItem_leftViewId = 1;
		public static final int ListSwipeItem_rightViewId = 2;
		public static final int ListSwipeItem_swipeViewId = 0;
		public static final int[] ListSwipeItem = { 0x7f010043, 0x7f010044, 0x7f010045 };

		public static final int MaterialCircleView_bGradient = 0;
		public static final int MaterialCircleView_circleColor = 1;
		public static final int MaterialCircleView_circleWidth = 2;
		public static final int MaterialCircleView_mradius = 3;
		public static final int[] MaterialCircleView = { 0x7f010046,
				0x7f010047, 0x7f010048, 0x7f010049 };

		public static final int MyEditText_edit_clear_img = 2;
		public static final int MyEditText_edit_hint = 4;
		public static final int MyEditText_edit_hint_color = 5;
		public static final int MyEditText_edit_input_background = 0;
		public static final int MyEditText_edit_label_img = 1;
		public static final int MyEditText_edit_txt_color = 6;
		public static final int MyEditText_edit_txt_size = 7;
		public static final int MyEditText_show_clear = 3;
		public static final int[] MyEditText = { 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051 };

		public static final int NewAppItemView_NewAppItemImage = 0;
		public static final int NewAppItemView_NewAppItemName = 1;
		public static final int[] NewAppItemView = { 0x7f010052, 0x7f010053 };

		public static final int NewNineImageView_sapcing = 0;
		public static final int[] NewNineImageView = { 0x7f010054 };

		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int[] PagerSlidingTabStrip = { 0x7f010055,
				0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a,
				0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f };

		public static final int Panel_animationDuration = 0;
		public static final int Panel_closedHandle = 7;
		public static final int Panel_content = 3;
		public static final int Panel_handle = 2;
		public static final int Panel_linearFlying = 4;
		public static final int Panel_openedHandle = 6;
		public static final int Panel_position = 1;
		public static final int Panel_weight = 5;
		public static final int[] Panel = { 0x7f010060, 0x7f010061, 0x7f010062,
				0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067 };

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] PullToRefresh = { 0x7f010068, 0x7f010069,
				0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e,
				0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073,
				0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078,
				0x7f010079, 0x7f01007a };

		public static final int RoundCornerProgress_rcBackgroundColor = 8;
		public static final int RoundCornerProgress_rcBackgroundPadding = 4;
		public static final int RoundCornerProgress_rcMax = 2;
		public static final int RoundCornerProgress_rcProgress = 1;
		public static final int RoundCornerProgress_rcProgressColor = 6;
		public static final int RoundCornerProgress_rcRadius = 5;
		public static final int RoundCornerProgress_rcReverse = 0;
		public static final int RoundCornerProgress_rcSecondaryProgress = 3;
		public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
		public static final int[] RoundCornerProgress = { 0x7f01007b,
				0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080,
				0x7f010081, 0x7f010082, 0x7f010083 };

		public static final int RoundImageView_adius = 0;
		public static final int[] RoundImageView = { 0x7f010084 };

		public static final int RoundProgressBar_roundColor = 0;
		public static final int RoundProgressBar_roundWidth = 1;
		public static final int[] RoundProgressBar = { 0x7f010085, 0x7f010086 };

		public static final int SlidingUpPanelLayout_dragView = 5;
		public static final int SlidingUpPanelLayout_fadeColor = 3;
		public static final int SlidingUpPanelLayout_flingVelocity = 4;
		public static final int SlidingUpPanelLayout_overlay = 6;
		public static final int SlidingUpPanelLayout_panelHeight = 0;
		public static final int SlidingUpPanelLayout_paralaxOffset = 2;
		public static final int SlidingUpPanelLayout_shadowHeight = 1;
		public static final int[] SlidingUpPanelLayout = { 0x7f010087,
				0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c,
				0x7f01008d };

		public static final int TextRoundCornerProgress_rcTextProgress = 3;
		public static final int TextRoundCornerProgress_rcTextProgressColor = 0;
		public static final int TextRoundCornerProgress_rcTextProgressMargin = 2;
		public static final int TextRoundCornerProgress_rcTextProgressSize = 1;
		public static final int[] TextRoundCornerProgress = { 0x7f01008e,
				0x7f01008f, 0x7f010090, 0x7f010091 };

		public static final int TouchListView_grabber = 2;
		public static final int TouchListView_expanded_height = 1;
		public static final int TouchListView_dragndrop_background = 3;
		public static final int TouchListView_normal_height = 0;
		public static final int TouchListView_remove_mode = 4;
		public static final int[] TouchListView = { 0x7f010092,
				0x7f010093, 0x7f010094,
				0x7f010095, 0x7f010096 };

		public static final int WheelIndicatorView_backgroundColor = 2;
		public static final int WheelIndicatorView_filledPercent = 1;
		public static final int WheelIndicatorView_itemsLineWidth = 0;
		public static final int[] WheelIndicatorView = { 0x7f0100aa,
				0x7f0100ab, 0x7f0100ac };

		public static final int TubiaoView_biaoRadius = 3; 
		public static final int TubiaoView_biaoDottedColor = 0;
		public static final int TubiaoView_biaoTextSize = 2; 
		public static final int TubiaoView_biaoTextColor =1;
		public static final int[] TubiaoView ={0x7f010097,
				0x7f010098, 0x7f010099,0x7f01009a};
		public static final int UniversalLoadingView_bg_transparent = 0;
		public static final int UniversalLoadingView_bg_alpha = 1; 
		public static final int[] UniversalLoadingView ={0x7f01009b, 0x7f01009c};

		public static final int ViewFlow_sidebuffer = 0;
		public static final int[] ViewFlow = { 0x7f01009d };

		public static final int WatchBoard_wb_hour_pointer_color = 9;
		public static final int WatchBoard_wb_hour_pointer_width = 2;
		public static final int WatchBoard_wb_minute_pointer_color = 10;
		public static final int WatchBoard_wb_minute_pointer_width = 3;
		public static final int WatchBoard_wb_padding = 0;
		public static final int WatchBoard_wb_pointer_corner_radius = 5;
		public static final int WatchBoard_wb_pointer_end_length = 6;
		public static final int WatchBoard_wb_scale_long_color = 7;
		public static final int WatchBoard_wb_scale_short_color = 8;
		public static final int WatchBoard_wb_second_pointer_color = 11;
		public static final int WatchBoard_wb_second_pointer_width = 4;
		public static final int WatchBoard_wb_text_size = 1;
		public static final int[] WatchBoard = { 0x7f01009e, 0x7f01009f,
				0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4,
				0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9 };

		public static final int swipelistviewstyle1_right_width1 = 0; 
		public static final int[] swipelistviewstyle1 = {0x7f0100d9};
		
		
public static final int title_view_arrow = 2;
	public static final int title_view_edit_hint = 2;
	public static final int title_view_edit_text = 0;
	public static final int title_view_edit_text_color = 1;
	public static final int title_view_hide_discreption = 4;
	public static final int title_view_left_icon = 1;
	public static final int title_view_title = 0;
	public static final int title_view_title_color = 3;
	public static final int[] title_view = { 0x7f0100df, 0x7f0100e0,
			0x7f0100e1, 0x7f0100e2, 0x7f0100e3 };

	public static final int[] title_view_edit = { 0x7f0100e4, 0x7f0100e5,
			0x7f0100e6 };

	public static final int tab_view_tab_title = 0;
	public static final int tab_view_tab_title_color = 1;
	public static final int tab_view_tab_top_icon = 2;
	public static final int tab_view_tab_unread_bg = 4;
	public static final int tab_view_tab_unread_txt_color = 3;
	public static final int[] tab_view = { 0x7f0100da, 0x7f0100db, 0x7f0100dc,
			0x7f0100dd, 0x7f0100de };

	public static final int card_status_category_view_style_card_category_view_arrow = 4;
	public static final int card_status_category_view_style_card_category_view_color = 2;
	public static final int card_status_category_view_style_card_category_view_count_txt_color = 3;
	public static final int card_status_category_view_style_card_category_view_name_color = 1;
	public static final int card_status_category_view_style_card_category_view_name_txt = 0;
	public static final int[] card_status_category_view_style = { 0x7f0100ae,
			0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2 };

	public static final int category_view_style_category_view_color = 1;
	public static final int category_view_style_category_view_name_color = 0;
	public static final int[] category_view_style = { 0x7f0100b3, 0x7f0100b4 };

	public static final int roundedimageview1_border_inside_color1 = 1;
	public static final int roundedimageview1_border_outside_color1 = 2;
	public static final int roundedimageview1_border_thickness1 = 0;
	public static final int[] roundedimageview1 = { 0x7f0100bf, 0x7f0100c0,
			0x7f0100c1 };

	public static final int statBarView_x_txt = 1;
	public static final int statBarView_x_txt_color = 0;
	public static final int statBarView_x_txt_size = 2;
	public static final int[] statBarView = { 0x7f0100d0, 0x7f0100d1, 0x7f0100d2 };

	public static final int progressbarview_left_label_txt = 0;
	public static final int progressbarview_left_label_txt_color = 2;
	public static final int progressbarview_left_label_txt_size = 1;
	public static final int progressbarview_progressbar_drawable = 4;
	public static final int progressbarview_progressbar_height = 3;
	public static final int progressbarview_right_label_txt = 5;
	public static final int progressbarview_right_label_txt_color = 7;
	public static final int progressbarview_right_label_txt_size = 6;
	public static final int[] progressbarview = { 0x7f0100b7, 0x7f0100b8,
			0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd,
			0x7f0100be };

	public static final int statLineView_line_cicle_color = 3;
	public static final int statLineView_line_cicle_radius = 4;
	public static final int statLineView_line_color = 5;
	public static final int statLineView_line_x_txt = 1;
	public static final int statLineView_line_x_txt_color = 0;
	public static final int statLineView_line_x_txt_size = 2;
	public static final int[] statLineView = { 0x7f0100d3, 0x7f0100d4,
			0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8 };

	public static final int addImgShowView_gridview_column = 0;
	public static final int[]  addImgShowView= { 0x7f0100ad};

	public static final int imgShowView_ui_mode = 1;
	public static final int imgShowView_ui_column = 0;
	public static final int[] imgShowView= { 0x7f0100b5,0x7f0100b6 };
	public static final int rtl_RecyclerTabLayout_rtl_scrollEnabled = 13;
	public static final int rtl_RecyclerTabLayout_rtl_tabBackground = 2;
	public static final int rtl_RecyclerTabLayout_rtl_tabIndicatorColor = 0;
	public static final int rtl_RecyclerTabLayout_rtl_tabIndicatorHeight = 1;
	public static final int rtl_RecyclerTabLayout_rtl_tabMaxWidth = 7;
	public static final int rtl_RecyclerTabLayout_rtl_tabMinWidth = 6;
	public static final int rtl_RecyclerTabLayout_rtl_tabPadding = 12;
	public static final int rtl_RecyclerTabLayout_rtl_tabPaddingBottom = 11;
	public static final int rtl_RecyclerTabLayout_rtl_tabPaddingEnd = 10;
	public static final int rtl_RecyclerTabLayout_rtl_tabPaddingStart = 8;
	public static final int rtl_RecyclerTabLayout_rtl_tabPaddingTop = 9;
	public static final int rtl_RecyclerTabLayout_rtl_tabSelectedTextColor = 4;
	public static final int rtl_RecyclerTabLayout_rtl_tabTextAppearance = 3;
	public static final int rtl_RecyclerTabLayout_rtl_tabOnScreenLimit = 5 ;
	public static final int[] rtl_RecyclerTabLayout = { 0x7f0100c2,
			0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7,
			0x7f0100c8, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc,
			0x7f0100cd, 0x7f0100ce, 0x7f0100cf };
	}
}

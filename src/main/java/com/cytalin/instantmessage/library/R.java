package com.cytalin.instantmessage.library;

public final class R {
    public static final class anim {
        public static final int dialog_enter=0x7f040003;//打开窗口
        public static final int dialog_exit=0x7f040004;	   //关闭窗口
        public static final int fade_in=0x7f040005;
        public static final int fade_out=0x7f040006;
        public static final int loading=0x7f04000a;
        public static final int pull_pro_anim=0x7f04000f;
        public static final int slide_in_from_bottom=0x7f040019;
        public static final int slide_in_from_top=0x7f04001c;
        public static final int slide_out_to_bottom=0x7f04001f;
        public static final int slide_out_to_top=0x7f040020;
    }
    public static final class attr {
        public static final int entries=0x7f010000;
        public static final int dragview=0x7f010010;
        public static final int galleryStyle=0x7f010001;
        public static final int gravity=0x7f010002;
        public static final int spacing=0x7f010034;
        public static final int unselectedAlpha=0x7f010035;
        public static final int ganimationDurations=0x7f010033;
        public static final int radius=0x7f010005;
        public static final int activeColor=0x7f010003;
        public static final int inactiveColor=0x7f010004;
        public static final int centered=0x7f010006;
        public static final int fadeOut=0x7f010007;
        public static final int inactiveType=0x7f010008;
        public static final int activeType=0x7f010009;
        public static final int circleSeparation=0x7f01000a;
        public static final int activeRadius=0x7f01000b;
        public static final int isAnimated=0x7f01002c;
        public static final int isFlipped=0x7f01002d;
        public static final int flipDrawable=0x7f01002e;
        public static final int flipDuration=0x7f01002f;
        public static final int flipInterpolator=0x7f010030;
        public static final int flipRotations=0x7f010031;
        public static final int reverseRotation=0x7f010032;
        public static final int edit_input_background=0x7f01004a;
        public static final int edit_label_img=0x7f01004b;
        public static final int edit_clear_img=0x7f01004c;
        public static final int show_clear=0x7f01004d;
        public static final int edit_hint=0x7f01004e;
        public static final int edit_hint_color=0x7f01004f;
        public static final int edit_txt_color=0x7f010050;
        public static final int edit_txt_size=0x7f010051;
        public static final int animationDuration=0x7f010060;
        public static final int position=0x7f010061;
        public static final int handle=0x7f010062;
        public static final int content=0x7f010063;
        public static final int linearFlying=0x7f010064;
        public static final int weight=0x7f010065;
        public static final int openedHandle=0x7f010066;
        public static final int closedHandle=0x7f010067;
        public static final int ptrRefreshableViewBackground=0x7f010068;
        public static final int ptrHeaderBackground=0x7f010069;
        public static final int ptrHeaderTextColor=0x7f01006a;
        public static final int ptrHeaderSubTextColor=0x7f01006b;
        public static final int ptrMode=0x7f01006c;
        public static final int ptrShowIndicator=0x7f01006d;
        public static final int ptrDrawable=0x7f01006e;
        public static final int ptrDrawableStart=0x7f01006f;
        public static final int ptrDrawableEnd=0x7f010070;
        public static final int ptrOverScroll=0x7f010071;
        public static final int ptrHeaderTextAppearance=0x7f010072;
        public static final int ptrSubHeaderTextAppearance=0x7f010073;
        public static final int ptrAnimationStyle=0x7f010074;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010075;
        public static final int ptrListViewExtrasEnabled=0x7f010076;
        public static final int ptrRotateDrawableWhilePulling=0x7f010077;
        public static final int ptrAdapterViewBackground=0x7f010078;
        public static final int ptrDrawableTop=0x7f010079;
        public static final int ptrDrawableBottom=0x7f01007a;
        public static final int roundWidth=0x7f010086;
        public static final int roundColor=0x7f010085;
        public static final int adius=0x7f010084;
        public static final int panelHeight=0x7f010087;
        public static final int shadowHeight=0x7f010088;
        public static final int paralaxOffset=0x7f010089;
        public static final int fadeColor=0x7f01008a;
        public static final int flingVelocity=0x7f01008b;
        public static final int dragView=0x7f01008c;
        public static final int overlay=0x7f01008d;
        public static final int sidebuffer=0x7f01009d;
        public static final int bg_transparent=0x7f01009b;
        public static final int bg_alpha=0x7f01009c;
        public static final int biaoDottedColor=0x7f010097;
        public static final int biaoTextColor=0x7f010098;
        public static final int biaoTextSize=0x7f010099;
        public static final int biaoRadius=0x7f01009a;
        public static final int bGradient=0x7f010046;
        public static final int circleColor=0x7f010047;
        public static final int circleWidth=0x7f010048;
        public static final int mradius=0x7f010049;
        public static final int wb_padding=0x7f01009e;
        public static final int wb_text_size=0x7f01009f;
        public static final int wb_hour_pointer_width=0x7f0100a0;
        public static final int wb_minute_pointer_width=0x7f0100a1;
        public static final int wb_second_pointer_width=0x7f0100a2;
        public static final int wb_pointer_corner_radius=0x7f0100a3;
        public static final int wb_pointer_end_length=0x7f0100a4;
        public static final int wb_scale_long_color=0x7f0100a5;
        public static final int wb_scale_short_color=0x7f0100a6;
        public static final int wb_hour_pointer_color=0x7f0100a7;
        public static final int wb_minute_pointer_color=0x7f0100a8;
        public static final int wb_second_pointer_color=0x7f0100a9;
        public static final int border_thickness1=0x7f0100bf;
        public static final int border_inside_color1=0x7f0100c0;
        public static final int border_outside_color1=0x7f0100c1;
        public static final int right_width1=0x7f0100d9;
    }

    public static final class bool {
        public static final int default_fiv_isAnimated=0x7f0a0000;
        public static final int default_fiv_isFlipped=0x7f0a0001;
        public static final int default_fiv_isRotationReversed=0x7f0a0002;
    }
    public static final class color {
        public static final int ivory=0x7f0b0059;
        public static final int red=0x7f0b006b;
        public static final int green=0x7f0b004d;
        public static final int black=0x7f0b000a;
        public static final int blue=0x7f0b000d;
        public static final int yellow_ff=0x7f0b008f;
        public static final int gray1=0x7f0b0041;
        public static final int gray_99=0x7f0b0042;
        public static final int gray_f2=0x7f0b0045;
        public static final int gray_bb=0x7f0b0043;
        public static final int black_84=0x7f0b000c;
        public static final int gray_fa=0x7f0b0047;
        public static final int gray_f5=0x7f0b0046;
    }

    public static final class dimen {
        public static final int header_footer_left_right_padding=0x7f070062;
        public static final int header_footer_top_bottom_padding=0x7f070063;
        public static final int indicator_corner_radius=0x7f070067;
        public static final int indicator_internal_padding=0x7f070068;
        public static final int indicator_right_padding=0x7f070069;
        public static final int padding_10=0x7f07006c;
    }

    public static final class drawable {
        public static final int loading_01=0x7f0202ff;
        public static final int loading_02=0x7f020300;
        public static final int loading_03=0x7f020301;
        public static final int loading_04=0x7f020302;
        public static final int loading_05=0x7f020303;
        public static final int loading_06=0x7f020304;
        public static final int loading_07=0x7f020305;
        public static final int default_ptr_rotate=0x7f0201e3;
        public static final int default_ptr_flip1=0x7f0201e2;
    
        public static final int indicator_bg_top=0x7f0202c9;
        public static final int indicator_bg_bottom=0x7f0202c8;
        public static final int loading_dialog_progressbar=0x7f020306;//均匀转动（loading）
        public static final int shape_indicator_selected_rect=0x7f0203f1;
        public static final int shape_indicator_unselected_oval=0x7f0203f2;
        public static final int shape_indicator_unselected_rect=0x7f0203f3;
        public static final int shape_indicator_selected_oval=0x7f0203f0;//圆形选中效果
        public static final int search_clear_normal=0x7f0203d6;//搜索清除按钮(叉号)
        public static final int ordersplashbg=0x7f020367;//下单成功背景图片
        public static final int toastbg=0x7f020438;//toast自定义背景
        public static final int ic_launcher=0x7f0202a5;
        public static final int ic_loading=0x7f0202a6;
        public static final int wheel_val=0x7f020463;
    }

    public static final class id {
        public static final int selected_view=0x7f0c0021;
        // 公用的id
        public static final int none=0x7f0c003a;
        public static final int top=0x7f0c0031;
        public static final int bottom=0x7f0c0026;
        public static final int left=0x7f0c002f;//左
        public static final int right=0x7f0c0030;
        public static final int center_vertical=0x7f0c0029;
        public static final int clip_horizontal=0x7f0c002a;
        public static final int clip_vertical=0x7f0c002b;
        public static final int x=0x7f0c003b;
        public static final int y=0x7f0c003c;
        public static final int z=0x7f0c003d;
        public static final int edit_input=0x7f0c07fb;
        public static final int stroke=0x7f0c0032;//线
        public static final int flip=0x7f0c0045;
        public static final int gridview=0x7f0c0016;
        public static final int pull_to_refresh_progress=0x7f0c0a93;
        public static final int realayout_id=0x7f0c0b39;
        public static final int pull_to_refresh_sub_text=0x7f0c0a95;
        public static final int disabled=0x7f0c003f;
        public static final int pull_to_refresh_image=0x7f0c0a92;
        public static final int both=0x7f0c003e;
        public static final int pull_to_refresh_text=0x7f0c0a94;
        // PullToRefresh
        public static final int manualOnly=0x7f0c0040;
        public static final int pullDownFromTop=0x7f0c0041;
        public static final int pullFromStart=0x7f0c0043;
        public static final int pullFromEnd=0x7f0c0042;
        public static final int pullUpFromBottom=0x7f0c0044;
        public static final int center=0x7f0c0027;//居中
        public static final int center_horizontal=0x7f0c0028;
        public static final int fill=0x7f0c002c;
        public static final int fill_vertical=0x7f0c002e;
        public static final int viewpager=0x7f0c0024;
        public static final int linear=0x7f0c0085;
        public static final int fl_inner=0x7f0c0a91;
        public static final int scrollview=0x7f0c001e;
        public static final int tv_con=0x7f0c0962;
        public static final int fill_horizontal=0x7f0c002d;
        public static final int rotate=0x7f0c0046;
        public static final int webview=0x7f0c0025;
        //自定义Toast整体布局
        public static final int toastid=0x7f0c0b3a;
        public static final int loading_process_dialog_progressBar=0x7f0c0961;
    }

    public static final class integer {
        public static final int default_fiv_duration=0x7f0d0000;
        public static final int default_fiv_rotations=0x7f0d0001;
    }

    public static final class layout {
        public static final int toast=0x7f0303ae;
        public static final int ordersplash=0x7f030324;
        public static final int loading_process_dialog_anim=0x7f0302ca;
        public static final int edit_input_layout=0x7f030207;
        public static final int pull_to_refresh_header_vertical=0x7f030346;
        public static final int pull_to_refresh_header_horizontal=0x7f030345;
    }
    public static final class string {
        public static final int pull_to_refresh_pull_label=0x7f0601f9;
        public static final int pull_to_refresh_release_label=0x7f0601fb;
        public static final int pull_to_refresh_refreshing_label=0x7f0601fa;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0601f6;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0601f8;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0601f7;
    }

    public static final class style {
        public static final int loading_dialog_style=0x7f08002e;
        public static final int animdialogstyle=0x7f080019;
        public static final int AppBaseTheme=0x7f08000c;
        public static final int AppTheme=0x7f08000d;
    }

    public static final class styleable {
        public static final int[] AbsSpinner=new int[]{
        	R.attr.entries
        };
        public static final int[] CircleFlowIndicator={
            R.attr.activeColor, 
            R.attr.inactiveColor, 
            R.attr.radius,
            R.attr.centered, 
            R.attr.fadeOut, 
            R.attr.inactiveType, 
            R.attr.activeType, 
            R.attr.circleSeparation,
            R.attr.activeRadius
        };
        public static final int[] Panel={
            R.attr.animationDuration,
            R.attr.position,
            R.attr.handle,
            R.attr.content,
            R.attr.linearFlying,
            R.attr.weight,
            R.attr.openedHandle,
            R.attr.closedHandle
        };
        public static final int Panel_animationDuration=0;
        public static final int Panel_closedHandle=7;
        public static final int Panel_content=3;
        public static final int Panel_handle=2;
        public static final int Panel_linearFlying=4;
        public static final int Panel_openedHandle=6;
        public static final int Panel_position=1;
        public static final int Panel_weight=5;

        public static final int[] PullToRefresh={
            R.attr.ptrRefreshableViewBackground, 
            R.attr.ptrHeaderBackground, 
            R.attr.ptrHeaderTextColor,
            R.attr.ptrHeaderSubTextColor, 
            R.attr.ptrMode, 
            R.attr.ptrShowIndicator, 
            R.attr.ptrDrawable, 
            R.attr.ptrDrawableStart, 
            R.attr.ptrDrawableEnd,
            R.attr.ptrOverScroll, 
            R.attr.ptrHeaderTextAppearance, 
            R.attr.ptrSubHeaderTextAppearance, 
            R.attr.ptrAnimationStyle,
            R.attr.ptrScrollingWhileRefreshingEnabled, 
            R.attr.ptrListViewExtrasEnabled,
            R.attr.ptrRotateDrawableWhilePulling,
            R.attr.ptrAdapterViewBackground, 
            R.attr.ptrDrawableTop, 
            R.attr.ptrDrawableBottom
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;

        public static final int[] Gallery=new int[]{
        	R.attr.gravity,
        	R.attr.ganimationDurations,
        	R.attr.spacing,
        	R.attr.unselectedAlpha
        };
        public static final int[] TubiaoView=new int[]{
            R.attr.biaoDottedColor,
            R.attr.biaoTextColor,
            R.attr.biaoTextSize,
            R.attr.biaoRadius
        };
        public static final int[] UniversalLoadingView=new int[]{
        	R.attr.bg_transparent,
        	R.attr.bg_alpha
        };
        public static final int[] FlipImageView={
            R.attr.isAnimated, 
            R.attr.isFlipped, 
            R.attr.flipDrawable,
            R.attr.flipDuration, 
            R.attr.flipInterpolator,
            R.attr.flipRotations,
            R.attr.reverseRotation
        };
        
        public static final int[] swipelistviewstyle1=new int[]{//右边布局的宽度
        	R.attr.right_width1
        };
        
        public static final int[] MyEditText=new int[]{
        	R.attr.edit_input_background,  //竟输入框及清除按钮背景
        	R.attr.edit_label_img,         //标签显示 标签左边的图片(Icon)
            R.attr.edit_clear_img,         //清除按钮的图片(Icon)
            R.attr.show_clear,             //true  清空按钮     false隐藏清空
            R.attr.edit_hint,              //edit_hint
            R.attr.edit_hint_color,        //edit_hint 颜色
            R.attr.edit_txt_color,         //输入框文本颜色
            R.attr.edit_txt_size           //输入框文本大小
        };
        public static final int[] MaterialCircleView=new int[]{
        	R.attr.bGradient,    //    判断是否开启旋转环渐变效果
        	R.attr.circleColor,  //    旋转环颜色
        	R.attr.circleWidth,  //    旋转环粗细
        	R.attr.mradius  //    整个View半径
        };
        public static final int[] RoundProgressBar = { 
        	R.attr.roundColor,
        	R.attr.roundWidth 
        };
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundWidth = 1;
        public static final int[] RoundImageView = {
        	R.attr.adius
        };
        public static final int RoundImageView_adius = 0;
        
        public static final int[] roundedimageview1 = {
        	R.attr.border_thickness1, 
        	R.attr.border_inside_color1, 
        	R.attr.border_outside_color1
        };
        
        public static final int MyEditText_edit_input_background=0;
        public static final int MyEditText_edit_label_img=1;
        public static final int MyEditText_edit_clear_img=2;
        public static final int MyEditText_show_clear=3;
        public static final int MyEditText_edit_hint=4;
        public static final int MyEditText_edit_hint_color=5;
        public static final int MyEditText_edit_txt_color=6;
        public static final int MyEditText_edit_txt_size=7;
        public static final int swipelistviewstyle1_right_width1=0;
        public static final int roundedimageview1_border_thickness1=0;
        public static final int roundedimageview1_border_inside_color1=1;
        public static final int roundedimageview1_border_outside_color1=2;
        public static final int UniversalLoadingView_bg_transparent=0;
        public static final int UniversalLoadingView_bg_alpha=1;
        
        public static final int CircleFlowIndicator_activeColor=0x00000000;
        public static final int CircleFlowIndicator_inactiveColor=0x00000001;
        public static final int CircleFlowIndicator_radius=0x00000002;
        public static final int CircleFlowIndicator_centered=0x00000003;
        public static final int CircleFlowIndicator_fadeOut=0x00000004;
        public static final int CircleFlowIndicator_inactiveType=0x00000005;
        public static final int CircleFlowIndicator_activeType=0x00000006;//内外圆颜色填充模式
        public static final int CircleFlowIndicator_circleSeparation=0x00000007;//内外圆之间的间距。
        public static final int CircleFlowIndicator_activeRadius=0x00000008;//内圆半径
        public static final int Gallery_spacing=2;
        public static final int Gallery_unselectedAlpha=3;
        public static final int Gallery_ganimationDurations=1;
        public static final int AbsSpinner_entries=0;
        public static final int MaterialCircleView_circleWidth=2;    //    旋转环粗细
        public static final int MaterialCircleView_mradius=3;  //    整个View半径
        public static final int MaterialCircleView_bGradient=0;   //    判断是否开启旋转环渐变效果
        public static final int MaterialCircleView_circleColor=1;  //    旋转环颜色
        
        public static final int TubiaoView_biaoDottedColor = 0;
        public static final int TubiaoView_biaoTextColor = 1;
        public static final int TubiaoView_biaoTextSize = 2;
        public static final int TubiaoView_biaoRadius = 3;

        // WatchBoard
        public static final int[] WatchBoard = {
            R.attr.wb_padding,
            R.attr.wb_text_size,
            R.attr.wb_hour_pointer_width,
            R.attr.wb_minute_pointer_width,
            R.attr.wb_second_pointer_width,
            R.attr.wb_pointer_corner_radius,
            R.attr.wb_pointer_end_length,
            R.attr.wb_scale_long_color,
            R.attr.wb_scale_short_color,
            R.attr.wb_hour_pointer_color,
            R.attr.wb_minute_pointer_color,
            R.attr.wb_second_pointer_color
        };
        public static final int WatchBoard_wb_padding = 0;
        public static final int WatchBoard_wb_text_size = 1;
        public static final int WatchBoard_wb_hour_pointer_width = 2;
        public static final int WatchBoard_wb_minute_pointer_width = 3;
        public static final int WatchBoard_wb_second_pointer_width = 4;
        public static final int WatchBoard_wb_pointer_corner_radius = 5;
        public static final int WatchBoard_wb_pointer_end_length = 6;
        public static final int WatchBoard_wb_scale_long_color = 7;
        public static final int WatchBoard_wb_scale_short_color = 8;
        public static final int WatchBoard_wb_hour_pointer_color = 9;
        public static final int WatchBoard_wb_minute_pointer_color = 10;
        public static final int WatchBoard_wb_second_pointer_color = 11;

        // SlidingUpPanelLayout
        public static final int[] SlidingUpPanelLayout = {
            R.attr.panelHeight,
            R.attr.shadowHeight,
            R.attr.paralaxOffset,
            R.attr.fadeColor,
            R.attr.flingVelocity,
            R.attr.dragView,
            R.attr.overlay
        };
        public static final int SlidingUpPanelLayout_panelHeight = 0;
        public static final int SlidingUpPanelLayout_shadowHeight = 1;
        public static final int SlidingUpPanelLayout_paralaxOffset = 2;
        public static final int SlidingUpPanelLayout_fadeColor = 3;
        public static final int SlidingUpPanelLayout_flingVelocity = 4;
        public static final int SlidingUpPanelLayout_dragView = 5;
        public static final int SlidingUpPanelLayout_overlay = 6;

        // ViewFlow
        public static final int[] ViewFlow = {
            R.attr.sidebuffer
        };
        public static final int ViewFlow_sidebuffer = 0;
        public static final int FlipImageView_isAnimated = 0;
        public static final int FlipImageView_isFlipped = 1;
        public static final int FlipImageView_flipDrawable = 2;
        public static final int FlipImageView_flipDuration = 3;
        public static final int FlipImageView_flipInterpolator = 4;
        public static final int FlipImageView_flipRotations = 5;
        public static final int FlipImageView_reverseRotation = 6;
        public static final int[] DragFrameLayout=new int[]{
            R.attr.dragview
        };
        public static final int Gallery_gravity=0;
        public static final int DragFrameLayout_dragview=0;
    }
}

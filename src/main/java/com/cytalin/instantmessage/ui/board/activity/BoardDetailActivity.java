/*
 * Shows one board as a horizontally scrolling row of columns and lets the user reorder cards and
 * columns by dragging. Three server requests fill it: the lists with their cards, which become one
 * BoardDetailListView per column plus a trailing "add" column, and the labels and members, which
 * feed the search filter panel. A card drag swaps the card for the shared placeholder emptyBean in
 * its column. Each drag-location event then moves the placeholder through changeView, listScroll
 * and selectPosition, and the drop replaces it with the card and reports the new position.
 * moveType, dropPos, oldPos and currentViewPage carry the drag state between these callbacks. The
 * search field and the filter fields together decide which parameters the list request sends.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.board.fragment.BoardDetailSlipFragment;
import com.cytalin.instantmessage.ui.board.response.BoardLabelResponse;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessage.ui.board.view.BoardView;
import com.cytalin.instantmessage.ui.board.view.BoardView.PageChangeListener;
import com.cytalin.instantmessage.ui.board.view.SearchTypeView;
import com.cytalin.instantmessage.ui.card.BoardDetailListView;
import com.cytalin.instantmessage.ui.card.BoardDetailListView.CreateCardDragListener;
import com.cytalin.instantmessage.ui.card.BoardDetailListView.CreateListDragListener;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessage.ui.card.response.ListItemResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BoardDetailActivity extends BaseActivity {
	
	/**
	 * Read from the launching intent and replaced in onNewIntent; every request sends it as the
	 * board parameter.
	 */
	private String boardId;
	private String boardName;
	
	private BoardView boardView;//可水平滚动的panel

	
	private RadioGroup linear;//页码显示

	private LinearLayout linear_search;//搜索框
	private KeyboardListenRelativeLayout relativelayout;

	/**
	 * One shared placeholder card, sized to the dragged card's measured height, that marks where a
	 * dragged card would land; deleteByEntity removes it again after each drop or page change.
	 */
	private Card emptyBean=new Card();
	
	private EditText edit_search;
	private TextView view_higth;
	private LinearLayout.LayoutParams linearParams;
	/**
	 * Decor view height minus the bottom of the visible window frame, so it is roughly the soft
	 * keyboard's height in pixels and zero when no keyboard covers the window.
	 */
	private int keyboardHeight;
	private DrawerLayout mDrawerLayout;
	
	/**
	 * Kept in the same order as the board's columns; pageChange swaps both together. The last
	 * entry is always the "add" column built in initData.
	 */
	private List<BoardDetailListView> listFragments=new ArrayList<BoardDetailListView>();
	/**
	 * Vertical auto-scroll thresholds, 15% and 80% of the board height, recomputed by
	 * initBaseValue at the start of each drag because the height is only known after layout.
	 */
	private double baseTop;
	private double baseBottom;
	/**
	 * "item" during a card drag, "listview" during a column drag, and "" or null when idle; the
	 * drag listener and pageChange branch on it.
	 */
	private String moveType="";
	/**
	 * Index in the current column where the placeholder now sits; -1 means no target has been
	 * chosen, and onDrop then returns the card to oldPos in its origin column.
	 */
	private int dropPos=-1;
	/**
	 * Position the dragged card had in its origin column, set by the createCardDrag callback
	 * before createCardFlatView removes the card from there.
	 */
	private int oldPos=-1;
    private Card currentMoveBean;
    
    /**
     * Filter parameters for the list request; title is recomputed from the search text in
     * getBoardDetailList, and all four are cleared when the search text becomes empty.
     */
    private String title="";
	/**
	 * Collects picked label ids as "id," pairs; the trailing comma is cut off when the request is
	 * built.
	 */
	private String labelId="";
	private String expireType="";
	private String memberId="";
	
	private SearchTypeView mySearchTypeView;
	private String cardId;
	private String listId;
	/**
	 * Text shown in the search box for picked labels, one "#name" per label.
	 */
	private String showStr="";
	/**
	 * Set to false while the soft keyboard is shown, so no card or column drag can start then.
	 */
	private boolean isDrag=true;
	/**
	 * The column being dragged in a column drag; it is hidden while dragged and shown again on
	 * drop or drag end.
	 */
	private BoardDetailListView oldFragment=null;
	/**
	 * Offset from listViewHeightRelation, subtracted from the drag y so the column can map it to a
	 * row.
	 */
	private int listviewRelationScreenHeight=0;
	private int  statusHeight;
	private int itemtop;
	private int itembottom;
	 /**
	  * Column a drag started in, used to put a card back when the drop fails.
	  */
	 private int oldViewPage;
	 /**
	  * Column under the drag and the page shown; setCurrentPage also uses it as the index of the
	  * highlighted dot.
	  */
	 private int currentViewPage;
	 /**
	  * Finger offset inside the dragged card, handed to MyDragShadowBuilder so the shadow stays
	  * under the finger where the card was touched.
	  */
	 private int touchX;
	 private int touchY;
	 /**
	  * Static, so the setting is shared by every instance of this screen; read each time the
	  * keyboard opens to decide whether the filter panel may appear.
	  */
	 public static  boolean showSearchType=true;

	 /**
	  * Both handlers are created in onCreate on the main thread, so their handleMessage runs there
	  * even when the message comes from a background thread; this one shows the keyboard spacer
	  * view.
	  */
	 private Handler handler;
	 
	 /**
	  * Hides the keyboard spacer view when the keyboard closes.
	  */
	 private Handler handler1;
	 /**
	  * Set by listScroll while the drag x lies in the right or left edge strip; vertical
	  * placeholder handling is skipped then.
	  */
	 protected boolean isViewPagerRightSwap;
	 protected  boolean isViewPagerLeftSwap;
	 
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.board_detail_layout);
		statusHeight=DisplayUtil.getStatusHeight(this);
		boardId=getIntent().getStringExtra("boardId");
		boardName=getIntent().getStringExtra("boardName");
		String keyWord=getIntent().getStringExtra("keyWord");
		listId=getIntent().getStringExtra("listId");
		cardId=getIntent().getStringExtra("cardId");
		initView();
		// initView must come first because it assigns edit_search. Setting the text runs the
		// TextWatcher: a null or empty keyword clears every filter field, and a non-empty one
		// becomes the title filter of the first list request.
		edit_search.setText(keyWord);
		UIHelper.showDialogForLoading(this, null, true);
		getBoardDetailList();
		getBoardLabelList();
		getBoardMemberList();
		
		// Needed for onEventMainThread to receive events; onDestroy removes the registration.
		EventBus.getDefault().register(this);//注册Event事件监听器
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				view_higth.setVisibility(View.VISIBLE);
			};
		};
		
		handler1 = new Handler(){
		
			public void handleMessage(android.os.Message msg) {
				view_higth.setVisibility(View.GONE);
			};
			
		};
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
   
	
	/**
	 * Reuses this screen for another board: initView does not run again, so the title view is
	 * updated here, and the drawer is closed before all three lists are reloaded.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mDrawerLayout.closeDrawers();
		boardId=intent.getStringExtra("boardId");
		boardName=intent.getStringExtra("boardName");
		((TextView)findViewById(R.id.title)).setText(boardName);
		String keyWord=intent.getStringExtra("keyWord");
		listId=intent.getStringExtra("listId");
		cardId=intent.getStringExtra("cardId");
		edit_search.setText(keyWord);
		UIHelper.showDialogForLoading(this, null, true);
		getBoardDetailList();
		getBoardLabelList();
		getBoardMemberList();
	}


	/**
	 * Looks up the views and attaches every listener; onCreate calls it once, before any request
	 * is sent.
	 */
	private void initView(){
		linear=(RadioGroup)findViewById(R.id.dotgroup);
		final ImageView search_clear=(ImageView)findViewById(R.id.search_clear);//清空按钮
		relativelayout=(KeyboardListenRelativeLayout)findViewById(R.id.rel_root);
		edit_search=(EditText)findViewById(R.id.edit_search);
		ImageView iv_board_ann=(ImageView)findViewById(R.id.iv_board_ann);
		TextView tvBoardName=(TextView)findViewById(R.id.title);
		LinearLayout frame_root=(LinearLayout)findViewById(R.id.frame_root);
		final LinearLayout mDrawer=(LinearLayout)findViewById(R.id.left_drawer);
		mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		// Locked closed, so the drawer cannot be swiped open; the right icon still opens it,
		// because locking only blocks user gestures.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		
		boardView=(BoardView)findViewById(R.id.mViewPager);
		view_higth=(TextView)findViewById(R.id.view_higth);
		//平滑移动相关
        boardView.setSnapToColumnsWhenScrolling(true);
        boardView.setSnapToColumnWhenDragging(true);
		tvBoardName.setText(boardName);
		
		setLeftIcon(R.drawable.back, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		setRightIconVisibily(true, R.drawable.more, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!mDrawerLayout.isDrawerOpen(mDrawer)){
					mDrawerLayout.openDrawer(mDrawer);
				}
			}
		});
		
		iv_board_ann.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent itAnn=new Intent(BoardDetailActivity.this,BoardAnnouncementActivity.class);
				itAnn.putExtra("boardId", boardId);
				startActivity(itAnn);
			}
		});
		
		// Handles drag events for the whole screen. It returns true for every action, including
		// drag start, which keeps the location, drop and end events coming to it.
		relativelayout.setOnDragListener(new OnDragListener() {
			
			@Override
			public boolean onDrag(View v, DragEvent event) {
				double x = event.getX();  
				double y = event.getY();  
				
				switch (event.getAction())  
				{  
				    case DragEvent.ACTION_DROP:
				    	 if ("item".equals(moveType)){
							    onDrop();
						    }else if ("listview".equals(moveType)){
						    	onDropListView(x);
						    }
				    	// Clearing the type here stops the DRAG_ENDED case that follows a drop
				    	// from running onDrop a second time.
				    	moveType=null;
				       break;
				    case DragEvent.ACTION_DRAG_LOCATION:
				    	changeView(x,y);
				       break;
				    // DRAG_ENDED also arrives when the drop lands outside this layout, so a
				    // dragged card is put back and the dragged column is shown again here.
				    case DragEvent.ACTION_DRAG_ENDED:
				    	// Here moveType is still "item" only when no drop reached this layout. The
				    	// placeholder is removed and dropPos reset, so onDrop puts the card back
				    	// at oldPos in its origin column.
				    	if ("item".equals(moveType)){
				    		listFragments.get(currentViewPage).deleteByEntity(emptyBean);
				    		dropPos = -1;
				    		onDrop();
				    	}
				    	moveType=null;
				    	boardView.setDragging(false);
				    	if( oldFragment!=null){
				    		oldFragment.setInVisibilityView(true);
				    	}
				     
				       break;
				    default:
				    	
					break;
				}
				return true;
			}
		});
		
		frame_root.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		linear_search=(LinearLayout)findViewById(R.id.linear_search);
		
		// Receives picks from the filter panel. Type "3" sets expireType, "1" sets memberId, and
		// each "2" appends a label. For example, picking labels 7 then 9 gives labelId "7,9," and
		// two "#name" parts in showStr. Each pick also writes its display text into the search
		// box.
		mySearchTypeView=new SearchTypeView(this,new SearchTypeView.SetTypeValueListener() {
			
			@Override
			public void callBack(String type, String strValue1,String strValue2) {
				if("3".equals(type)){
					expireType=strValue1;
					edit_search.setText(strValue2);
				}else if("2".equals(type)){
					showStr+="#"+strValue2;
					edit_search.setText(showStr);
					labelId+=strValue1+",";
				}else if("1".equals(type)){
					edit_search.setText(strValue2);
					memberId=strValue1;
				}
				
			}
			
			@Override
			public void clearParamValue() {
				showStr="";
				title="";
				labelId="";
				expireType="";
				memberId="";
			}
		});
		linear_search.removeAllViews();
		linear_search.addView(mySearchTypeView.getRootView());
		// Reloads only when the field is set up with the search IME option; the check reads the
		// field's option rather than actionId, and every editor action is consumed.
		edit_search.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView txt, int actionId, KeyEvent event) {
				//Check if it was the search action
				if (txt.getImeOptions() == EditorInfo.IME_ACTION_SEARCH) {
					InstantMessageApplication.getInstance().hideSoftKeyboard(edit_search);
					UIHelper.showDialogForLoading(BoardDetailActivity.this, null, false);
					getBoardDetailList();
				}
				return true;

			}
		});
		
		edit_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the cursor at the end after programmatic text changes such as the filter
				// panel's setText calls.
				edit_search.setSelection(edit_search.getText().toString().length());
				// Emptying the text resets every filter, so the next request sends only the board
				// id.
				if(TextUtils.isEmpty(s)){
					mySearchTypeView.hideView();
					showStr="";
					title="";
					labelId="";
					expireType="";
					memberId="";
					search_clear.setVisibility(View.GONE);
				}else{
					
					search_clear.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		final View decorView=getWindow().getDecorView();
		// Resizes the spacer view to the keyboard height on each keyboard change. For example, a
		// 1920 px decor view with a visible frame bottom of 1100 gives 820, above the 300 px
		// limit, so the filter panel is shown when showSearchType is true.
		relativelayout.setOnKeyboardStateChangedListener(new IOnKeyboardStateChangedListener() {
			
			
			public void onKeyboardStateChanged(int state) {
				Rect rect=new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int displayHight=rect.bottom;
				int hight=decorView.getHeight();
				keyboardHeight=hight-displayHight;
				
				
				linearParams=(LinearLayout.LayoutParams)view_higth.getLayoutParams();
				linearParams.height=keyboardHeight;
				
				view_higth.setLayoutParams(linearParams);
				switch (state) {
				case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
					isDrag=false;
					if(showSearchType){
						if(keyboardHeight>300){
							linear_search.setVisibility(View.VISIBLE);
							// Waits about 100 ms on a worker thread, then messages the main-thread
							// handler, so the spacer appears slightly after the panel.
							new Thread(new Runnable(){
								@Override
								public void run() {
									
									try {
										Thread.sleep(100);
										handler.sendEmptyMessage(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
								}}).start();
							
						}else{
							linear_search.setVisibility(View.GONE);
							view_higth.setVisibility(View.GONE);
						}
					}else{
						linear_search.setVisibility(View.GONE);
						view_higth.setVisibility(View.GONE);
					}
					break;
				case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
					isDrag=true;
					linear_search.setVisibility(View.GONE);
					// Drags are allowed again and the panel hides at once, while the spacer is
					// hidden about 100 ms later through handler1.
					new Thread(new Runnable(){
						@Override
						public void run() {
							
							try {
								Thread.sleep(100);
								handler1.sendEmptyMessage(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
						}}).start();
				}				
			}
		});
		
		// A new side fragment is created for the current boardId each time the drawer opens, so it
		// matches the board loaded by onNewIntent.
		mDrawerLayout.setDrawerListener(new DrawerListener() {
			
			@Override
			public void onDrawerStateChanged(int arg0) {
				
			}
			
			@Override
			public void onDrawerSlide(View arg0, float arg1) {
				
				
			}
			
			@Override
			public void onDrawerOpened(View arg0) {
				FragmentTransaction trx=getSupportFragmentManager().beginTransaction();
				BoardDetailSlipFragment boardDetailSlipFragment=BoardDetailSlipFragment.newInstance(boardId);
				trx.replace(R.id.left_drawer, boardDetailSlipFragment);
				trx.commit();
				
			}
			
			@Override
			public void onDrawerClosed(View arg0) {
				
			}
		});
		
		boardView.setPageChangeListener(pageChangeListener);
		
		// setText(null) runs the TextWatcher, which clears all filters, so the reload that follows
		// fetches the board without filters.
		search_clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit_search.setText(null);
				InstantMessageApplication.getInstance().hideSoftKeyboard(edit_search);
				getBoardDetailList();
			}
		});
		
	}
	
	/**
	 * For example, a board 1000 px tall gives baseTop 150 and baseBottom 800.
	 */
	private void initBaseValue() {
        baseTop = boardView.getHeight()*0.15;
        baseBottom = boardView.getHeight()*0.8;
		
		
	}

	/**
	 * Rebuilds every column from the server list. When both cardId and listId were passed in, it
	 * finds the list and card whose keyId match, flags that card and asks its column to select it.
	 * With a null list, only the "add" column is built.
	 */
	private void initData(List<ListItemEntity> list) {
		//默认添加一列
		listFragments.clear();
		int listIndex=-1;
		int cardIndex=-1;
		if(!StringUtils.isEmpty(cardId)&&!StringUtils.isEmpty(listId)&&list!=null){
			Collection<ListItemEntity> result=ObjectUtils.checkList(list, "keyId",listId);
			List<ListItemEntity> list1=new ArrayList<ListItemEntity>();
			list1.addAll(result);
			if(list1.size()>0){
				listIndex=list.indexOf(list1.get(0));
			}
			if(listIndex!=-1){
				Collection<Card> result2=ObjectUtils.checkList(list.get(listIndex).getCardList(), "keyId",cardId);
				List<Card> list2=new ArrayList<Card>();
				list2.addAll(result2);
				if(list2.size()>0){
					cardIndex=list.get(listIndex).getCardList().indexOf(list2.get(0));
				}
			}
			
			if(list!=null){
				for(ListItemEntity listItem:list){
					BoardDetailListView cardListFragment1=BoardDetailListView.newInstance(this,listItem,boardId,"list");
					listFragments.add(cardListFragment1);
				}
			}
			
			
			if(cardIndex!=-1){
				// Both indexes were found by keyId above; the column was created first, then asked
				// to select the card's row.
				list.get(listIndex).getCardList().get(cardIndex).setSetbg("true");
				listFragments.get(listIndex).listViewSelection(cardIndex);
			}
		}else if(list!=null){
			for(ListItemEntity listItem:list){
				BoardDetailListView cardListFragment1=BoardDetailListView.newInstance(this,listItem,boardId,"list");
				listFragments.add(cardListFragment1);
			}
		}
		
		// Appended after the real lists, so listFragments holds the list count plus one entry.
		BoardDetailListView addListFragment=BoardDetailListView.newInstance(this,null,boardId,"add");
		listFragments.add(addListFragment);
		// The board is cleared before columns are re-added, so a reload never stacks old and new
		// columns.
		boardView.clearBoard();
		for(int i=0;i<listFragments.size();i++){
			BoardDetailListView fragment=listFragments.get(i); 
			// Every column, the "add" column included, gets both drag callbacks; the card callback
			// stores oldPos before createCardFlatView needs it.
			fragment.setCreateCardDragListener(new CreateCardDragListener() {
				
				@Override
				public void createCardDrag(int position, Card bean, View view,BoardDetailListView f) {
					oldPos=position;
					createCardFlatView(bean, view,f);
				}
			}); 
			
			fragment.setCreateListDragListener(new CreateListDragListener() {
				
				@Override
				public void createListDrag( View root,BoardDetailListView f) {
					createListFlatView(root,f);
				}
			});
			boardView.addColumn(i,fragment.getRootView());
		}
		initPoints();
	}
	
	/**
	 * Keeps the drag state in step with horizontal paging. For a card drag to a new page, the
	 * placeholder leaves the previous column and dropPos resets so selectPosition picks a fresh
	 * target. For a column drag, the dragged column is swapped with the column at the new page in
	 * both the list and the board; for example, dragging from index 1 to page 2 swaps entries 1
	 * and 2.
	 */
	private PageChangeListener pageChangeListener=new PageChangeListener() {
		
		@Override
		public void pageChange(int page) {
			dropPos=-1;
			if("item".equals(moveType)){
				if(currentViewPage!=page){
					listFragments.get(page).showListView();
					//删除原来位置的list空view
					listFragments.get(currentViewPage).deleteByEntity(emptyBean);
					listFragments.get(currentViewPage).showListView();
				}
			}
			// Updated only after the placeholder is removed, because that removal needs the
			// previous page index.
			currentViewPage=page;
			if("listview".equals(moveType)){
				int index=listFragments.indexOf(oldFragment);
				Collections.swap(listFragments, index, page);
				boardView.moveColumn(index, page);
			}

			setCurrentPage();
		}
	};
	
	
	
	/**
	 * Adds one dot per column, the "add" column included, then highlights the dot at
	 * currentViewPage.
	 */
	private void initPoints() {
		linear.removeAllViews();
		for(int i=0;i<listFragments.size();i++){
			RadioButton iv=setPointView();
			linear.addView(iv);
		}
		setCurrentPage();
	}
	/**
	 * Clicking the RadioButton checks it within the group. When the index has no child, getChildAt
	 * gives null and the exception is swallowed, leaving no dot checked.
	 */
	private void setCurrentPage(){
		try{
			linear.getChildAt(currentViewPage).performClick();
		}catch(Exception e){
			
		}
		
	}
	
	/**
	 * A 20 by 20 px dot with a 15 px right gap; a translucent color replaces the radio circle, so
	 * only the background selector shows the checked state.
	 */
	private RadioButton setPointView(){
		RadioButton iv = new RadioButton(this);
		RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(20, 20);
		params.setMargins(0, 0, 15, 0);
		iv.setLayoutParams(params);
		iv.setButtonDrawable(R.color.alltranslucent_background);
		iv.setBackgroundResource(R.drawable.page_dot_selector);
		return iv;
	}
	
	
	/**
	 * Starts a column drag only when the keyboard is closed. It records the column's index, starts
	 * the system drag with a tilted, reduced shadow, and then hides the real column so only the
	 * shadow is seen moving.
	 */
	private void createListFlatView(View root,BoardDetailListView f) {
		initBaseValue();
		if(isDrag){
			oldViewPage=listFragments.indexOf(f);
			currentViewPage=oldViewPage;
			moveType="listview";
			oldFragment=f;
			View listViewFlat = root;  
	        //data is passed using the ClipData class  
	        ClipData.Item item = new ClipData.Item((CharSequence) listViewFlat.getTag());  
	               
	        //create a new ClipData without a label, with the plain text MIME type and  
	        //the already-created item  
	        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};  
	        // The drag label comes from the column root's tag, cast to CharSequence.
	        ClipData dragData = new ClipData(null, mimeTypes, item);  
	                
	        //instantiates the drag shadow builder with the dragged view  
	        View.DragShadowBuilder myShadow = new MyListViewDragShadowBuilder(listViewFlat);  
	                
	        //starts the drag  
	        listViewFlat.startDrag(dragData,  //data to be dragged  
	                             myShadow,  //drag shadow  
	                             null,      //local data (in-app drag)
	                             0          //flags  
	        );  
			listFragments.get(oldViewPage).setInVisibilityView(false);
			boardView.setDragging(true);
		}
	}
	
	/**
	 * Starts a card drag. It removes the card at oldPos and inserts the placeholder at the same
	 * index with the card's height, so the column keeps its layout. For example, a touch at screen
	 * (400, 900) on a card whose top left is (100, 700) gives a shadow touch point of (300, 200).
	 */
	private void createCardFlatView(Card bean,View view,BoardDetailListView f){
		initBaseValue();
		if(isDrag){
			oldViewPage=listFragments.indexOf(f);
			currentViewPage=oldViewPage;
			listviewRelationScreenHeight=listFragments.get(oldViewPage).listViewHeightRelation();
			listFragments.get(oldViewPage).deleteByPosition(oldPos);
			emptyBean.setEmptyViewHeight(view.getMeasuredHeight());
			listFragments.get(currentViewPage).addData(oldPos, emptyBean);
			dropPos=-1;
			moveType="item";
			//保存当前的bean
			currentMoveBean=bean;
			ClipData.Item item = new ClipData.Item(view.getTag().toString());  
	               
			//create a new ClipData without a label, with the plain text MIME type and  
			//the already-created item  
			String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};  
			ClipData dragData = new ClipData(null, mimeTypes, item);  
			int[] itemViewLocation=new int[2];
			view.getLocationOnScreen(itemViewLocation);
			touchX=bean.getTouchX()-itemViewLocation[0];
			touchY=bean.getTouchY()-itemViewLocation[1];
			//instantiates the drag shadow builder with the dragged view  
			View.DragShadowBuilder myShadow = new MyDragShadowBuilder(view);  
	                
			//starts the drag  
			view.startDrag(dragData,  //data to be dragged  
			    myShadow,  //drag shadow  
			    null,      //local data (in-app drag)
			    0          //flags  
			);  
			// The board is told a drag is running; onDrop, onDropListView and the drag-end case
			// set it back to false.
			boardView.setDragging(true);
		}
	}
	
	/**
	 * Both drag types scroll the board by the drag x, but only a card drag also moves the
	 * placeholder vertically.
	 */
	private void changeView(double x, double y) {
		if("item".equals(moveType)){
			boardView.scrollView((int)x, true);
			listScroll(x,y);
		}

        if("listview".equals(moveType)){
        	boardView.scrollView((int)x, true);
        }
	}
	
	/**
	 * Decides whether the column should auto-scroll or the placeholder should move. For example, a
	 * screen 1080 px wide gives an edge strip of 75.6 px; an x above 1004.4 or below 75.6 skips
	 * vertical handling so horizontal paging can act.
	 */
	private void listScroll(double x,double y){
        float scrollEdge=DisplayUtil.widthPixels*0.07f;
        if (x > DisplayUtil.widthPixels - scrollEdge) {
        	 isViewPagerRightSwap=true;
        }else{
        	isViewPagerRightSwap=false;
        }
        if ( x < scrollEdge) {
        	isViewPagerLeftSwap=true;
        }else{
        	isViewPagerLeftSwap=false;
        }
        if (isViewPagerLeftSwap || isViewPagerRightSwap) {
            return;
        }
        // editY is converted into the column's coordinates for pointToPosition, while rawY stays
        // in layout coordinates for comparing with item screen bounds.
        double editY=y-listviewRelationScreenHeight+statusHeight;
        double rawY=y;
        try{
	        boolean isSwap=false;
	        // The y is moved up by 80 dp before the thresholds are checked. With density 3 and a
	        // 1000 px board, y below 390 scrolls the list up by 110 px over 200 ms and y above
	        // 1040 scrolls it down, until the list is at its edge. Only then, or between the
	        // zones, is the placeholder moved.
	        if (y-80.0f*DisplayUtil.screenDenstity< baseTop) {
	        	if(listFragments.get(currentViewPage).isListViewReachTopEdge()){
	        		isSwap=true;
	        	}else{
	        		listFragments.get(currentViewPage).listViewSmoothScrollBy(-110, 200);
	        	}
	        } else if (y-80.0f*DisplayUtil.screenDenstity > baseBottom) {
	        	if(listFragments.get(currentViewPage).isListViewReachBottomEdge()){
	        		isSwap=true;
	        	}else{
	        		listFragments.get(currentViewPage).listViewSmoothScrollBy(110, 200);
	        	}
	        }else{
	        	isSwap=true;
	        }
	        if(isSwap){
	        	selectPosition(editY, rawY);
	        }
	        
        }catch(Exception e){
        	e.printStackTrace();
        }
    
		
	}

	/**
	 * Moves the placeholder to the row under the finger. The skips below mean a neighbour swaps
	 * only after the finger passes its middle. For example, with dropPos 3, entering row 4's upper
	 * half returns at once, while entering its lower half swaps. This stops the placeholder from
	 * swapping straight back with the row it just passed.
	 */
	private void selectPosition(double y, double rawY) {
		if(listFragments.get(currentViewPage).listCount()>0){
			int tempPosition=listFragments.get(currentViewPage).listViewPointToPosition((int)y);
			if(tempPosition!=-1 && tempPosition!=dropPos){
				View v = listFragments.get(currentViewPage).listViewGetView(tempPosition);
				if(v!=null){
					int h=v.getHeight();
					int[] location=new int[2];
					v.getLocationOnScreen(location);
					itemtop=location[1];
					itembottom=itemtop+h;
					int halfH=h/2;
					rawY=rawY+statusHeight;
					boolean isSwap=false;
					if(rawY <itembottom-halfH&&rawY >itemtop){
						if(dropPos!=-1 && dropPos+1==tempPosition){
							return;
						}else{
							isSwap=true;
						}
						
					}
					if(rawY >itemtop+halfH&&rawY <itembottom){
						if(dropPos!=-1 && dropPos-1==tempPosition){
							return;
						}else{
							isSwap=true;
						}
						
					}
					
			        if(isSwap){
			        	dropPos=tempPosition;
			        	// The placeholder can be missing after a page change removed it; it is
			        	// then inserted at the target, and the swap that follows has the same
			        	// source and target.
			        	int srcIndex=listFragments.get(currentViewPage).getPosition(emptyBean);
						if(srcIndex==-1){
							listFragments.get(currentViewPage).addData(dropPos, emptyBean);
							srcIndex=dropPos;
						}
						listFragments.get(currentViewPage).swapData(srcIndex, dropPos);
			        }
				}
			}
		}else{
			// An empty column gets the placeholder as its only row, at position 0.
			listFragments.get(currentViewPage).addData(0, emptyBean);
			listFragments.get(currentViewPage).showListView();
			dropPos=0;
		}
		
	}
	
	/**
	 * Ends a card drag. With a target, the card takes the placeholder's slot and the new list id,
	 * card keyId and position are posted. Without a target, or when any step throws, the card goes
	 * back to oldPos in its origin column. Any placeholder left in the current column is then
	 * removed.
	 */
	private void onDrop(){
		boardView.setDragging(false);
		try{
			if (dropPos != -1) {
				listFragments.get(currentViewPage).replaceData(dropPos, currentMoveBean);
				dragCard(listFragments.get(currentViewPage).getListId(), currentMoveBean.getKeyId(), dropPos);
            }else{
            	listFragments.get(oldViewPage).addData(oldPos,currentMoveBean);
            }
		}catch(Exception e){
			listFragments.get(oldViewPage).addData(oldPos,currentMoveBean);
		}
		listFragments.get(currentViewPage).deleteByEntity(emptyBean);
	}
	
	/**
	 * The position sent is one-based; a column now at index 2 is posted as position 3.
	 */
	private void onDropListView(double x){
		boardView.setDragging(false);
		oldFragment.setInVisibilityView(true);
		dragList(oldFragment.getListId(), listFragments.indexOf(oldFragment)+1);
	}
	
	/**
	 * Builds the list request. The search text is sent as title only when no expiry, label or
	 * member filter is set, since picking a filter fills the search box with its display text.
	 * labelId loses its trailing comma, so "7,9," is sent as "7,9". A failed request rebuilds the
	 * board with only the "add" column.
	 */
	private void getBoardDetailList(){
      Map<String, String> params = InstantMessageApplication.instance.getParams_2();
      params.put("boardId", boardId);
      if(!StringUtils.isEmpty(expireType)){
    	  params.put("expireType", expireType);
      }
      if(StringUtils.isEmpty(expireType)&&StringUtils.isEmpty(labelId)&&StringUtils.isEmpty(memberId)){
    	  title = edit_search.getText().toString();
      }else{
    	  title = "";
      }
      if(!StringUtils.isEmpty(title)){
    	  params.put("title", title);
      }
      
      if(!StringUtils.isEmpty(labelId)){
    	  String labelIdValue=labelId.substring(0, labelId.length()-1);
    	  params.put("labelId", labelIdValue);
      }
      
      if(!StringUtils.isEmpty(memberId)){
    	  params.put("memberId", memberId);
      }
     
      new Request<ListItemResponse>().loadDataPost("/api/list/list.json", ListItemResponse.class, null, params,  
               new OnNetWorkListener<ListItemResponse>() {  
                   @Override  
                   public void onSuccess(ListItemResponse object) {
                	  boardDetailListSuccess(object);
                   }  
   
                   @Override  
                   public void onError() {  
                	   boardDetailListSuccess(null);  
                   }  
        });  
	}
	/**
	 * Posts a column's new position; the reply is ignored because the local order has already
	 * changed.
	 */
	private void dragList(String listId,int position) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("listId", listId);
		params.put("position", ""+position);
		new Request<ListItemResponse>().loadDataPost("/api/list/listDrag.json", ListItemResponse.class, null, params,
				new Request.OnNetWorkListener<ListItemResponse>() {
					@Override
					public void onSuccess(ListItemResponse object) {
					}

					@Override
					public void onError() {
					}
				});
	}
	
	/**
	 * Posts a card's new column and position; the reply is ignored, so the local move stays even
	 * if the server rejects it.
	 */
	private void dragCard(String listId,String cardId,int position) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("listId", listId);
		params.put("position", ""+position);
		params.put("id", cardId);
		new Request<ListItemResponse>().loadDataPost("/api/card/cardDrag.json", ListItemResponse.class, null, params,
				new Request.OnNetWorkListener<ListItemResponse>() {
					@Override
					public void onSuccess(ListItemResponse object) {
					}

					@Override
					public void onError() {
					}
				});
	}
	
	/**
	 * A null response, which onError passes on, still runs initData, so the board is rebuilt with
	 * only the "add" column and the loading dialog is closed in both branches.
	 */
	private void boardDetailListSuccess(final ListItemResponse object){
		if(object!=null){
			List<ListItemEntity> list=object.getResultList();
			initData(list);
		}else{
			initData(null);
		}
		if(listFragments!=null&&listFragments.size()>0){
			 UIHelper.hideDialogForLoading();
		}else{
			UIHelper.hideDialogForLoading();
		}
	}
	
	//事件监听方法
	public void onEventMainThread(EventBusObject object){
		//更新卡片
		if("update_card_list".equals(object.getType())){
			// EventBus calls this method on the main thread because of its onEventMainThread name.
			// "update_card_list" reloads the columns with the current filters, and
			// "finish_board_detail_ui" closes this screen.
			getBoardDetailList();
		}else if("finish_board_detail_ui".equals(object.getType())){
			finish();
		}
	}
	
	/**
	 * Loads the board's labels for the filter panel's label choices.
	 */
	private void getBoardLabelList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("boardId", boardId);
		// 异步请求网络数据
		new Request<BoardLabelResponse>().loadDataPost("/api/board/boardLabelList.json", BoardLabelResponse.class,
				null, params, new OnNetWorkListener<BoardLabelResponse>() {
					@Override
					public void onSuccess(BoardLabelResponse object) {
						getCardLabelListSuccess(object);
					}

					@Override
					public void onError() {
						getCardLabelListSuccess(null);
					}
				});
	}
	
	/**
	 * Only a non-null response that passes isVaild replaces the panel's labels; otherwise the
	 * previous list stays.
	 */
	private void getCardLabelListSuccess(BoardLabelResponse obj) {
		if (obj != null && obj.isVaild()) {
			mySearchTypeView.setLabelList(obj.getResultList());
		} 
	}
	
	/**
	 * Loads the board's members for the filter panel's member choices.
	 */
	private void getBoardMemberList() {
		//获取某面板成员
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("boardId", boardId);
		// 异步请求网络数据
		new Request<BoardMemberListResponse>().loadDataPost("/api/board/getBoardUserList.json", BoardMemberListResponse.class,
				null, params, new OnNetWorkListener<BoardMemberListResponse>() {
					@Override
					public void onSuccess(BoardMemberListResponse object) {
						getMembersSuccess(object);
					}

					@Override
					public void onError() {
						getMembersSuccess(null);
					}
				});
	}
	
	/**
	 * The member list reaches the panel only on a valid response, the same rule as for labels.
	 */
	private void getMembersSuccess(BoardMemberListResponse obj) {
		if (obj != null && obj.isVaild()) {
			List<BoardMemberEntity> list=obj.getResultList();
			mySearchTypeView.setMemList(list);
		} 
	}

    /**
     * Builds the column drag shadow. The shadow canvas covers the whole screen, and the column is
     * drawn at 70% size, tilted 8 degrees. For example, a 500 by 1000 px column is drawn at 350 by
     * 700, with the touch point at (280, 77) near its top right.
     */
    private class MyListViewDragShadowBuilder extends View.DragShadowBuilder{  
        
	    //负责拖动listview的view
	    private  Point centerPoint;
	      
	    //Defines the constructor for myDragShadowBuilder  
	    public MyListViewDragShadowBuilder(View v){  
	                  
	        //Stores the View parameter passed to myDragShadowBuilder.  
	        super(v);  
	    }  
	          
	    //Defines a callback that sends the drag shadow dimensions and touch point back to the  system.  
	    @Override 
	    public void onProvideShadowMetrics (Point size, Point touch){  
	        //Defines local variables  
	        int width, height;  
	                  
	        //Sets the width of the shadow to 70% of the width of the original View  
	        width = (int) (getView().getWidth()*0.7);  
	                  
	        //Sets the height of the shadow to 70% of the height of the original View  
	        height = (int) (getView().getHeight()*0.7);  
	                  
	        // Holds the scaled width and height rather than a midpoint; onDrawShadow reads it, and
	        // the system calls the metrics method before the draw method.
	        centerPoint=new Point(width, height);
	                  
	        //Sets the size parameter's width and height values. These get back to the system  
	        //through the size parameter.  
	        size.set(DisplayUtil.widthPixels, DisplayUtil.heightPixels);  
	                  
	        //Sets the touch point near the top right of the drag shadow  
	        touch.set((int)(width*0.8), (int)(height*0.11));  
	    }  
	              
	    //Defines a callback that draws the drag shadow in a Canvas that the system constructs 
	    //from the dimensions passed to onProvideShadowMetrics().  
	    @Override 
	    public void onDrawShadow(Canvas canvas) {  
	    	Matrix matrix=new Matrix();  
	        // The pivot is at x 0 and at twice the scaled height, so the column swings about a
	        // point below its bottom left.
	        matrix.setRotate(8, (int)(centerPoint.x*0.), centerPoint.y*2);  // 旋转正向或者负向
	        matrix.postScale(1.0f*centerPoint.x/getView().getWidth(), 1.0f*centerPoint.y/getView().getHeight());  
	        canvas.setMatrix(matrix);  
	        getView().draw(canvas);
	    }  

	} 

    /**
     * Builds the card drag shadow at full size, tilted 2 degrees, with the touch point set from
     * touchX and touchY so the card stays where it was grabbed.
     */
    private class MyDragShadowBuilder extends View.DragShadowBuilder{  
        
        //负责拖动的view 独立创建
        private  Point centerPoint;
          
        //Defines the constructor for myDragShadowBuilder  
        public MyDragShadowBuilder(View v){  
                  
            //Stores the View parameter passed to myDragShadowBuilder.  
            super(v);  
        }  
          
        //Defines a callback that sends the drag shadow dimensions and touch point back to the  system.  
        @Override 
        public void onProvideShadowMetrics (Point size, Point touch){  
            //Defines local variables  
            int width, height;  
                  
            //Sets the width of the shadow to the width of the original View  
            width = getView().getWidth()*1;  
                  
            //Sets the height of the shadow to the height of the original View  
            height = getView().getHeight()*1;  
                  
            // Scale factors come out as 1, so postScale leaves the drawing at full size and only
            // the rotation changes it.
            centerPoint=new Point(width, height);
                  
            //Sets the size parameter's width and height values. These get back to the system  
            //through the size parameter.  
            size.set(DisplayUtil.widthPixels, DisplayUtil.heightPixels);  
                  
            //Sets the touch point to where the card was touched  
            touch.set(touchX, touchY);  
        }  
              
        //Defines a callback that draws the drag shadow in a Canvas that the system constructs 
        //from the dimensions passed to onProvideShadowMetrics().  
        @Override 
        public void onDrawShadow(Canvas canvas) {  
        	Matrix matrix=new Matrix();    
            matrix.setRotate(2, 0, centerPoint.y*2); // 旋转正向或者负向
            matrix.postScale(1.0f*centerPoint.x/getView().getWidth(), 1.0f*centerPoint.y/getView().getHeight());  
            canvas.setMatrix(matrix);  
            getView().draw(canvas);
        }  

    } 
   
}

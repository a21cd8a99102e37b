/*
 * Bottom bar made of a home entry and a four-column grid of entries that the user can reorder and
 * remove by dragging. A long press on a real cell hides it, vibrates and starts a platform drag
 * with a bitmap of the cell; the drag_ll frame then gets the events in onDrag, which swaps cells
 * as the pointer moves, builds the grid from the static dragModel on the first drop into an empty
 * bar, and removes the dragged entry when the drag ends after leaving the frame. Drag state sits
 * in public static fields shared by all instances, and dispatchTouchEvent clears part of it on
 * each touch-down.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.home.LJDragShadowBuilder;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmBottomGridViewAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.BombDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmBottomModel;
import com.cytalin.instantmessage.ui.crm.home.model.LongDragModel;
import com.cytalin.instantmessage.ui.destboard.view.DragGridView.DragDrawable;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;


public class DragCrmBottomView extends LinearLayout implements View.OnDragListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Image of the cell picked up by the latest long press in any instance, kept after
     * onItemLongClick returns.
     */
    public static Drawable drawable;
    /**
     * Grid slot of the dragged entry: set by a long press, moved along by each successful swap,
     * and reset to AdapterView.INVALID_POSITION on every touch-down.
     */
    public static int mDragPosition;
    /**
     * Set while swapIten runs so onSwapItem starts no second swap; swapIten clears it on each of
     * its exits.
     */
    public static boolean swaping;
    public static Point dragPoint = new Point();
    /**
     * Measured size of the long-pressed cell; it is recorded before the placeholder check, so
     * placeholders update it too.
     */
    public static Point dragViewWidthHeighPoint = new Point();
    /**
     * While set, the next swap inserts dragModel through the adapter instead of moving a grid
     * cell; a successful insertion and every long press clear it.
     */
    public static boolean isAlienData = false;

    /**
     * Last drag action this view saw, read at ACTION_DRAG_ENDED to choose the cleanup; 0 means no
     * drag action since the last touch-down.
     */
    int dragStatus;
    private FrameLayout dragLL;

    /**
     * Entry added to the grid by the first drop into an empty bar, or by a swap while isAlienData
     * is set.
     */
    public static LongDragModel dragModel = new LongDragModel();

    private DragCrmHomeGridView gridView;
    private CrmBottomGridViewAdapter gridViewAdapter;
    /**
     * While this list is empty the noneFF frame shows instead of the grid; only the first drop
     * fills it and a successful removal clears it.
     */
    private List<CrmBottomModel> bottomModels = new ArrayList<>();
    private FrameLayout noneFF;
    private TextView dragtext;

    CrmBottomListener bottomListener;
    private Context mContext;
    private ImageView homeImg;
    private TextView homeText;

    public DragCrmBottomView(Context context) {
        super(context);
        initView(context);
    }

    public DragCrmBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragCrmBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * bottomModels is always empty here, so the bar always starts with noneFF shown, the grid
     * invisible and the home entry in its pressed look. The drag listener sits on drag_ll, so drag
     * coordinates are relative to that frame.
     */
    private void initView(Context context) {
        this.mContext = context;
        this.setFocusable(true);
        inflate(mContext, R.layout.layout_drag_crm_bottom, this);

        dragLL = (FrameLayout) findViewById(R.id.drag_ll);
        dragLL.setOnDragListener(this);
        findViewById(R.id.homeLL).setOnClickListener(this);
        homeImg = (ImageView) findViewById(R.id.homeImg);
        homeText = (TextView) findViewById(R.id.homeText);

        noneFF = (FrameLayout) findViewById(R.id.none_ff);
        dragtext = (TextView) findViewById(R.id.dragtext);

        gridView = (DragCrmHomeGridView) findViewById(R.id.dragCrmGridView);
        // Four columns hold exactly the four entries the first drop creates, one real and three
        // placeholders.
        gridView.setNumColumns(4);
        gridViewAdapter = new CrmBottomGridViewAdapter(context);
        if (bottomModels.size() == 0) {
            noneFF.setVisibility(VISIBLE);
            gridView.setVisibility(INVISIBLE);
            dragtext.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        }
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setAdapter(gridViewAdapter);
        homeImg.setBackgroundResource(R.drawable.crm_home_pressed);
        homeText.setTextColor(getContext().getResources().getColor(R.color.titlecolor));

    }


    public interface CrmBottomListener {
        void onItemClick(int position, CrmBottomModel model);

        void clickOne();
    }


    /**
     * Returns true for the six handled actions, which keeps the platform sending this drag's later
     * events to the frame; any other action returns false.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        boolean handled = false;
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                dragStatus = DragEvent.ACTION_DRAG_STARTED;
                dragPoint.x = (int) event.getX();
                dragPoint.y = (int) event.getY();
                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                dragStatus = DragEvent.ACTION_DRAG_LOCATION;
                dragPoint.x = (int) event.getX();
                dragPoint.y = (int) event.getY();
                onSwapItem((int) event.getX(), (int) event.getY());
                break;

            case DragEvent.ACTION_DROP:
                dragStatus = DragEvent.ACTION_DROP;

                // First drop into an empty bar: slot 0 gets a new model copied from dragModel and
                // slots 1 to 3 get placeholders built with true, then the grid replaces noneFF. On
                // a filled bar setAllShow is called instead, after onItemLongClick hid the dragged
                // cell by clearing its show flag.
                if (bottomModels.size() == 0) {
                    CrmBottomModel homeModel = new CrmBottomModel(dragModel.name, dragModel.getNormalImg(), dragModel.getPressedImg(), false, dragModel.getCls());
                    bottomModels.add(homeModel);
                    bottomModels.add(new CrmBottomModel(true));
                    bottomModels.add(new CrmBottomModel(true));
                    bottomModels.add(new CrmBottomModel(true));

                    gridView.setVisibility(VISIBLE);
                    gridViewAdapter.clear();
                    gridViewAdapter.addData(bottomModels);
                    noneFF.setVisibility(GONE);
                } else {
                    gridViewAdapter.setAllShow();
                }

                break;
            // dragStatus still holds the last action before the end. ACTION_DRAG_LOCATION
            // overwrites ENTERED, so the ENTERED branch runs only when no move followed entering,
            // and a drop here leaves ACTION_DROP, which skips both branches.
            case DragEvent.ACTION_DRAG_ENDED:
                // Dragged out of the bar: remove the item
                if (dragStatus == DragEvent.ACTION_DRAG_EXITED) {
                    if (!isAlienData) {
                        // When removeItem returns true the bar goes back to its empty look and
                        // bottomModels is cleared, so the next drop builds a fresh grid; the
                        // dialog below shows either way.
                        boolean result = gridViewAdapter.removeItem(mDragPosition);
                        if (result) {
                            dragtext.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                            noneFF.setBackgroundResource(R.drawable.crm_main_bottom_xuxian);
                            noneFF.setVisibility(VISIBLE);
                            gridView.setVisibility(INVISIBLE);
                            dragtext.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                            bottomModels.clear();
                        }

                        BombDialog dialog = new BombDialog(mContext, R.style.bombDialog);
                        dialog.show();
                    }
                } else if (dragStatus == DragEvent.ACTION_DRAG_ENTERED) {
                    if (!isAlienData) {
                        gridViewAdapter.setAllShow();
                    }
                }
                // isAlienData is still set only when no swap inserted dragModel, so such a drag
                // that did not drop here also shows the dialog.
                if (isAlienData && dragStatus != DragEvent.ACTION_DROP) {
                    BombDialog dialog = new BombDialog(mContext, R.style.bombDialog);
                    dialog.show();
                }
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                dragStatus = DragEvent.ACTION_DRAG_ENTERED;

                // Highlights noneFF only while it is showing, that is while the bar is empty;
                // ACTION_DRAG_EXITED restores its gray_99 look.
                if (noneFF.getVisibility() == View.VISIBLE) {
                    dragtext.setTextColor(mContext.getResources().getColor(R.color.green));
                    noneFF.setBackgroundResource(R.drawable.crm_main_bottom_xuxian_green);
                }

                break;
            case DragEvent.ACTION_DRAG_EXITED:
                dragStatus = DragEvent.ACTION_DRAG_EXITED;
                if (noneFF.getVisibility() == View.VISIBLE) {
                    dragtext.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                    noneFF.setBackgroundResource(R.drawable.crm_main_bottom_xuxian);
                }
                break;

            default:
                return handled;
        }
        return true;
    }


    /**
     * Swaps only when the pointer is over a valid cell other than the dragged one and no swap is
     * running. Example: dragging from slot 0 over slot 2 gives tempPosition 2, the adapter
     * reorders 0 and 2, and mDragPosition becomes 2, so further moves inside slot 2 do nothing.
     */
    private void onSwapItem(int moveX, int moveY) {

        int tempPosition = gridView.pointToPosition(moveX, moveY);
        Log.i("fsfsffse3", "onSwapItem   tempPosition = " + tempPosition + "   mDragPosition = " + mDragPosition);
        if (tempPosition != mDragPosition && tempPosition != AdapterView.INVALID_POSITION && !swaping) {
            swaping = true;
            swapIten(tempPosition);
        }

    }

    /**
     * For an outside entry, reorderItems(position, dragModel) returns the slot used, or -1, in
     * which case nothing changes and the next move tries again. Otherwise the dragged entry moves
     * from mDragPosition to the target. Either way mDragPosition follows the entry so later swaps
     * start from its new slot.
     */
    private void swapIten(int tempPosition) {
        if (isAlienData) {
            tempPosition = gridViewAdapter.reorderItems(tempPosition, dragModel);
            Log.i("fsfsffse3", "swapIten  ------------  tempPosition = " + tempPosition);
            if (tempPosition == -1) {
                swaping = false;
                return;
            }
            isAlienData = false;
        } else {
            gridViewAdapter.reorderItems(mDragPosition, tempPosition);
        }
        mDragPosition = tempPosition;
        swaping = false;
    }

    /**
     * Single selection across the bar: the home entry and every grid model are deselected, the
     * clicked model is selected, the host is told, then the grid redraws.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        homeImg.setBackgroundResource(R.drawable.crm_home_normal);
        homeText.setTextColor(getContext().getResources().getColor(R.color.common_text_black));
        List<CrmBottomModel> models = gridViewAdapter.getList();
        for (CrmBottomModel model : models) {
            model.setSelect(false);
        }
        models.get(position).setSelect(true);
        if (bottomListener != null) {
            bottomListener.onItemClick(position, gridViewAdapter.getItem(position));
        }

        gridViewAdapter.notifyDataSetChanged();
    }

    private Drawable getDragDrawable(View view) {
        return new DragDrawable(view);
    }

    /**
     * Placeholder cells (isNullDate) cannot be dragged. For a real cell it records the slot, hides
     * the cell through its show flag, vibrates 50 ms, draws a DragDrawable of the cell into a
     * bitmap (RGB_565 only when the drawable is opaque, else ARGB_8888) and starts a drag with no
     * clip data or local state.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        dragViewWidthHeighPoint.x = view.getMeasuredWidth();
        dragViewWidthHeighPoint.y = view.getMeasuredHeight();
        if (!gridViewAdapter.getItem(position).isNullDate) {
            mDragPosition = position;
            isAlienData = false;
            gridViewAdapter.getItem(position).show = false;
            gridViewAdapter.notifyDataSetChanged();
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
            Drawable drawable = getDragDrawable(view);
            DragCrmBottomView.drawable = drawable;
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            LJDragShadowBuilder mysBuilder = new LJDragShadowBuilder(bitmap);
            ClipData data = null;
            view.startDrag(data, mysBuilder, null, 0);
        }
        return false;

    }


    public void setBottomListener(CrmBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    /**
     * Tapping the home entry tells the host, shows home as selected and deselects every grid
     * model, the reverse of onItemClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeLL:
                if (bottomListener != null) {
                    bottomListener.clickOne();
                }
                homeImg.setBackgroundResource(R.drawable.crm_home_pressed);
                homeText.setTextColor(getContext().getResources().getColor(R.color.titlecolor));
                List<CrmBottomModel> models = gridViewAdapter.getList();
                for (CrmBottomModel model : models) {
                    model.setSelect(false);
                }

                gridViewAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Runs before any child sees the touch, so each gesture starts with no drag status and no
     * dragged slot, and a value left from an earlier drag cannot reach the next long press or drag
     * end.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStatus = 0;
                mDragPosition = AdapterView.INVALID_POSITION;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

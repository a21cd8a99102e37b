/*
 * Lets the user long-press this layout's second child and then drag it around inside the layout's
 * bounds. A long press runs a 200 ms fade-and-enlarge animation, and the end of that animation
 * sets isDrag. While isDrag is true, onInterceptTouchEvent takes the gesture away from the
 * children and onTouchEvent moves the child on each ACTION_MOVE. dispatchTouchEvent brackets every
 * gesture: ACTION_DOWN clears isDrag and records the layout and child sizes through dragInit,
 * while ACTION_UP or ACTION_CANCEL clears isDrag again and restores the child's alpha and scale. A
 * short tap is forwarded to the DragImageClickListener.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cytalin.instantmessage.library.R;

public class DragFrameLayout extends FrameLayout {
	/**
	 * Set only by the long-press animation's end callback and reset at the start and end of each
	 * gesture; it gates both interception and movement.
	 */
	public boolean isDrag = false;
	private View view;
	/**
	 * These four sizes are recorded on every ACTION_DOWN, and move uses them to centre the child
	 * on the finger and clamp it inside the layout.
	 */
	private int width;
	private int heigh;
	private int screenWid;
	private int screenHei;
	private DragImageClickListener dragImageListener;
	ObjectAnimator animator;
	 public interface DragImageClickListener{
	        void onClick();
	    }
	public void setDragImageListener(DragImageClickListener dragImageListener) {
		this.dragImageListener = dragImageListener;
	}
	public DragFrameLayout(Context context, AttributeSet attrs, int defStyle)
	 {
		super(context, attrs, defStyle);
		init(attrs);
	}
	public DragFrameLayout(Context context, AttributeSet attrs)
	 {
		super(context, attrs);
		init(attrs);
	}
	private void init(AttributeSet attrs) 
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.DragFrameLayout);
		// 将自定义属性dragview与id绑定到一起
		a.getResourceId(R.styleable.DragFrameLayout_dragview, -1);
		a.recycle();
	}
	@Override
	protected void onFinishInflate() 
	{
		super.onFinishInflate();
		// Index 1 is the draggable child, so a layout with fewer than two children gets no click,
		// long-press or drag behaviour.
		view = getChildAt(1);
		if (view != null)
	    {
			
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(dragImageListener!=null){
						dragImageListener.onClick();
					}
					
				}
			});
			// A long press fades and enlarges the view, then enables dragging
			view.setOnLongClickListener(new View.OnLongClickListener() {
		      @Override
		      public boolean onLongClick(View view) {
		        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha",1f, 0f);
		        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX",
		                1f, 3.2f);
		        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY",
		                1f, 3.2f);

				animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ)
		                .setDuration(200);
		        animator.addListener(new AnimatorListenerAdapter() {
		          @Override
		          public void onAnimationEnd(Animator animation) {
		            isDrag=true;
		          }
		        });
		          animator.start();
		        return true;
		      }
		    });
			
	    }
	}
	/**
	 * Needs a laid-out view so getWidth and getHeight are non-zero; calling it on each ACTION_DOWN
	 * picks up any resize since the last gesture.
	 */
	public void dragInit(View view)
	{
		if (view != null)
		{
			screenWid =  getWidth();
			screenHei =  getHeight();
			width = view.getWidth();
			heigh = view.getHeight();
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	 {
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			isDrag = false;
			if (view != null)
			{
			   dragInit(view);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isDrag = false;
			if (animator != null) {
				animator.cancel();
			}
			if (view != null) {
				view.clearAnimation();
			}
			// Undoes a long press that was never followed by a move, because move already resets
			// alpha and scale on its first call.
			if(view!=null&&view.getAlpha()!=1) {
				view.setAlpha(1);
				view.setScaleX(1);
				view.setScaleY(1);
			}
		default :
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Once isDrag is set, the rest of the gesture goes to this layout's onTouchEvent instead
		// of the child.
		return isDrag && view != null ? true : super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean result = false;
		if (view != null && isDrag)
		{
			final float x = event.getX();
			final float y = event.getY();
			switch (event.getAction())
			{
			case MotionEvent.ACTION_MOVE:
				move(x, y);
				break;
			default:
				break;
			}
			// Consuming every event while dragging keeps the move stream coming here; when not
			// dragging it returns false so the event is left unhandled by this view.
			result = true;
		}
		return result;
	}
	public void move(float x, float y)
	{
		if(view.getAlpha()!=1) {
			view.setAlpha(1);
			view.setScaleX(1);
			view.setScaleY(1);
		}
		// Centres the child on the touch point and then clamps it inside the layout. Example:
		// layout 1080 wide, child 200 wide; x=50 gives left -50, clamped to 0, and x=1050 gives
		// left 950, clamped to 880, which makes the right margin 1080-880-200=0.
		int left = (int) (x - width / 2);
		int top = (int) (y - heigh / 2);
		if (left <= 0)
		{
			left = 0;
		}
		if (top <= 0)
		{
			top = 0;
		}
		if (left > screenWid - width)
		{
			left = screenWid - width;
		}
		if (top > screenHei - heigh)
		{
			top = screenHei - heigh;
		}
		// Position is set through margins, so the child's params must be FrameLayout params, which
		// holds for a direct child of this layout.
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		params.setMargins(left, top, screenWid - left - width, screenHei
				- top - heigh);
		view.setLayoutParams(params);
		requestLayout();
	}
}

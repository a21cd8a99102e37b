/*
 * Keeps a row of tab views in step with a ViewPager. setUpWithViewPager hooks up a page-change
 * listener and an adapter data-set observer. The observer rebuilds every tab through updateTabs,
 * and page changes recolor the tabs through updateSelection. Subclasses use isOperable and
 * isClosable to decide whether tabs take long presses and show a close mark. The gesture listeners
 * are read at event time, so they can be set before or after setup.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.interfaces.MyItemCloseClickListener;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemLongClickListener;

/**
 * A scrolling strip of tabs, one per page title of a ViewPager; tapping a tab shows its page and
 * the current page's tab is highlighted. It follows the pager's adapter as pages come and go.
 */
public class RecyclerTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int NORMAL_COLOR = Color.rgb(0x33, 0x33, 0x33);

    /**
     * Holds one child per page. updateSelection relies on each child being a LinearLayout whose
     * first child is the title TextView.
     */
    protected final LinearLayout tabs;
    protected ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private MyItemLongClickListener longClickListener;
    private MyItemCloseClickListener closeClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setUpWithViewPager(ViewPager pager) {
        // The page-change listener is added only when the pager differs from the stored one, so
        // calling setup twice with the same pager does not stack duplicate listeners.
        if (viewPager != pager) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateSelection();
                }
            });
        }
        viewPager = pager;
        // The observer moves from the previous adapter to the pager's current one, which also
        // covers the same pager whose adapter was replaced since the last call.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
        }
        observedAdapter = pager.getAdapter();
        // A pager without an adapter is accepted; it shows no tabs and is not observed until setup
        // is called again.
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(observer);
        }
        updateTabs();
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void setCloseClickListener(MyItemCloseClickListener listener) {
        closeClickListener = listener;
    }

    /**
     * Whether tabs can be long-pressed, and which show a close mark.
     */
    protected boolean isOperable() {
        return true;
    }

    protected boolean isClosable(int position) {
        return false;
    }

    /**
     * Rebuilds from scratch instead of comparing with the old tabs. For three pages titled A, B
     * and null it makes three tabs, and the last one has an empty title.
     */
    private void updateTabs() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each anonymous listener captures its own index.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 16, 24, 16);
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (isOperable()) {
                tab.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(v, position);
                        }
                        // Returning true consumes the long press even when no listener is set, so
                        // a long press does not also fire the click that switches pages.
                        return true;
                    }
                });
            }
            // The close mark is added after the title, which keeps the title at child index 0 as
            // updateSelection expects.
            if (isClosable(position)) {
                TextView close = new TextView(getContext());
                close.setText("×");
                close.setPadding(12, 0, 0, 0);
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (closeClickListener != null) {
                            closeClickListener.onItemCloseClick(v, position);
                        }
                    }
                });
                tab.addView(close);
            }
            tabs.addView(tab);
        }
        // Selection is reapplied after every rebuild because new tab views start out unselected.
        updateSelection();
    }

    private void updateSelection() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) ((LinearLayout) tabs.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            tabs.getChildAt(i).setSelected(i == current);
        }
    }
}

/*
 * Drives a RecyclerTabLayoutDelete bound to a ViewPager whose adapter titles three pages from a
 * list. It checks that the strip holds one tab per page and that some tabs have a close view. It
 * checks that the close callback and a tab click both report the right position, and that a fourth
 * tab appears once the list grows and the adapter is notified.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.base.MyBasePagerAdapter;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutDelete;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The category tabs of the customer, contact and lead lists. */
public class RecyclerTabLayoutTest extends AppTestBase {

	@Test
	public void tabsFollowThePagesAndOnlyCategoriesCanBeClosed() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> titles = new ArrayList<>(Arrays.asList("全部客户", "最近客户", "重要客户"));
		ViewPager pager = new ViewPager(host);
		MyBasePagerAdapter<String> pages = new MyBasePagerAdapter<String>(host) {
			@Override
			public View convertView(int position) {
				return new View(host);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getItem(position);
			}
		};
		pages.setData(titles);
		pager.setAdapter(pages);
		RecyclerTabLayoutDelete tabs = new RecyclerTabLayoutDelete(host, null);
		tabs.setUpWithViewPager(pager);
		// A one-element array is used because the lambda below may only capture effectively final
		// locals; -1 means no close has been reported yet.
		int[] closed = {-1};
		tabs.setCloseClickListener((view, position) -> closed[0] = position);
		LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
		assertEquals(3, strip.getChildCount());
		// The second tab holds only its title, so it has no close view to tap.
		assertEquals(1, ((ViewGroup) strip.getChildAt(1)).getChildCount());

		((ViewGroup) strip.getChildAt(2)).getChildAt(1).performClick();
		assertEquals(2, closed[0]);
		strip.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());

		// The list grown here is the one given to setData, and the assertions expect the strip to
		// rebuild from it once notified.
		titles.add("普通客户");
		pages.notifyDataSetChanged();
		assertEquals(4, strip.getChildCount());
		assertEquals("普通客户", ((TextView) ((ViewGroup) strip.getChildAt(3)).getChildAt(0)).getText().toString());
	}
}

/*
 * Opens the announcement screen under Robolectric after a login. It checks that the pager and the
 * dot radio group both count 2 columns, and that the second column's page shows its category name
 * and its 2 notices, the second titled 五一放假安排.
 */
package com.cytalin.instantmessage.ui.announcement;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.announcement.adapter.MyPagerAdapter;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnnouncementActivityTest extends AppTestBase {

	@Test
	public void eachColumnIsAPageOfItsNotices() {
		loggedIn();
		AnnouncementActivity notices = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
		ViewPager pager = notices.findViewById(R.id.pager);
		waitFor("the columns", () -> pager.getAdapter().getCount() == 2);
		assertEquals(2, ((RadioGroup) notices.findViewById(R.id.dotgroup)).getChildCount());

		View company = ((MyPagerAdapter) pager.getAdapter()).getItem(1).getRootView();
		assertEquals("公司公告", ((TextView) company.findViewById(R.id.tv_notice_category_name)).getText().toString());
		ListView list = company.findViewById(R.id.pager_list);
		assertEquals(2, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row for position 1, so its title can
		// be read without any layout pass.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("五一放假安排", ((TextView) row.findViewById(R.id.notice_title)).getText().toString());
	}
}

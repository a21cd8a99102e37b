package com.cytalin.instantmessage.ui.oldgrowthlog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.oldgrowthlog.entity.GrowthCardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GrowthActivityTest extends AppTestBase {

	@Test
	public void searchingByKeywordNarrowsTheTimeLineAndATapShowsTheCard() {
		loggedIn();
		GrowthActivity line = Robolectric.buildActivity(GrowthActivity.class).setup().get();
		ListView cards = ((PullToRefreshListView) line.findViewById(R.id.listview)).getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) cards.getAdapter()).getWrappedAdapter();
		waitFor("the time line", () -> rows.getCount() == 3);

		line.findViewById(R.id.right_icon).performClick();
		Intent open = next(line);
		GrowthSearchActivity search = Robolectric.buildActivity(GrowthSearchActivity.class, open).setup().get();
		search.findViewById(R.id.right_text).performClick();
		assertEquals("数据不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.et_view)).setText("接口");
		search.findViewById(R.id.right_text).performClick();
		shadowOf(line).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());

		waitFor("the search", () -> rows.getCount() == 1);
		assertEquals(View.VISIBLE, line.findViewById(R.id.searchtitle).getVisibility());
		assertEquals("评审接口设计", ((GrowthCardInfo) rows.getItem(0)).getCardName());

		Map<String, Object> card = new HashMap<>();
		card.put("keyId", "432");
		card.put("cardName", "评审接口设计");
		Backend.add("card", card);
		shadowOf(cards).performItemClick(cards.getHeaderViewsCount());
		GrowthDetailActivity detail = Robolectric.buildActivity(GrowthDetailActivity.class, next(line)).setup().get();
		TextView name = detail.findViewById(R.id.tv_expire);
		waitFor("the card", () -> "评审接口设计".equals(name.getText().toString()));
	}
}

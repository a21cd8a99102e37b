/*
 * Builds a TreeListViewAdapter directly over five Orginzed records (a company, two departments and
 * two members of one department), with a minimal getConvertView. It then clicks rows and checks
 * which nodes are listed. Clicking an organ toggles its children and reports the node to the
 * OnTreeNodeClickListener. Collapsing the root hides every descendant, and expanding it again
 * lists only the departments, so 研发部's members are no longer listed.
 */
package com.cytalin.instantmessage.ui.addressbook.tree.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TreeListViewAdapterTest extends AppTestBase {

	private Node clicked;

	@Test
	public void buildsTheOrganTreeAndExpandsOrCollapsesAnOrganOnClick() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		// Each record gives its id, parent id and name first; both members share id -1 and hang
		// under 研发部 through parent id 102.
		TreeListViewAdapter<Orginzed> adapter = new TreeListViewAdapter<Orginzed>(list, activity, Arrays.asList(
				new Orginzed("101", "0", "公司", "", "", "", "", 0, "", "false", -1, -1),
				new Orginzed("102", "101", "研发部", "", "", "", "", 0, "", "false", -1, -1),
				new Orginzed("-1", "102", "张明", "", "", "1", "zhangming", 1, "经理", "false", -1, -1),
				new Orginzed("-1", "102", "李华", "", "", "2", "lihua", 1, "", "false", -1, -1),
				new Orginzed("103", "101", "市场部", "", "", "", "", 0, "", "false", -1, -1)), 1, false) {
			@Override
			public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
				return new TextView(parent.getContext());
			}
		};
		adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
			@Override
			public void onClick(Node node, int position) {
				clicked = node;
			}
		});
		list.setAdapter(adapter);
		assertEquals("公司 研发部 市场部", names(adapter));

		// Position 1 is 研发部; expanding it inserts its two members directly after it.
		list.performItemClick(null, 1, 1);
		assertEquals("公司 研发部 张明 李华 市场部", names(adapter));
		assertEquals("研发部", clicked.getName());
		// Position 3 is 李华, at level 2, below the company at level 0 and the department at level
		// 1.
		assertEquals(2, ((Node) adapter.getItem(3)).getLevel());

		list.performItemClick(null, 0, 0);
		assertEquals("公司", names(adapter));
		list.performItemClick(null, 0, 0);
		assertEquals("公司 研发部 市场部", names(adapter));
		// The last click was on the company, so the listener received the very node the adapter
		// holds as item 0.
		assertSame(clicked, adapter.getItem(0));
	}

	private static String names(TreeListViewAdapter<?> adapter) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(((Node) adapter.getItem(i)).getName());
		}
		return sb.toString();
	}
}

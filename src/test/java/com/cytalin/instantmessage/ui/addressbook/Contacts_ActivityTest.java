package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Contacts_ActivityTest extends AppTestBase {

	@Test
	public void showsTheOrganTreeWithItsMembersAndOpensAMember() {
		loggedIn();
		Contacts_Activity organ = Robolectric.buildActivity(Contacts_Activity.class).setup().get();
		ListView tree = organ.findViewById(R.id.listView);
		waitFor("the organ tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);

		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tree.getAdapter().getCount(); i++) {
			names.append(((Node) tree.getAdapter().getItem(i)).getName()).append(' ');
		}
		assertEquals("示例科技有限公司 研发部 张明 李华 市场部 王芳 赵磊 ", names.toString());
		tree.performItemClick(null, 5, 5);
		Intent profile = next(organ);
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("wangfang", profile.getStringExtra("huanxinid"));
		assertEquals("3", profile.getStringExtra("keyid"));
	}
}

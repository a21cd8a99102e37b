package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenListActivity;
import com.cytalin.instantmessage.ui.crm.activity.NewContactsActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Contacts: the list under letter headings, a new contact, a contact's detail. */
public class CrmContactTest extends CrmTestBase {

	@Test
	public void listsContactsUnderTheirFirstLetter() {
		CrmCusLianXiRenListActivity screen = open(CrmCusLianXiRenListActivity.class, new Intent());
		ListView rows = rows(screen, R.id.listview, 4);
		assertEquals("C", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
		assertEquals("陈刚", ((TextView) row(rows, 1).findViewById(R.id.contact_name)).getText().toString());
		assertEquals("L", ((TextView) row(rows, 2).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void createsAContactOnlyWithNameAndPhone() {
		NewContactsActivity form = open(NewContactsActivity.class, new Intent());
		((EditText) form.findViewById(R.id.cusName)).setText("孙磊");
		click(form, R.id.right_text);
		assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.cusPhone)).setText("13500000009");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		Map<String, Object> saved = newest("crmContact");
		assertEquals("孙磊", saved.get("contactName"));
		assertEquals("13500000009", saved.get("tel"));
	}

	@Test
	public void showsTheContactDetail() {
		CrmCusLianXiRenDetailActivity detail = open(CrmCusLianXiRenDetailActivity.class, new Intent().putExtra("contactId", "812"));
		TextView name = detail.findViewById(R.id.text_contactName);
		waitFor("the detail", () -> "刘洋".equals(name.getText().toString()));
	}
}

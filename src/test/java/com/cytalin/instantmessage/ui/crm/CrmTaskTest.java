package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.cytalin.instantmessage.ui.crm.activity.CreateCrmCusGenjinTaskActivity;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

import java.util.Map;

/** A follow-up task for a customer. */
public class CrmTaskTest extends CrmTestBase {

	@Test
	public void createsATaskForTheCustomer() {
		CreateCrmCusGenjinTaskActivity form = open(CreateCrmCusGenjinTaskActivity.class,
				new Intent().putExtra("item", DanweiItemModel.forRecord("801", "华夏贸易有限公司")));
		((EditText) form.findViewById(R.id.edit_genjin_title)).setText("寄送报价单");
		((EditText) form.findViewById(R.id.edit_genjin_content)).setText("周五前寄出");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);

		Map<String, Object> task = newest("crmCustContactTask");
		assertEquals("801", task.get("customerId"));
		assertEquals("寄送报价单", task.get("cardName"));
		assertEquals("周五前寄出", task.get("cardDesc"));
	}
}

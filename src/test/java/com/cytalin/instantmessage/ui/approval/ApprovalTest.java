package com.cytalin.instantmessage.ui.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalMainActivity;
import com.cytalin.instantmessage.ui.approval.activity.CreateApprovalActivity;
import com.cytalin.instantmessage.ui.approval.activity.MySendListActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class ApprovalTest extends OfficeTestBase {

	@Test
	public void startsAnApprovalWithApproverAndCopy() {
		ApprovalMainActivity main = open(ApprovalMainActivity.class, new Intent());
		GridView types = ((PullToRefreshGridView) main.findViewById(R.id.grid_approval_type)).getRefreshableView();
		rows(types, 2);
		clickRow(types, 0);
		CreateApprovalActivity create = follow(main, CreateApprovalActivity.class);
		List<EditText> fields = new ArrayList<>();
		waitFor("the form", () -> edits(create.findViewById(R.id.parent), fields).size() == 2);
		int before = Backend.records("approvals").size();
		create.findViewById(R.id.tv_create_approval).performClick();
		assertEquals("请输入审批内容!", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.edit_approval_content)).setText("调休三天");
		fields.get(0).setText("3");
		fields.get(1).setText("家中有事");
		addPeople(create, R.id.GridView_shenpi);
		pick(create, CreateApprovalActivity.sp_NodeMap, "2");
		addPeople(create, R.id.GridView_chaosong);
		pick(create, CreateApprovalActivity.cs_NodeMap, "3");
		create.findViewById(R.id.tv_create_approval).performClick();
		waitFor("the approval", () -> Backend.records("approvals").size() == before + 1);
		Map<String, Object> approval = newest("approvals");
		assertEquals("调休三天", approval.get("taskName"));
		assertEquals("1", approval.get("createUserId"));
		assertEquals("2", approval.get("approvalId"));
		assertEquals("3", approval.get("ccIds"));
		assertEquals("rs", approval.get("categoryCode"));
		assertEquals("{days=3, reason=家中有事}", String.valueOf(approval.get("properties")));
		assertEquals(MySendListActivity.class.getName(), next(create).getComponent().getClassName());
	}

	private static void addPeople(CreateApprovalActivity create, int grid) {
		GridView people = create.findViewById(grid);
		View add = people.getAdapter().getView(people.getAdapter().getCount() - 1, null, people);
		add.findViewById(R.id.im_add).performClick();
	}

	private static List<EditText> edits(View view, List<EditText> found) {
		found.clear();
		collect(view, found);
		return found;
	}

	private static void collect(View view, List<EditText> found) {
		if (view instanceof EditText) {
			found.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}
}

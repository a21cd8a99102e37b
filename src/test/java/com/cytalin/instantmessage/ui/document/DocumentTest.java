/*
 * Walks the document screens through the base class's open, follow and wait helpers and checks
 * what lands in the Backend records. One test picks a process, attaches a file through a faked
 * picker result and fills in the form. It then starts and saves the document, checking each stored
 * record. The other test opens the detail screen behind the first row of each outgoing sub-tab and
 * of the incoming tab. The private list helper finds a tab's ListView by its fragment class so
 * that rows can be tapped.
 */
package com.cytalin.instantmessage.ui.document;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.document.activity.AddDocumentActivity;
import com.cytalin.instantmessage.ui.document.activity.DocumentApprovalActivity;
import com.cytalin.instantmessage.ui.document.activity.DocumentbanliActivity;
import com.cytalin.instantmessage.ui.document.activity.MyDocumentDetailActivity;
import com.cytalin.instantmessage.ui.document.activity.MyDocumentReadDetailActivity;
import com.cytalin.instantmessage.ui.document.activity.MyDocumentWaitDetailActivity;
import com.cytalin.instantmessage.ui.document.activity.MyDocumentbanliDetailActivity;
import com.cytalin.instantmessage.ui.document.activity.NewDocumentActivity;
import com.cytalin.instantmessage.ui.document.entity.FromItem;
import com.cytalin.instantmessage.ui.document.fragment.DocumentReceverFragment;
import com.cytalin.instantmessage.ui.document.fragment.DocumentSendFragmentChild1;
import com.cytalin.instantmessage.ui.document.fragment.DocumentSendFragmentChild2;
import com.cytalin.instantmessage.ui.document.fragment.DocumentSendFragmentChild3;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class DocumentTest extends OfficeTestBase {

	@Test
	public void draftsADocumentAndStartsTheChosenProcess() throws Exception {
		NewDocumentActivity documents = open(NewDocumentActivity.class, new Intent());
		documents.findViewById(R.id.right_icon).performClick();
		DocumentApprovalActivity processes = follow(documents, DocumentApprovalActivity.class);
		ListView list = processes.findViewById(R.id.listview);
		rows(list, 2);
		// Ticks the second process row; the record checked later carries processDefId docSend:1,
		// the process of that row.
		list.getAdapter().getView(1, null, list).findViewById(R.id.checkbox).performClick();
		AddDocumentActivity draft = follow(processes, AddDocumentActivity.class);
		// Picking a process only opens the form; no document is stored until it is started or
		// saved.
		assertEquals(0, Backend.records("documents").size());

		File file = File.createTempFile("notice", ".txt");
		Files.writeString(file.toPath(), "通知正文");
		draft.findViewById(R.id.linear_file).performClick();
		// Answers the picker launched by the tap above with RESULT_OK and the temp file's path
		// under the data extra, as if the user had chosen that file.
		shadowOf(draft).receiveResult(shadowOf(draft).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", file.getPath()));
		ListView files = draft.findViewById(R.id.listview_attachment_file);
		rows(files, 1);
		((EditText) draft.findViewById(R.id.edit_FWDW)).setText("办公室");
		((EditText) draft.findViewById(R.id.edit_BT)).setText("关于放假的通知");
		((EditText) draft.findViewById(R.id.edit_FS)).setText("5");
		draft.findViewById(R.id.text_START).performClick();
		waitFor("the document", () -> Backend.records("documents").size() == 1);
		Map<String, Object> document = newest("documents");
		assertEquals("关于放假的通知", document.get("title"));
		assertEquals("办公室", document.get("docSendUnit"));
		assertEquals("docSend:1", document.get("processDefId"));
		// A started document is stored with docStatus 1, while the save below stores 0.
		assertEquals("1", document.get("docStatus"));
		assertEquals(file.getName(), ((Map<?, ?>) ((List<?>) document.get("Item")).get(0)).get("fileName"));
		// After starting, the form still lists the attachment, and the save below relies on it.
		assertEquals(1, files.getAdapter().getCount());
		assertEquals(file.getName(), ((FromItem) files.getAdapter().getItem(0)).getFileName());

		// Saving after starting adds a second record instead of changing the first; it has the
		// same title and attachment.
		draft.findViewById(R.id.text_SAVE).performClick();
		waitFor("the draft", () -> Backend.records("documents").size() == 2);
		assertEquals("0", newest("documents").get("docStatus"));
		assertEquals("关于放假的通知", newest("documents").get("title"));
		assertEquals(file.getName(), ((Map<?, ?>) ((List<?>) newest("documents").get("Item")).get(0)).get("fileName"));
	}

	@Test
	public void opensOutgoingAndIncomingDocuments() {
		NewDocumentActivity documents = open(NewDocumentActivity.class, new Intent());
		clickRow(list(documents, DocumentSendFragmentChild1.class), 0);
		MyDocumentWaitDetailActivity detail = follow(documents, MyDocumentWaitDetailActivity.class);
		// right_icon shows a popup window, and its first option must start DocumentbanliActivity,
		// which is checked only through the started intent.
		detail.findViewById(R.id.right_icon).performClick();
		ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.list_option);
		shadowOf(options).performItemClick(0);
		assertEquals(DocumentbanliActivity.class.getName(), next(detail).getComponent().getClassName());
		// Each tab switch is followed by idle so that the tab's fragment has its view before list
		// searches for it.
		documents.findViewById(R.id.text2).performClick();
		idle();
		clickRow(list(documents, DocumentSendFragmentChild2.class), 0);
		follow(documents, MyDocumentbanliDetailActivity.class);
		documents.findViewById(R.id.text3).performClick();
		idle();
		clickRow(list(documents, DocumentSendFragmentChild3.class), 0);
		follow(documents, MyDocumentDetailActivity.class);
		documents.findViewById(R.id.document_receaver).performClick();
		idle();
		clickRow(list(documents, DocumentReceverFragment.class), 0);
		follow(documents, MyDocumentReadDetailActivity.class);
	}

	/** The list of the tab of that class, among the screen's tabs and their sub-tabs. */
	private static ListView list(NewDocumentActivity documents, Class<?> tab) {
		for (Fragment f : documents.getSupportFragmentManager().getFragments()) {
			// Each fragment's child fragments are searched along with the fragment itself, so
			// sub-tabs nested inside a tab are found too.
			List<Fragment> all = new ArrayList<>(f.getChildFragmentManager().getFragments());
			all.add(f);
			for (Fragment g : all) {
				// An exact class match: a subclass of the given tab does not count, and the first
				// fragment found is the one used.
				if (g.getClass() == tab) {
					return g.getView().findViewById(R.id.listview);
				}
			}
		}
		// Fails with the class name when no attached fragment matches, for example when the tab
		// was not switched to first.
		throw new AssertionError("no tab " + tab.getSimpleName());
	}
}

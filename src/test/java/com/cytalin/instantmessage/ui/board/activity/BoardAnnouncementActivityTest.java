/*
 * Walks one board's notice screens end to end. The backend is seeded with a notice for this board
 * and one for another board, and the list is opened. Its add icon leads into the release screen
 * through the intent the list starts. The release screen is checked for its two empty-field toasts
 * in turn, given a picture through a faked picker result, and submitted; the stored record and the
 * list are then checked. A long press on the first data row opens a popup whose delete item
 * removes one notice.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** A board's notices: read, posted with a picture, deleted. */
public class BoardAnnouncementActivityTest extends BoardTestBase {

	@Test
	public void postsANoticeWithAPictureAndDeletesOne() throws IOException {
		Map<String, Object> board = board("产品发布");
		Backend.add("boardAnno", fields("boardId", board.get("keyId"), "annoTitle", "周会改期", "annoContent", "改到周四"));
		// Belongs to another board, so the list must leave it out; that is why one row, not two,
		// is awaited.
		Backend.add("boardAnno", fields("boardId", "0", "annoTitle", "别的看板", "annoContent", "-"));
		Intent intent = new Intent().putExtra("boardId", (String) board.get("keyId"));
		BoardAnnouncementActivity notices = open(BoardAnnouncementActivity.class, intent);
		ListView list = ((PullToRefreshListView) notices.findViewById(R.id.listview_board_ann)).getRefreshableView();
		waitFor("one notice", () -> count(list) == 1);

		click(notices, R.id.right_icon);
		BoardAnnounceReleaseActivity release = open(BoardAnnounceReleaseActivity.class, next(notices));
		// Submitting with both fields empty reports the title first; the content toast only
		// follows once a title is set.
		click(release, R.id.right_text);
		toast("请输入公告标题");
		((EditText) release.findViewById(R.id.et_view_title)).setText("发布会彩排");
		click(release, R.id.right_text);
		toast("请输入公告内容");
		((EditText) release.findViewById(R.id.et_view_content)).setText("周五下午两点");
		GridView photos = release.findViewById(R.id.gridview);
		// Cell 0 of the photo grid carries the add button that starts the picker.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.im_add).performClick();
		File picture = File.createTempFile("notice", ".png");
		Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		// Robolectric starts no picker, so the result the release screen asked for is handed back
		// by hand with the temporary file's path.
		shadowOf(release).receiveResult(next(release), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("data", new ArrayList<>(List.of(picture.getPath()))));
		// The grid grows from one cell to two once the picture is taken in.
		waitFor("the picture uploaded", () -> photos.getAdapter().getCount() == 2);
		click(release, R.id.right_text);
		waitFor("two notices", () -> count(list) == 2);
		Map<String, Object> posted = newest("boardAnno");
		assertEquals("发布会彩排", posted.get("annoTitle"));
		assertEquals(board.get("keyId"), posted.get("boardId"));
		assertEquals(true, String.valueOf(posted.get("imgPath")).contains("/api/upload/img/"));

		// Child rows only exist after layout, and the first data row sits after the
		// pull-to-refresh header views.
		waitFor("the rows laid out", () -> list.getChildCount() > list.getHeaderViewsCount());
		list.getChildAt(list.getHeaderViewsCount()).performLongClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.tv_board_ann_del).performClick();
		waitFor("one notice left", () -> count(list) == 1);
		// Three notices existed; after one delete two remain, the other board's among them.
		assertEquals(2, Backend.records("boardAnno").size());
	}
}

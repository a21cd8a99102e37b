/*
 * Opens the date and month pickers on a bare activity, turns their wheels with the inherited drag,
 * and reads back the string each dialog passes to its TipCallBack. `open` installs the callback
 * that stores the result in `picked`, and `ok` clicks the confirm view. Both idle the main looper
 * so that the dialog is shown and the callback has run before anything is asserted.
 */
package com.cytalin.instantmessage.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectDateDialogTest extends AppTestBase {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private String picked;

	private void open(BaseDialog dialog) {
		dialog.tipShow(new BaseDialog.TipCallBack() {
			@Override
			public void tipCallBack(Object result) {
				picked = (String) result;
			}
		});
		idle();
	}

	/** Drags a wheel by whole rows, as a finger does: positive rows bring later items up. */
	private void drag(BaseDialog dialog, int wheelId, int rows) {
		// Looks up the wheel inside the dialog and delegates to the inherited view-level drag.
		drag(dialog.findViewById(wheelId), rows);
	}

	private void ok(BaseDialog dialog, int okId) {
		dialog.findViewById(okId).performClick();
		idle();
	}

	@Test
	public void picksTheDateTheWheelsWereTurnedTo() {
		// Worked example: starting from 2024-02-10 09:07, month +1 gives March, day -3 gives the
		// 7th and hour +2 gives 11, so the result is 2024-03-07 11:07:00.
		SelectDateDialog dialog = new SelectDateDialog(activity, "开始时间", "2024-02-10 09:07:00");
		open(dialog);
		drag(dialog, R.id.month, 1);
		drag(dialog, R.id.day, -3);
		drag(dialog, R.id.hour, 2);
		ok(dialog, R.id.tv_select_time_ok);
		assertEquals("2024-03-07 11:07:00", picked);
	}

	@Test
	public void leavingALeapYearCutsFebruary29To28() {
		SelectDateDialog dialog = new SelectDateDialog(activity, "开始时间", "2024-02-29 08:00:00");
		open(dialog);
		// One row back takes the year to 2023, where February has only 28 days, so the chosen day
		// 29 is cut to 28.
		drag(dialog, R.id.year, -1);
		ok(dialog, R.id.tv_select_time_ok);
		assertEquals("2023-02-28 08:00:00", picked);
	}

	@Test
	public void presetDatesOpenOnTheirOwnMonth() {
		// Confirming without turning any wheel must hand back the preset value unchanged, in each
		// dialog's own format.
		MonthSelectDateDialog month = new MonthSelectDateDialog(activity, "月份", "2024-03");
		open(month);
		ok(month, R.id.tv_select_time_ok);
		assertEquals("2024-03", picked);

		NewSelectDateDialog day = new NewSelectDateDialog(activity, "日期", "2024-03-05");
		open(day);
		ok(day, R.id.tv_select_time_ok);
		assertEquals("2024-03-05", picked);
	}
}

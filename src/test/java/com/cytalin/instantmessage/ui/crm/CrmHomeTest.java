/*
 * Robolectric tests of the CRM home screen, CrmMainActivity, and the tab host that takes tiles
 * dragged from it. Each test adds records through Backend, opens the activity with the base
 * class's open helper, and polls with waitFor until the asynchronous answers reach the views
 * before asserting. The tests cover the brief card's customer count, the tile that starts the
 * customer list, a recreated screen, answers that arrive after the screen has closed, and a tile
 * dropped into NewCrmTabHostActivity's bottom bar. The drag events for that drop are built by
 * reflection in drag.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenListActivity;
import com.cytalin.instantmessage.ui.crm.activity.DanWeiCusListActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmMainActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.NewCrmTabHostActivity;
import com.cytalin.instantmessage.ui.crm.home.model.CrmBottomModel;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import backend.Backend;

/** The CRM home (the first tab the app tile opens): the brief card and the tiles that open the lists. */
public class CrmHomeTest extends CrmTestBase {

	@Test
	public void showsTheBriefAndOpensCustomersFromTheirTile() {
		// Three customers are added before the screen opens, so the brief card is expected to read
		// "3", one for each record added here.
		for (String name : new String[] {"青松软件科技有限公司", "白鹭湾酒店管理公司", "北辰新能源"}) {
			Backend.add("crmOrganCustomer", Map.of("customerName", name));
		}
		CrmMainActivity home = open(CrmMainActivity.class, new Intent());
		// The card is filled from an answer that comes after setup returns, so the test polls; the
		// null check covers a card that has not been laid out yet.
		waitFor("the brief card", () -> {
			TextView customers = home.findViewById(R.id.add_customer);
			return customers != null && "3".equals(customers.getText().toString());
		});

		// The tile grid sits inside the xsgl section. row builds a fresh view from the adapter, so
		// clicking it runs the listener the adapter attached, even though that view is not the one
		// on screen.
		GridView tiles = home.findViewById(R.id.xsgl).findViewById(R.id.gridview);
		assertEquals("客户", ((TextView) row(tiles, 0).findViewById(R.id.title)).getText().toString());
		row(tiles, 0).performClick();
		// getNextStartedActivity returns the intent the click started without launching it, so
		// only its target class is checked.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(DanWeiCusListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void comesBackWithItsCardsWhenRecreated() {
		// recreate destroys and rebuilds the activity after setup, and get returns the new
		// instance, so the wait and the height check run on the recreated screen.
		CrmMainActivity home = Robolectric.buildActivity(CrmMainActivity.class, new Intent()).setup().recreate().get();
		waitFor("the brief card", () -> {
			TextView customers = home.findViewById(R.id.add_customer);
			return customers != null && customers.getText().length() > 0;
		});
		quiet();
		// The view pager must have a positive height, meaning the recreated screen laid it out
		// again.
		assertTrue(home.findViewById(R.id.viewpager).getHeight() > 0);
	}

	@Test
	public void cardsThatComeAfterTheHomeClosedAreLeft() {
		ActivityController<CrmMainActivity> home = Robolectric.buildActivity(CrmMainActivity.class, new Intent());
		// setup is passed as a method reference rather than called, so the helper decides when the
		// activity is created relative to its close.
		closeBeforeTheAnswers(home, home::setup);
	}

	@Test
	public void dropsADraggedTileIntoTheBottomBarWhichThenOpensItsList() throws ReflectiveOperationException {
		CrmMainActivity home = open(CrmMainActivity.class, new Intent());
		GridView tiles = home.findViewById(R.id.xsgl).findViewById(R.id.gridview);
		// getChildAt reads the grid's laid-out children, unlike row, so the grid has to be laid
		// out before child 1 can be read.
		idle();
		assertEquals("联系人", ((TextView) tiles.getChildAt(1).findViewById(R.id.title)).getText().toString());
		// The long press on the tile at position 1 starts the drag; the drop is received by the
		// separate host activity opened next.
		tiles.getChildAt(1).performLongClick();

		NewCrmTabHostActivity host = open(NewCrmTabHostActivity.class, new Intent());
		View bar = host.findViewById(R.id.drag_ll);
		// The bar receives the events in the order the system sends them for a drop: started, then
		// drop, then ended.
		for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
			bar.dispatchDragEvent(drag(action));
		}
		GridView cells = host.findViewById(R.id.dragCrmGridView);
		assertEquals(View.VISIBLE, cells.getVisibility());
		assertEquals("联系人", ((TextView) row(cells, 0).findViewById(R.id.homeText)).getText().toString());
		assertEquals(CrmCusLianXiRenListActivity.class, ((CrmBottomModel) cells.getAdapter().getItem(0)).getCls());

		// Clicking the new cell switches the host to tab index 1 instead of starting an activity.
		cells.performItemClick(row(cells, 0), 0, 0);
		assertEquals(1, host.getTabHost().getCurrentTab());
	}

	/** A drag event as the system hands it to a view's drag listener (DragEvent.obtain is hidden). */
	private static DragEvent drag(int action) throws ReflectiveOperationException {
		// DragEvent.obtain is hidden, so the overload with more than two parameters is found among
		// the public methods. Every argument gets a default (0f, 0, false, or null for other
		// types), and then the first slot is set to the action; for ACTION_DROP this gives an
		// event at x = 0, y = 0 with no clip data. findFirst().get() throws NoSuchElementException
		// if no overload matches.
		Method obtain = Arrays.stream(DragEvent.class.getMethods())
				.filter(m -> m.getName().equals("obtain") && m.getParameterCount() > 2).findFirst().get();
		Class<?>[] types = obtain.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			args[i] = types[i] == float.class ? 0f : types[i] == int.class ? 0 : types[i] == boolean.class ? false : null;
		}
		args[0] = action;
		return (DragEvent) obtain.invoke(null, args);
	}
}

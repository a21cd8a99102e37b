/*
 * Robolectric test for PictureActivity, which pages through a card's photos and lets the owner
 * delete the one on screen. Three photo records are added to Backend and turned into CardPhoto
 * objects through a Gson round trip, so they carry the server-assigned keyId. The viewer opens on
 * the middle photo with editing enabled, deletes it, and the test checks that only that record is
 * gone.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class PictureActivityTest extends AppTestBase {

	@Test
	public void theOwnerDeletesTheShownPhotoOnly() {
		loggedIn();
		ArrayList<CardPhoto> photos = new ArrayList<>();
		for (String name : new String[] { "a.png", "b.png", "c.png" }) {
			Map<String, Object> photo = new HashMap<>();
			photo.put("cardId", "7");
			photo.put("createId", "1");
			photo.put("photoPath", Backend.HOST + "/api/upload/img/" + name);
			Gson gson = new Gson();
			// Serializing the stored map and parsing it as CardPhoto gives each photo the keyId
			// that Backend assigned, which the delete request must send.
			photos.add(gson.fromJson(gson.toJson(Backend.add("cardPhoto", photo)), CardPhoto.class));
		}
		String first = photos.get(0).getKeyId(), last = photos.get(2).getKeyId();
		Intent open = new Intent().putExtra("listUrl", photos).putExtra("position", 1).putExtra("isEditFlag", true);
		PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, open).setup().get();
		TextView title = viewer.findViewById(R.id.textview_title);
		// Position 1 of 3 is shown as "2/3", so the title counts from 1.
		assertEquals("2/3", title.getText().toString());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.tv_img_del).getVisibility());

		viewer.findViewById(R.id.tv_img_del).performClick();
		// After the delete the list holds 2 photos and the viewer shows the first of them as
		// "1/2". The first and last records must remain, in their original order.
		waitFor("the delete", () -> "1/2".equals(title.getText().toString()));
		assertEquals(2, Backend.records("cardPhoto").size());
		assertEquals(first, Backend.records("cardPhoto").get(0).get("keyId"));
		assertEquals(last, Backend.records("cardPhoto").get(1).get("keyId"));
	}
}

/*
 * Boots the app from its launcher intent under Robolectric, then keeps following each activity the
 * current screen starts until no new one appears, and reports the last screen reached. `start`
 * drives this chain through `launch`, which turns an intent into a set-up activity using its
 * component class name. `collectTexts` walks the final decor view for visible text, and the same
 * view is drawn into a bitmap that is written to target/screen.png. `main` runs the test through
 * JUnitCore so it can be started as a plain program, printing failure traces and exiting with 1 on
 * any failure.
 */
package com.cytalin.instantmessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): boots the app under Robolectric, its host here, with the backend stand-in
 * running: the real Application and the launcher activity, following each screen it opens. Prints
 * the screen reached (activity and visible texts) and saves a PNG of it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit status is 0 only when every test passed, so a calling script can tell success
		// from failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Each pass waits for the current screen to start another activity; when waitFor gives up
		// with an AssertionError, the chain has settled and the loop ends.
		while (true) {
			// The lambda below needs an effectively final reference, while activity is reassigned
			// on each pass, so it is copied into a final local.
			final Activity current = activity;
			try {
				waitFor("the next screen", () -> shadowOf(current).peekNextStartedActivity() != null);
			} catch (AssertionError settled) {
				break;
			}
			// getNextStartedActivity consumes the intent peeked above, so the next pass waits on
			// the new screen instead of finding the same intent again.
			activity = launch(shadowOf(current).getNextStartedActivity());
		}
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		System.out.println("Screen: " + activity.getClass().getName());
		System.out.println("Texts: " + texts);
		// Width and height are clamped to at least 1 because createBitmap rejects a zero size,
		// which a decor view that was never laid out would report.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		// Creates target/ if it is absent, so the FileOutputStream below can open the file.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved: " + png.getAbsolutePath());
	}

	/**
	 * Requires an explicit component on the intent, because the class is loaded by the component's
	 * class name.
	 */
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is not VISIBLE ends the walk for its whole subtree, so children of hidden
		// parents are never reported.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews are left out, so the printed list holds only words that are actually
		// shown.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

/*
 * Resolves the launcher activity at runtime from the package manager, so it follows whatever the
 * manifest declares instead of a fixed class. After setup it lets the main looper run four
 * simulated seconds and prints the visible texts depth first. It then sizes the decor view to
 * 480×800 by hand and renders it into a bitmap for the PNG.
 */
package com.cysafen.fqqmobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: Robolectric plays the device, opens the activity that the manifest
 * names for MAIN/LAUNCHER, prints the texts the screen shows and writes a PNG of it to
 * target/start.png. Not part of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		// Four seconds of looper time lets work posted with a delay of up to four seconds run
		// before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + cls.getName());
		print(root, "");
		// The window is never sized in this host, so measure and layout are called explicitly;
		// EXACTLY fixes 480×800 whatever the views ask for.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, resolved against the working directory. The target directory must
		// already exist, or FileOutputStream throws.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void print(View v, String indent) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with text prints that text; any other view prints its content description in
		// brackets. Children keep the same indent, so the output is a flat list.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + ((TextView) v).getText());
		} else if (v.getContentDescription() != null) {
			System.out.println(indent + "[" + v.getContentDescription() + "]");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), indent);
			}
		}
	}
}

/*
 * Drives LauncherActivity under Robolectric in three cases that depend on which activities can
 * resolve: all intents, only the live wallpaper chooser, or none. In every case the launcher must
 * finish. The helpers allowOnly and nextStarted are package-level so the other tests reuse them.
 * Without checkActivities, every startActivity counts as started, so the first intent the launcher
 * tries is the one recorded.
 */
package com.elnero.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/** Checks activities from now on: only this intent, and any registered before it, can start. */
	static void allowOnly(Intent intent) {
		// With checking on, Robolectric fails any started intent that has no registered resolve
		// info instead of recording it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = "handler";
		handler.activityInfo.name = "handler.Activity";
		// Resolve info accumulates, so calling allowOnly twice allows both intents.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
	}

	static Intent nextStarted() {
		// Pops the oldest recorded start and gives null when nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void opensThisWallpapersPreviewAndFinishes() {
		// No checking here, so the preview intent starts and is the first one recorded.
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);

		Intent preview = nextStarted();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName("com.elnero.mars", "com.elnero.mars.Wallpaper"),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void withoutPreviewOpensChooserWithGuideToast() {
		// Only the chooser resolves, so the preview intent fails and the launcher must fall back
		// to the chooser and show the custom toast.
		allowOnly(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);

		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted().getAction());
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textViewPickWallpaperToast);
		assertEquals("In the list of live wallpapers, pick \"Mars\"", text.getText().toString());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void withoutAnyPickerShowsPlainToast() {
		// Checking is on with nothing registered, so both the preview and the chooser fail and
		// only the text toast remains.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);

		assertEquals("This is a live wallpaper. Set it in your wallpaper settings: \"Mars\"",
				ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.isFinishing());
	}
}

/*
 * Checks the wallpaper engine's link to the settings screen. On first launch, creating an engine
 * opens SettingsActivity in a new task. Once that screen has opened and cleared the first-launch
 * flag, a second engine opens nothing. Destroying an engine finishes the open settings screens.
 */
package com.elnero.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void firstEngineOpensSettingsUntilTheyOpenedAndDestroyClosesThem() {
		Wallpaper wallpaper = Robolectric.setupService(Wallpaper.class);
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		// Preferences are empty here, so the first-launch default holds and the engine starts the
		// settings activity.
		engine.onCreate(null);

		Intent settings = LauncherActivityTest.nextStarted();
		assertEquals(new ComponentName(wallpaper, SettingsActivity.class), settings.getComponent());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, settings.getFlags());
		// Building the screen from the recorded intent runs its onCreate, which clears the
		// first-launch flag and registers it for finishAll.
		SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();

		wallpaper.onCreateEngine().onCreate(null);
		// The flag is now false, so the new engine starts nothing.
		assertNull(LauncherActivityTest.nextStarted());

		engine.onDestroy();
		// isFinishing shows that the engine's onDestroy closed the screen.
		assertTrue(screen.isFinishing());
	}
}

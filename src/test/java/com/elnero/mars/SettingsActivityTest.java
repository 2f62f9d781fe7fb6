/*
 * Exercises SettingsActivity and its three pages through a Robolectric controller. It checks tab
 * names and page types, the first-launch flag, finishAll, the Info links with and without their
 * app targets, the disabled Appearance controls, and the Parallax preference round trip. JUnit
 * builds a new instance per test, so each test gets its own controller. Preferences come from the
 * shared application context and are read back directly.
 */
package com.elnero.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final SharedPreferences preferences =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	/**
	 * Only built here. Each test calls setup before page is used.
	 */
	private final ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);

	/**
	 * Selecting a tab queues a fragment transaction. executePendingTransactions applies it so that
	 * findFragmentById sees the new page instead of the old one.
	 */
	private Fragment page(int tab) {
		SettingsActivity settings = controller.get();
		settings.getActionBar().selectTab(settings.getActionBar().getTabAt(tab));
		settings.getFragmentManager().executePendingTransactions();
		return settings.getFragmentManager().findFragmentById(R.id.pager);
	}

	/**
	 * Returns the data of the intent the click started. It gives null when the click started
	 * nothing, for example when checking rejected every intent the page tried.
	 */
	private Uri clickAndGetUri(Fragment page, int button) {
		page.getView().findViewById(button).performClick();
		Intent started = LauncherActivityTest.nextStarted();
		return started == null ? null : started.getData();
	}

	@Test
	public void showsThreeTabsEachWithItsPageAndEndsFirstLaunch() {
		// setup runs create, start, resume and makes the view visible, so layout has happened
		// before the checks.
		SettingsActivity settings = controller.setup().get();
		ActionBar bar = settings.getActionBar();

		assertEquals(3, bar.getTabCount());
		assertEquals("Info", bar.getTabAt(0).getText());
		assertEquals("Appearance", bar.getTabAt(1).getText());
		assertEquals("Parallax", bar.getTabAt(2).getText());
		// No tab was selected explicitly. The Info page is present because adding the first tab
		// selected it.
		assertTrue(settings.getFragmentManager().findFragmentById(R.id.pager) instanceof FragmentInfo);
		assertTrue(page(1) instanceof FragmentParametersAppearance);
		assertTrue(page(2) instanceof FragmentParametersParallax);
		assertFalse(preferences.getBoolean("firstlaunch", true));

		// A second registered instance shows that finishAll reaches every open screen, not just
		// the latest.
		SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SettingsActivity.finishAll();
		assertTrue(settings.isFinishing());
		assertTrue(second.isFinishing());
	}

	@Test
	public void infoButtonsOpenAppsOrWebPages() {
		controller.setup();
		Fragment info = page(0);
		assertTrue(((TextView) info.getView().findViewById(R.id.textViewCopyright)).getMovementMethod() instanceof LinkMovementMethod);
		assertTrue(((TextView) info.getView().findViewById(R.id.textView1)).getMovementMethod() instanceof LinkMovementMethod);

		// Checking is still off, so the first intent each button tries (the app scheme) is the one
		// recorded.
		assertEquals("fb://page/1000000000000000", clickAndGetUri(info, R.id.facebookbutton).toString());
		assertEquals("twitter://user?screen_name=ExampleStudio", clickAndGetUri(info, R.id.twitterbutton).toString());
		assertEquals("https://plus.google.com/+ExampleStudio", clickAndGetUri(info, R.id.plusbutton).toString());
		assertEquals("https://www.example.com/", clickAndGetUri(info, R.id.homepagebutton).toString());

		// From here only these two web addresses resolve. The app-scheme intents now fail and the
		// buttons must fall back to them.
		LauncherActivityTest.allowOnly(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ExampleStudio")));
		LauncherActivityTest.allowOnly(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/ExampleStudio")));
		assertEquals("https://m.facebook.com/ExampleStudio", clickAndGetUri(info, R.id.facebookbutton).toString());
		assertEquals("https://mobile.twitter.com/ExampleStudio", clickAndGetUri(info, R.id.twitterbutton).toString());
		// The homepage address is not among the allowed intents, so nothing starts and the helper
		// gives null.
		assertNull(clickAndGetUri(info, R.id.homepagebutton));
	}

	@Test
	public void appearanceOptionsAreDisabledAndGetXlFallsBackToShareUrl() {
		controller.setup();
		Fragment appearance = page(1);
		// The page's minimum height must equal the pager's laid-out height. A zero height would
		// make the equality check meaningless, hence the positive check first.
		int pagerHeight = controller.get().findViewById(R.id.pager).getHeight();
		assertTrue(pagerHeight > 0);
		assertEquals(pagerHeight, appearance.getView().getMinimumHeight());
		for (int id : new int[] { R.id.spinnerInitialView, R.id.spinnerAnimate, R.id.spinnerFadeIn,
				R.id.seekBarPlanetRotation, R.id.seekBarOrbitRotation }) {
			assertFalse(appearance.getView().findViewById(id).isEnabled());
		}

		// Checking is off, so the first intent, the get_xl_url address, is recorded.
		assertEquals(appearance.getString(R.string.get_xl_url), clickAndGetUri(appearance, R.id.buttonGetXL).toString());
		Uri share = Uri.parse(appearance.getString(R.string.share_me_url));
		// Once only the share address resolves, the button must fall back to it.
		LauncherActivityTest.allowOnly(new Intent(Intent.ACTION_VIEW, share));
		assertEquals(share, clickAndGetUri(appearance, R.id.buttonGetXL));
	}

	@Test
	public void parallaxShowsStoredValuesOnResumeAndStoresChanges() {
		controller.setup();
		Fragment parallax = page(2);
		SeekBar strength = parallax.getView().findViewById(R.id.seekBarParallaxStrength);
		Spinner constraints = parallax.getView().findViewById(R.id.spinnerConstraints);
		// With no stored values the page shows 50 and "None".
		assertEquals(50, strength.getProgress());
		assertEquals("None", constraints.getSelectedItem());
		assertFalse(parallax.getView().findViewById(R.id.spinnerSwipeMode).isEnabled());
		assertFalse(parallax.getView().findViewById(R.id.spinnerMoveZoomOptions).isEnabled());

		preferences.edit().putInt("parallax_strength", 30).putBoolean("lock_x", true).commit();
		// Pausing and resuming makes the page reload stored values. Idling the main looper runs
		// any work it posted before the asserts.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, strength.getProgress());
		assertEquals("Lock X", constraints.getSelectedItem());

		// Index 3 must store both locks as true.
		constraints.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preferences.getBoolean("lock_x", false));
		assertTrue(preferences.getBoolean("lock_y", false));
		// Index 1 must clear lock_x and keep lock_y set.
		constraints.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(preferences.getBoolean("lock_x", true));
		assertTrue(preferences.getBoolean("lock_y", false));

		// Read without idling, so the progress change must be stored synchronously by its
		// listener.
		strength.setProgress(80);
		assertEquals(80, preferences.getInt("parallax_strength", 0));
	}
}

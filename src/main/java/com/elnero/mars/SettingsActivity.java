/*
 * Builds the settings screen with three tabs whose pages replace one another in R.id.pager. It
 * records every live instance in a static list, so code outside the screen can close them all
 * through finishAll. onCreate registers the instance and onDestroy unregisters it, so the list
 * holds only screens not yet destroyed.
 */
package com.elnero.mars;

import java.util.ArrayList;
import java.util.List;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Settings screen: one action-bar tab a page, each shown in R.id.pager. Opening it ends the first
 * launch, so the engine stops opening it.
 */
public class SettingsActivity extends Activity {

	/**
	 * Static, so it is shared by all instances. Nothing else adds to or removes from it.
	 */
	private static final List<SettingsActivity> open = new ArrayList<SettingsActivity>();

	/** Finishes every settings screen still open. */
	public static void finishAll() {
		for (SettingsActivity activity : open) {
			// finish only schedules destruction, so onDestroy's remove does not run inside this
			// loop and change the list while it is being iterated.
			activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		open.add(this);

		// commit writes synchronously, so the flag is already false when onCreate returns.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
			.putBoolean("firstlaunch", false).commit();

		ActionBar actionBar = getActionBar();
		// Tab mode is set first. Adding the first tab then selects it, which runs onTabSelected
		// and shows the Info page without an explicit selection.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		addTab(actionBar, "Info", new FragmentInfo());
		addTab(actionBar, "Appearance", new FragmentParametersAppearance());
		addTab(actionBar, "Parallax", new FragmentParametersParallax());
	}

	@Override
	protected void onDestroy() {
		open.remove(this);
		super.onDestroy();
	}

	private void addTab(ActionBar actionBar, String text, final Fragment page) {
		actionBar.addTab(actionBar.newTab().setText(text).setTabListener(new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				// Each tab reuses one fragment instance. replace removes whichever page was in the
				// pager before.
				ft.replace(R.id.pager, page);
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}
		}));
	}
}

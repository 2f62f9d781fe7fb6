/*
 * A live wallpaper service built on XMODWallpaperService. Each engine it creates passes "libMars"
 * to LibraryLoader.Load when it starts. If the firstlaunch preference is unset or true, the engine
 * also opens SettingsActivity. When an engine is destroyed, it calls SettingsActivity.finishAll
 * after the base teardown.
 */
package com.elnero.mars;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import com.xmodpp.core.LibraryLoader;
import com.xmodpp.nativeui.XMODWallpaperService;

public class Wallpaper extends XMODWallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new MyEngine();
	}
	
	public class MyEngine extends XMODWallpaperService.XMODWallpaperEngine {
		public MyEngine() {
			super("MyApplication");
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			SettingsActivity.finishAll();
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			
			LibraryLoader.Load(getApplicationContext(), "libMars");
			
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// Defaults to true, so a fresh install opens settings. This class never writes the
			// flag, so that must happen elsewhere to stop the behaviour.
			if (preferences.getBoolean("firstlaunch",true)) {
				// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
				// service context, not an activity.
				startActivity(new Intent(getApplicationContext(), SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		}
	}
	
}

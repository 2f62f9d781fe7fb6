/*
 * Acts as a launcher entry for the live wallpaper and shows no screen of its own. On resume it
 * asks the system to preview this app's Wallpaper service directly. If that throws, it opens the
 * general live wallpaper chooser and shows a custom toast naming the app to pick. If that also
 * throws, it shows a plain toast. In every case it then finishes.
 */
package com.elnero.mars;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

public class LauncherActivity extends Activity {

	@Override
	@SuppressLint("InlinedApi")
	protected void onResume() {
		super.onResume();
		
		try {
			// ComponentName needs the fully qualified class name, which getCanonicalName supplies.
			startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
			.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT
					, new ComponentName(getPackageName(), Wallpaper.class.getCanonicalName())));
		} catch (Exception e) {
			try {
				// NO_HISTORY keeps the chooser off the back stack once the user leaves it.
				Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				
				Toast toast = new Toast(this);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(getLayoutInflater().inflate(R.layout.pick_wallpaper_toast, null));
				
				TextView text = (TextView)toast.getView().findViewById(R.id.textViewPickWallpaperToast);
				text.setText(getString(R.string.pick_wallpaper_guide) + " \"" + getString(R.string.app_name) + "\"");
				
				toast.show();
			} catch (Exception e1) {
				Toast.makeText(this, getString(R.string.i_am_a_wallpaper) + " \"" + getString(R.string.app_name) + "\""
						, Toast.LENGTH_LONG).show();			
			}
		}
		
		// Finishing always, even after a failure, keeps this activity from lingering behind the
		// wallpaper screens.
		finish();
	}
	
}

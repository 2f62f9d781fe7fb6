/*
 * Binds a parallax strength seek bar and a constraints spinner to the default SharedPreferences.
 * Each user change is written straight back: the seek bar writes parallax_strength, and the
 * spinner writes lock_x and lock_y. onCreateView must run first to assign the fields. Then
 * onResume calls initUI, which reloads the saved values into the controls each time the fragment
 * comes back. Setting them there fires the listeners again, so the same values are written back
 * unchanged.
 */
package com.elnero.mars;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

public class FragmentParametersParallax extends ExpandingFragment {

	protected SharedPreferences preferences;
	protected SeekBar seekbarParallaxStrength;
	protected Spinner spinnerConstraints;

	protected void initUI () {
		// Defaults to 50 when no strength has been saved yet.
		seekbarParallaxStrength.setProgress(preferences.getInt("parallax_strength", 50));
		// Position encodes the locks: bit 0 = lock_y, bit 1 = lock_x
		spinnerConstraints.setSelection(
				  (preferences.getBoolean("lock_y", false) ?1:0)
				+ (preferences.getBoolean("lock_x", false) ?2:0));
	}
	
	/**
	 * The remaining spinners are disabled here, and the upgrade button works like the one on the
	 * appearance screen.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_parameters_parallax, container, false);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		
		seekbarParallaxStrength = (SeekBar) view.findViewById(R.id.seekBarParallaxStrength);
		seekbarParallaxStrength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Writes synchronously on every progress step, including the programmatic change
				// made by initUI, because fromUser is not checked.
				preferences.edit().putInt("parallax_strength", progress).commit();
			}
		});
		
		spinnerConstraints = (Spinner) view.findViewById(R.id.spinnerConstraints);
		spinnerConstraints.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// This is the inverse of initUI. Position 0 unlocks both axes, 1 locks y, 2 locks
				// x and 3 locks both. For example, position 2 gives lock_x=true and lock_y=false,
				// which initUI turns back into 0+2=2.
				preferences.edit()
					.putBoolean("lock_x", position == 2 || position == 3)
					.putBoolean("lock_y", position == 1 || position == 3)
					.commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		view.findViewById(R.id.spinnerSwipeMode).setEnabled(false);
		view.findViewById(R.id.spinnerMoveZoomOptions).setEnabled(false);
		
		View button = view.findViewById(R.id.buttonGetXL);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.get_xl_url)));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(getString(R.string.share_me_url))));
					} catch (Exception e1) {}
				}
			}
		});
		
		this.container = container;
		expand(view);
		
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so the controls reflect preferences that may have changed while
		// the fragment was hidden.
		initUI ();
	}

}

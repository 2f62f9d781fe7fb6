/*
 * Inflates the appearance settings screen and disables five of its controls, so they show but
 * cannot be changed. Its one live control is a button that opens the get_xl_url address. If that
 * fails, it tries the share_me_url address, and a second failure is ignored. The container is
 * stored and expand(view) is called last, after the view is fully wired.
 */
package com.elnero.mars;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentParametersAppearance extends ExpandingFragment {

	protected SharedPreferences preferences;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_parameters_appearance, container, false);
		
		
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
						// The fallback intent carries no task flags, unlike the first attempt.
						startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.share_me_url))));
					} catch (Exception e1) {}
				}
			}
		});
		
		// These controls stay visible but are locked, so no listeners are attached to them.
		view.findViewById(R.id.spinnerInitialView).setEnabled(false);
		view.findViewById(R.id.spinnerAnimate).setEnabled(false);
		view.findViewById(R.id.spinnerFadeIn).setEnabled(false);
		view.findViewById(R.id.seekBarPlanetRotation).setEnabled(false);
		view.findViewById(R.id.seekBarOrbitRotation).setEnabled(false);

		this.container = container;
		expand(view);
		
		return view;
	}
}

/*
 * Inflates the info screen, makes the links inside its two text views tappable, and wires four
 * buttons that each open an outside page with an ACTION_VIEW intent. Two buttons first try a URI
 * that a native social app handles and fall back to a mobile web address when startActivity throws
 * because no app claims that scheme. The homepage button reads its address from a string resource
 * and ignores any failure.
 */
package com.elnero.mars;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentInfo extends ExpandingFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_info, container, false);
		
		// Stored in the inherited field before expand(view) runs, the same order every fragment in
		// this package follows.
		this.container = container;
		expand(view);
		
		TextView textViewCopyright = (TextView) view.findViewById(R.id.textViewCopyright);
		// Without LinkMovementMethod, links in the text are drawn but do not react to taps.
		textViewCopyright.setMovementMethod(LinkMovementMethod.getInstance());
		
		TextView textViewCredits = (TextView) view.findViewById(R.id.textView1);
		textViewCredits.setMovementMethod(LinkMovementMethod.getInstance());
		
		View button = view.findViewById(R.id.facebookbutton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startActivity throws ActivityNotFoundException when no installed app handles the
				// native scheme, which sends control to the web fallback below.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
				} catch (Exception e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ExampleStudio")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			}
		});
		
		button = view.findViewById(R.id.plusbutton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExampleStudio")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
		
		button = view.findViewById(R.id.twitterbutton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same app-first, web-fallback pattern as the first button.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=ExampleStudio")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
				} catch (Exception e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/ExampleStudio")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			}
		});
		
		button = view.findViewById(R.id.homepagebutton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// If nothing can open the URL, the exception is swallowed and the click does
					// nothing.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.visit_homepage_url))));
				} catch (Exception e) {}
			}
		});
		
		return view;
	}
}

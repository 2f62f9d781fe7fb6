/*
 * Gives the settings pages a shared container whose current height becomes a view's minimum
 * height.
 */
package com.elnero.mars;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the settings pages. A page stores its container, then expand(view) makes the page fill it.
 */
public class ExpandingFragment extends Fragment {

	protected ViewGroup container;

	protected void expand(View view) {
		// The container must be assigned before this call. Before layout its height is 0, which
		// sets no minimum.
		view.setMinimumHeight(container.getHeight());
	}
}

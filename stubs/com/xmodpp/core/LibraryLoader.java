// Stand-in for the XMOD++ engine's library loader, which is not available here: it loads nothing.
package com.xmodpp.core;

import android.content.Context;

public class LibraryLoader {

	public static void Load(Context context, String library) {
	}
}

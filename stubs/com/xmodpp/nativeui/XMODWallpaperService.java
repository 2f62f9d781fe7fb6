// Stand-in for the XMOD++ engine's wallpaper service, which is not available here: a plain
// WallpaperService whose engine draws nothing.
package com.xmodpp.nativeui;

import android.service.wallpaper.WallpaperService;

public abstract class XMODWallpaperService extends WallpaperService {

	public class XMODWallpaperEngine extends Engine {

		public XMODWallpaperEngine(String name) {
		}
	}
}

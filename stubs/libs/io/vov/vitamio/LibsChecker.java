/*
 * Stand-in for Vitamio's LibsChecker (the Vitamio player library is not served by any registry):
 * Vitamio checks that its native decoders are unpacked; this stand-in plays through Android's own
 * MediaPlayer, which needs none, so the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity ctx) {
		// ctx is ignored; Vitamio may launch its library-unpacking activity with it.
		return true;
	}
}

package de.pelneren.ursai2actionbar;

import android.util.Log;

/**
 * Logs failures that the extension only reports and goes past.
 */
public class DebugUtil {

	/**
	 * Logs under ActionBar.LOG_TAG with the stack trace; the caller carries on.
	 */
	public static void LogExecption(Exception e) {
		Log.e(ActionBar.LOG_TAG, "Exception: " + e, e);
	}
}

package com.ixvonix.lib;

import android.util.Log;

import com.amazon.aps.ads.model.ApsLogLevel;

public final class ApsLogger
	{
	public static ApsLogLevel logLevel = ApsLogLevel.Warn;

	public static boolean debugEnabled;

	static {
	    // If the platform check fails in any way, debug output stays off and class initialisation
	    // still succeeds.
	    try {
	         debugEnabled = Log.isLoggable("test", 7);
	    } catch ( Throwable th ) {
	         debugEnabled = false;
	    }
	}

	/**
	 *	@param msg Message to write in the log
	 */
	static public void debug(String tag, String msg)
		{
		// Debug output needs the platform flag as well as a level at or below Debug.
		if (debugEnabled && (logLevel.intValue() <= ApsLogLevel.Debug.intValue()) && (logLevel != ApsLogLevel.Off))
			{
			Log.d(tag, msg);
			}
		}

	/**
	 *	@param msg Message to write in the log
	 */
	public static void error(String tag, String msg)
		{
		if (logLevel.intValue() != ApsLogLevel.Off.intValue())
			{
			Log.e(tag, msg);
			}
		}
	}

package com.ixvonix.lib;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/** A named logger: messages go to logcat under "name/tag", formatted with their arguments. */
public final class TaggedLogger {
    public enum Level {
        verbose(Log.VERBOSE), debug(Log.DEBUG), info(Log.INFO), warn(Log.WARN), error(Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    public final String name;

    public TaggedLogger(String name) {
        this.name = name;
    }

    public void log(Level level, String tag, String message, Object... args) {
        String text = String.valueOf(message);
        if (args != null && args.length > 0) {
            try {
                text = String.format(Locale.US, text, args);
            } catch (IllegalFormatException e) {
                text = text + " " + java.util.Arrays.toString(args);
            }
        }
        Log.println(level.priority, name + "/" + tag, text);
    }

    /** Logs message and the throwable's stack trace at error level under this logger's name. */
    public void error(String message, Throwable t) {
        Log.e(name, message, t);
    }
}

/*
 * Wraps android.util.Log so that info and error messages go out under one tag, fixed when the
 * logger is built.
 */
package com.milefen.gaming.utils;

import android.util.Log;

public class Logger {
    private final String mTag;

    public Logger(String tag) {
        mTag = tag;
    }

    public void infoLog(String msg) {
        Log.i(mTag, msg);
    }

    public void errorLog(String msg) {
        Log.e(mTag, msg);
    }
}

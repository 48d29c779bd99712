package com.esigame.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity a game's activity extends. It keeps the Application for code that has no context.
 */
public class EsigameActivity extends Activity {
    private static Application sApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sApplication = getApplication();
    }

    public static Application getCurrentApplication() {
        return sApplication;
    }
}

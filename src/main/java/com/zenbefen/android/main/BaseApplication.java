/*
 * Runs at process start, before any page, so the static context and Variable's screen values are
 * set before helpers read them.
 */
package com.zenbefen.android.main;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.zenbefen.android.main.common.Variable;

/**
 * Keeps the application context for the helpers and fills the display metrics in Variable.
 */
public class BaseApplication extends Application {
    private static Context context;

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // holds on to no single page.
        context = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Variable.WIDTH = metrics.widthPixels;
        Variable.DESITY = metrics.density;
    }
}

/*
 * Shared helpers: a network check, a new HTTP client and a blank-text test.
 */
package com.zenbefen.android.main.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenbefen.android.main.BaseApplication;

import net.tsz.afinal.FinalHttp;

public class Util {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no network at all, hence the null check
        // before isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static FinalHttp getFinalHttp() {
        // Each call builds a new client; no client is shared between requests.
        return new FinalHttp();
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        // trim strips every character up to U+0020, so " \t" counts as empty.
        return text == null || text.trim().length() == 0;
    }
}

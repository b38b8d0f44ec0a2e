/*
 * Looks up module URLs in the config.json asset, which is read once on first use and then kept; it
 * also opens the login page.
 */
package com.zenbefen.android.main.util;

import android.content.Context;
import android.content.Intent;

import com.zenbefen.android.main.BaseApplication;
import com.zenbefen.android.main.user.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class ConfigureUtils {
    /** Settings file in the assets: module sign → { key → URL }. */
    private static final String CONFIG_FILE = "config.json";
    private static JSONObject config;

    /**
     * The URL under key in the module named sign, or defaultUrl when either is absent.
     */
    public static String getModuleDataUrl(String sign, String key, String defaultUrl) {
        JSONObject module = getConfig().optJSONObject(sign);
        // With the "login" object present, optString gives the fallback only when the key is
        // missing. Without that object, defaultUrl comes back directly, so ("login", "login_url",
        // "") gives "".
        return module == null ? defaultUrl : module.optString(key, defaultUrl);
    }

    public static void goLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * synchronized so that two first callers cannot both read the file. BaseApplication.onCreate
     * must have run first, because its context opens the assets.
     */
    private static synchronized JSONObject getConfig() {
        if (config == null) {
            try (InputStream in = BaseApplication.getContext().getAssets().open(CONFIG_FILE)) {
                // The \A delimiter matches only at the start of the input, so next() returns the
                // whole file as one token.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                // A missing or malformed file becomes an unchecked exception and config stays
                // null, so the next call tries to read the file again.
                throw new IllegalStateException("unreadable " + CONFIG_FILE, e);
            }
        }
        return config;
    }
}

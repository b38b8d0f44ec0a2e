/*
 * Global values shared by pages and helpers through public static fields, with no locking; they
 * hold nothing until set, and the tests reset the login ones before each case.
 */
package com.zenbefen.android.main.common;

import com.zenbefen.android.main.user.base.ILoginCallBack;

public class Variable {
    /** Display width in pixels and density, set by BaseApplication. */
    public static int WIDTH;
    public static float DESITY;

    /** Token of the logged-in user; empty when nobody is logged in. */
    public static String SETTING_USER_TOKEN;

    /** Called by LoginActivity once the user has signed in. */
    public static ILoginCallBack LOGIIN_CALLBACK;
}

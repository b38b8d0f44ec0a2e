/*
 * Common base class for the app's pages; it adds nothing to Activity.
 */
package com.zenbefen.android.main;

import android.app.Activity;

public class BaseActivity extends Activity {
}

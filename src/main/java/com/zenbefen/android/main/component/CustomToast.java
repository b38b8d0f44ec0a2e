/*
 * Shows short toasts; the resource form first turns the id into text with the given context.
 */
package com.zenbefen.android.main.component;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}

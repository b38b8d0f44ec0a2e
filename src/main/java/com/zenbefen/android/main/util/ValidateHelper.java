/*
 * Tells a data answer from an error answer, and toasts the error text.
 */
package com.zenbefen.android.main.util;

import android.content.Context;

import com.zenbefen.android.main.common.Constants;
import com.zenbefen.android.main.component.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateHelper {
    /**
     * False for an empty answer or one that carries an ErrorCode; the latter's ErrorText is shown.
     */
    public static boolean isHogeValidData(Context context, String result) {
        // An empty answer is refused without a toast, as answersThatAreNoScoreEntries checks.
        if (Util.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Only the presence of the ErrorCode key counts, whatever its value.
            // {"ErrorCode":"EMPTY_LOGIN","ErrorText":"t"} toasts "t" and gives false.
            if (json.has(Constants.ERRORCODE)) {
                CustomToast.showToast(context, json.optString(Constants.ERRORTEXT));
                return false;
            }
        } catch (JSONException e) {
            // Not an object, so no error: list answers carry data only.
        }
        return true;
    }

    public static void showFailureError(Context context, String msg) {
        CustomToast.showToast(context, msg);
    }
}

/*
 * Shows a gained or lost score as a short toast near the centre of the screen.
 */
package com.zenbefen.android.main.share;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ShareCallBack {
    /**
     * Shows the score, signed by isAdd and followed by text, at the centre of the screen, moved
     * down by yOffset pixels.
     */
    public static void showScoreAnimofCenterText(Context context, String score, String text, int yOffset,
            boolean isAdd) {
        // For score "2", text "" and isAdd true the toast reads "+2"; with isAdd false it reads
        // "-2".
        Toast toast = Toast.makeText(context, (isAdd ? "+" : "-") + score + text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
    }
}

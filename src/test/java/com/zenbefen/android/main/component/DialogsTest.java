/*
 * Robolectric tests of MyDialog and MyProgressDialog: what they show, what they hide, and how
 * their buttons and cancel reach the given listeners.
 */
package com.zenbefen.android.main.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.main.common.Variable;
import com.zenbefen.android.yueqing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A plain Activity is enough to host the dialogs.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void myDialogShowsButtonsThatDismissThenCallTheirListener() {
        final MyDialog dialog = new MyDialog(activity);
        final List<String> calls = new ArrayList<String>();
        dialog.show("标题", "内容", new String[] {"确定", "取消"}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records whether the dialog was still showing when the listener ran, to prove the
                // dialog is dismissed first.
                calls.add("ok, showing " + dialog.getDialog().isShowing());
            }
        });
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        assertEquals("标题", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("内容", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        // The expected width is 80% of Variable.WIDTH, in integer arithmetic: a 480-pixel screen
        // gives 480 * 8 / 10 = 384.
        assertEquals(Variable.WIDTH * 8 / 10, shown.getWindow().getAttributes().width);
        // Variable.WIDTH must match the real display width, as BaseApplication sets it at start.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, Variable.WIDTH);
        LinearLayout row = (LinearLayout) shown.findViewById(R.id.btn_layout);
        // Buttons are laid out in the order given, so child 1 holds the second label.
        assertEquals("取消", ((TextView) row.getChildAt(1)).getText().toString());
        row.getChildAt(0).performClick();
        // Clicking the first button dismissed the dialog before the listener ran, hence "showing
        // false".
        assertEquals("[ok, showing false]", calls.toString());

        // show() is expected to reuse the same dialog, so shown and row still refer to what is on
        // screen.
        dialog.show();
        row.getChildAt(1).performClick();
        assertFalse(shown.isShowing());
        // The second button only dismisses; the listener belongs to the first button, so the count
        // stays 1.
        assertEquals(1, calls.size());
    }

    @Test
    public void myDialogWithoutButtonsOrTitleHidesThem() {
        // An empty title and no buttons should hide the title, its divider and the button row, and
        // keep the message.
        MyDialog dialog = new MyDialog(activity).setTitle("").setMessage("内容");
        dialog.show();
        Dialog shown = dialog.getDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_title).getVisibility());
        // The divider id comes from the com.dingdone.lib resources, not from the app's R.
        assertEquals(View.GONE, shown.findViewById(com.dingdone.lib.R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_msg).getVisibility());
    }

    @Test
    public void progressDlgCancelReachesListener() {
        final List<Object> cancelled = new ArrayList<Object>();
        // cancelled::add is the cancel listener. Dialog sends the cancel callback through the main
        // looper, hence the idle before counting.
        ProgressDialog dialog = MyDialog.showProgressDlg(activity, "t", "m", true, true, cancelled::add);
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled.size());
        // With a null listener, cancel must not throw.
        MyDialog.showProgressDlg(activity, "t", "m", true, true, null).cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressDialogHidesProgressUntilSet() {
        MyProgressDialog dialog = new MyProgressDialog(activity);
        dialog.setMessage("下载中");
        dialog.show();
        TextView progress = (TextView) dialog.findViewById(R.id.progress);
        assertEquals("下载中", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The percentage stays hidden until setProgress is first called.
        assertEquals(View.GONE, progress.getVisibility());
        dialog.setProgress(42);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // 42 is shown as "42 %", with a space before the sign.
        assertEquals("42 %", progress.getText().toString());
    }
}

/*
 * Builds a custom-styled dialog: the constructor inflates dialog_layout into a themed Dialog, and
 * chainable setters collect the title, message and buttons. show applies them, hides empty parts,
 * sizes the window to 80% of Variable.WIDTH and displays it. Each button is a MyButton that draws
 * its own separator lines and dismisses the dialog before running the caller's listener. A static
 * helper wraps ProgressDialog.show with a cancel listener that tolerates null.
 */
package com.zenbefen.android.main.component;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.main.common.Variable;
import com.zenbefen.android.yueqing.R;

public class MyDialog {
    private LinearLayout btn_layout;
    private View contentView;
    private TextView tv_title, tv_msg;
    private Context mContext;
    private String title;
    private String message;
    private Dialog alertDialog;
    private View divider;

    public MyDialog(Context context) {
        mContext = context;
        alertDialog = new Dialog(mContext, R.style.MyDialogStyle);
        // Inflated with a null parent, so the layout root's own layout params are dropped; the
        // window size is set later in show.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        btn_layout = (LinearLayout) contentView.findViewById(R.id.btn_layout);
        // The divider id comes from the library's R, while the other ids come from the app's R.
        divider = contentView.findViewById(com.dingdone.lib.R.id.divider);
        alertDialog.setContentView(contentView);

    }

    /**
     * setTitle and setMessage only store values; they reach the views when show runs.
     */
    public MyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MyDialog addButton(String msg, final android.view.View.OnClickListener clickListener) {
        // Only the first button added gets isLeft true. For example, with two buttons the first
        // draws just a top line and the second adds a left edge, which separates them.
        MyButton button = new MyButton(mContext, btn_layout.getChildCount() == 0);
        button.setText(msg);
        button.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closed; a null listener just closes it.
                alertDialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        btn_layout.addView(button);
        return this;
    }

    public Dialog getDialog() {
        return alertDialog;
    }

    public void show() {
        // With no buttons added, the whole button bar is hidden.
        if (btn_layout.getChildCount() == 0) {
            btn_layout.setVisibility(View.GONE);
        }

        // An empty title hides both the title and its divider line.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        // For example, a WIDTH of 1080 gives 864; the cast drops fractions, so 1079 gives 863
        // rather than 863.2.
        int width = (int) (Variable.WIDTH * 0.8);
        alertDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_msg.setText(message);
        alertDialog.show();
    }

    /**
     * Button texts are paired with listeners by index. A missing listener becomes null, so with
     * two texts and one listener the second button only closes the dialog. Extra listeners are
     * ignored, and these buttons are added after any already added.
     */
    public void show(String title, String msg, String[] btnTxts, android.view.View.OnClickListener... listener) {
        setTitle(title);
        setMessage(msg);
        int size = btnTxts.length;
        for (int i = 0; i < size; i++) {
            addButton(btnTxts[i], listener.length > i ? listener[i] : null);
        }
        show();
    }

    public static ProgressDialog showProgressDlg(Context context, String title, String message, boolean indeterminate,
            boolean cancelable, final DialogInterface.OnCancelListener lCancel) {
        // Returns a dialog that is already showing; lCancel may be null, in which case cancelling
        // just closes it.
        return ProgressDialog.show(context, title, message, indeterminate, cancelable,
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (lCancel != null) {
                            lCancel.onCancel(dialog);
                        }
                    }
                });
    }

    /**
     * Each button is built with width 0 and weight 1, so all buttons split the bar's width
     * equally.
     */
    private static class MyButton extends Button {
        private boolean isLeft;

        public MyButton(Context context, boolean isLeft) {
            super(context);
            this.isLeft = isLeft;
            setBackgroundResource(R.drawable.button_dialog);
            setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // TextView.setTextSize with a bare number uses scaled pixels.
            setTextSize(12);
            setTextColor(Color.DKGRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#cdcdcd"));
            // Stroke width equals Variable.DESITY, so the line thickness follows that value.
            paint.setStrokeWidth(1 * Variable.DESITY);
            // Every button draws a line along its top edge across its full width.
            canvas.drawLine(0, 0, getWidth(), 0, paint);

            if (!isLeft) {
                // Only buttons after the first draw a vertical line on their left edge.
                canvas.drawLine(0, 0, 0, getHeight(), paint);
            }
        }
    }

}

/*
 * Shows a dialog built from progress_layout with a message line and a percentage line; the first
 * setProgress call makes the percentage visible.
 */
package com.zenbefen.android.main.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.yueqing.R;

public class MyProgressDialog extends Dialog {
    private TextView message, progress;
    private View view;

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public MyProgressDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.progress_layout, null);
        message = (TextView) view.findViewById(R.id.message);
        progress = (TextView) view.findViewById(R.id.progress);
        setContentView(view);
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    public void setProgress(int progress) {
        this.progress.setVisibility(View.VISIBLE);
        // For example, 42 shows as "42 %"; the value is shown as given, with no range check.
        this.progress.setText(progress + " %");
    }
}

/*
 * Chainable wrapper around a Dialog with a message and up to two buttons. builder has to run
 * first: it creates the dialog and hides both buttons, and every other method uses what it made. A
 * button shows only once its setter is called.
 */
package com.braralix.tfive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braralix.guo.R;

public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private Button btnPos;
    private Button btnNeg;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.view_alert_dialog);
        txtMsg = (TextView) dialog.findViewById(R.id.txt_msg);
        btnPos = (Button) dialog.findViewById(R.id.btn_pos);
        btnNeg = (Button) dialog.findViewById(R.id.btn_neg);
        // GONE, not invisible, so a button that is never set takes no space.
        btnPos.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        return this;
    }

    /**
     * false keeps the back key and outside taps from closing the dialog.
     */
    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    /**
     * A null listener still gives a working button that just closes the dialog. The caller's
     * listener runs first, while the dialog is still showing.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

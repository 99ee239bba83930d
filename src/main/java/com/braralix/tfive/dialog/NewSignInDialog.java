/*
 * builder fills the consecutive-day count and today's gold from SignInModel and wires the button
 * to a SignInTask for the activity. show, isShowing and dismiss act on the dialog that builder
 * creates, so builder has to run first.
 */
package com.braralix.tfive.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.model.SignInModel;
import com.braralix.tfive.task.SignInTask;

/**
 * 每日签到: 显示奖励, 点击签到后关闭.
 */
public class NewSignInDialog {
    private MainActivity activity;
    private SignInModel model;
    private Dialog dialog;

    public NewSignInDialog(MainActivity activity, SignInModel model) {
        this.activity = activity;
        this.model = model;
    }

    public NewSignInDialog builder() {
        // Model values are read once here, so later changes to the model do not reach the open
        // dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_in, null);
        ((TextView) view.findViewById(R.id.tv_sign_days)).setText("已连续签到" + model.getDays() + "天");
        ((TextView) view.findViewById(R.id.tv_sign_gold)).setText("今日签到奖励 " + model.getGold() + " 金币");
        view.findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the request; closing the dialog is left to dismiss.
                new SignInTask(activity).request();
            }
        });
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        return this;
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

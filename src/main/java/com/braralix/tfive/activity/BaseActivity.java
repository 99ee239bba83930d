/*
 * Base for the app's screens. Each instance adds itself to a static list in onCreate and leaves it
 * in onDestroy, which lets finishAllActivities close the whole stack. reLogin uses that to close
 * every screen after wiping the stored user. The class also offers a title layout, toasts and
 * dialogs.
 */
package com.braralix.tfive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braralix.guo.R;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Holds each live BaseActivity from onCreate to onDestroy as a strong reference, so removal in
     * onDestroy keeps the list from holding dead screens.
     */
    private static final List<BaseActivity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    public static void finishAllActivities() {
        // Loops over a copy so that removals made by onDestroy cannot disturb the iteration.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    protected void setTitleContent(String title) {
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.title_name)).setText(title);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String msg) {
        new AlertDialog(this).builder().setMsg(msg).setPositiveButton("确定", null).show();
    }

    public void showAlertDialog(String msg, String leftText, View.OnClickListener left, String rightText,
                                View.OnClickListener right) {
        new AlertDialog(this).builder().setMsg(msg).setNegativeButton(leftText, left)
                .setPositiveButton(rightText, right).show();
    }

    public void dismissLoadingDialog() {
    }

    /**
     * Order matters: session and stored user are cleared first, then every screen is finished, and
     * StartActivity, finding no stored user, logs in again by device id.
     */
    public void reLogin() {
        UserSession.clear();
        UserDao.getInstance(this).deleteUser();
        finishAllActivities();
        startActivity(new Intent(this, StartActivity.class));
    }
}

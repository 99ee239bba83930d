/*
 * Background task that posts a new call fee for the signed-in user to user/fee/update. On success
 * it stores the fee in the session and the local database, shows it on the fragment and closes the
 * fragment's dialog; otherwise it toasts the server message.
 */
package com.braralix.tfive.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.fragment.TabMeFragment;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.HttpClient;
import com.braralix.tfive.net.ViewResult;

/**
 * execute("fee", value): saves the call price on the server, then in the session and on the me tab.
 */
public class FeeUpdateTask extends AsyncTask<String, Void, ViewResult> {
    private TabMeFragment fragment;
    /**
     * Set in doInBackground so that onPostExecute applies the same parsed value.
     */
    private int fee;

    public FeeUpdateTask(TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ViewResult doInBackground(String... params) {
        // params[1] must be an integer string; it is parsed before the request, so a bad value
        // throws before anything is sent.
        fee = Integer.parseInt(params[1]);
        // params[0] becomes the field name, so execute("fee", "30") sends userId together with
        // fee=30.
        return HttpClient.post("user/fee/update", BaseTask.params("userId", UserSession.getUser().getUserId() + "", params[0], params[1]));
    }

    @Override
    protected void onPostExecute(ViewResult result) {
        if (result.isSuccess()) {
            UserSession.getUser().setFee(fee);
            // Runs after the session update, so the stored user carries the new fee.
            UserDao.getInstance(fragment.getActivity()).saveOrUpdateUser(UserSession.getUser());
            fragment.showCallPrice(fee);
            fragment.dismissDialog();
        } else {
            Toast.makeText(fragment.getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}

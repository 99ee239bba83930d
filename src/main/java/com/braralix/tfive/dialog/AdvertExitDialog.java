/*
 * showDialog builds a new dialog on each call from the advert's image and app name. Download hands
 * the advert to DownloadService and closes the dialog; leave closes it, finishes every activity
 * through BaseActivity and then calls AdvertUtil.dstoryInstance.
 */
package com.braralix.tfive.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.download.DownloadService;
import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.util.AdvertUtil;
import com.bumptech.glide.Glide;

/**
 * 退出广告: 下载该应用, 或者离开(关闭所有页面).
 */
public class AdvertExitDialog {
    private BaseActivity activity;
    private AdvertsModel advert;

    public AdvertExitDialog(BaseActivity activity, AdvertsModel advert, int type) {
        this.activity = activity;
        this.advert = advert;
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_advert_exit, null);
        Glide.with(activity).load(advert.getImage()).into((ImageView) view.findViewById(R.id.iv_advert_image));
        ((TextView) view.findViewById(R.id.tv_advert_name)).setText(advert.getAppName());
        // Final so both click handlers below can dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        view.findViewById(R.id.btn_advert_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs in the service, so closing the dialog right after does not
                // stop it.
                DownloadService.startDownload(advert, activity);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_advert_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, while its activity is still alive, and only then are all
                // activities finished.
                dialog.dismiss();
                BaseActivity.finishAllActivities();
                AdvertUtil.dstoryInstance();
            }
        });
        dialog.show();
    }
}

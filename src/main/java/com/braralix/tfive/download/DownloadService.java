/*
 * startDownload puts the advert's download URL and app name in an intent and starts the service.
 * Each onStartCommand runs one download on a new thread and then stops with its own start id. The
 * file is named after the URL's last path segment, and the outcome is only logged.
 */
package com.braralix.tfive.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载广告应用的安装包到应用自己的目录, 下载完成后停止.
 */
public class DownloadService extends Service {

    public static void startDownload(AdvertsModel advert, Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("downloadUrl", advert.getDownloadUrl());
        intent.putExtra("appName", advert.getAppName());
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("downloadUrl");
        final String appName = intent.getStringExtra("appName");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, appName);
                // stopSelf with this start id does nothing if a later start has arrived, so an
                // earlier download that finishes leaves a newer one running.
                stopSelf(startId);
            }
        }).start();
        // The service is not restarted after its process is killed, so an interrupted download is
        // not retried.
        return START_NOT_STICKY;
    }

    private void download(String url, String appName) {
        File dir = getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable.
        if (dir == null) dir = getFilesDir();
        // A URL ending in /app.apk saves as app.apk; an existing file of that name is overwritten.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            LogUtil.d(appName + "下载完成: " + file);
        } catch (IOException e) {
            LogUtil.d(appName + "下载失败: " + e.getMessage());
        }
    }
}

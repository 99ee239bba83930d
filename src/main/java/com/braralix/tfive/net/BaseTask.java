/*
 * post runs HttpClient.post on a shared thread pool, then hops back to the main looper and calls
 * onSuccess or onFailure according to result.isSuccess(). Subclasses must implement onSuccess;
 * onFailure does nothing unless overridden.
 */
package com.braralix.tfive.net;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask {
    /**
     * Shared by every task; cached, so it adds threads as requests need them and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments in pairs: params("a", "1", "b", "2") gives {a=1, b=2}. An odd
        // trailing key is dropped, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    protected void post(final String path, final Map<String, String> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ViewResult result = HttpClient.post(path, params);
                // Callbacks update views, so they are posted to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccess()) {
                            onSuccess(result);
                        } else {
                            onFailure(result);
                        }
                    }
                });
            }
        });
    }

    protected abstract void onSuccess(ViewResult result);

    protected void onFailure(ViewResult result) {
    }
}

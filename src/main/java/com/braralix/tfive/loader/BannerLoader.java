/*
 * loadBanners posts banner/list with no parameters; on success the response data is parsed as a
 * BannerModel list and given to showBanner. Failures use BaseTask's empty onFailure.
 */
package com.braralix.tfive.loader;

import com.braralix.tfive.activity.fragment.TabMainFragment;
import com.braralix.tfive.model.BannerModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

/**
 * 横幅 (banner/list).
 */
public class BannerLoader extends BaseTask {
    private TabMainFragment fragment;

    public BannerLoader(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns at once; the result arrives later on the main thread.
     */
    public void loadBanners() {
        post("banner/list", params());
    }

    @Override
    protected void onSuccess(ViewResult result) {
        fragment.showBanner(JsonUtil.Json2List(String.valueOf(result.getData()), BannerModel.class));
    }
}

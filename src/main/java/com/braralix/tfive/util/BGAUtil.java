/*
 * Installs the refresh library's normal view holder, built from the caller's context, on a
 * BGARefreshLayout; each call creates a new holder.
 */
package com.braralix.tfive.util;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class BGAUtil {

    /**
     * The normal pull-down holder, with load-more enabled.
     */
    public static void setPullHolder(BGARefreshLayout layout, Context context) {
        layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
    }
}

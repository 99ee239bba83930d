/* Stand-in for the XG push SDK: registerPush answers at once with a token made from the account; no network. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess("xg-token-" + account, 0);
    }
}

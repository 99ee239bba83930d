/* Part of the small working replacement for the Tencent IM SDK (see TIMManager). */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

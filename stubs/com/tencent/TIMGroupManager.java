/* Part of the small working replacement for the Tencent IM SDK (see TIMManager): group joins recorded by the stub server. */
package com.tencent;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager.answer(TIMManager.post("im/group/join", "userId", TIMManager.getInstance().getLoginUser(), "groupId", groupId), callBack);
    }
}

/*
 * One-to-one chat screen keyed by a numeric peer id taken from the intent. The title is the
 * friend's nick from UserDao, or the raw id when no friend is stored, and the screen hosts two
 * emoji fragments. A selected face code goes out as a text message to the C2C conversation with
 * that peer, and a failed send is only logged.
 */
package com.braralix.tfive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.fragment.FreeEmojiFragment;
import com.braralix.tfive.activity.fragment.LevelEmojiFragment;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.util.LogUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

/**
 * 单聊,带表情面板
 */
public class ChatActivity extends BaseActivity {
    /**
     * Read from the "peerId" extra; 0 when the extra is missing.
     */
    private long peerId;

    public static void start(Context context, long peerId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("peerId", peerId);
        context.startActivity(intent);
    }

    /**
     * Variant for callers that want onActivityResult with their own request code.
     */
    public static void start(Activity activity, long peerId, int requestCode) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("peerId", peerId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        peerId = getIntent().getLongExtra("peerId", 0);
        UserModel friend = UserDao.getInstance(this).getFriend(peerId);
        ((TextView) findViewById(R.id.chat_title)).setText(friend != null ? friend.getNick() : String.valueOf(peerId));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.free_emoji_container, new FreeEmojiFragment())
                .add(R.id.level_emoji_container, new LevelEmojiFragment())
                .commit();
    }

    /**
     * 发送表情
     */
    public void onFaceImgSelected(String code) {
        // The face code is sent as the message text, to the conversation named by the peer id's
        // decimal string.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(peerId))
                .sendTextMessage(code, new TIMCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.d("send face failed: " + msg);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
    }
}

/*
 * List adapter over IM conversations. Each row shows the peer's nick from UserDao, or the raw peer
 * string when no friend is stored, plus an unread badge hidden at zero. setConversations swaps in
 * a whole list and removeItem deletes one entry, and each refreshes the view afterwards.
 */
package com.braralix.tfive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.model.UserModel;
import com.tencent.TIMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 */
public class ConversationAdapter extends BaseAdapter {
    private Context context;
    private List<TIMConversation> conversations = new ArrayList<>();

    public ConversationAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied, so removeItem also changes the caller's list.
     */
    public void setConversations(List<TIMConversation> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        conversations.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public TIMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied, and every field is rewritten
        // below so a reused row shows no stale data.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_conversation, null);
        }
        TIMConversation conversation = getItem(position);
        // Peers are parsed as a long, so they are expected to be decimal user ids such as "1024".
        UserModel friend = UserDao.getInstance(context).getFriend(Long.parseLong(conversation.getPeer()));
        TextView nick = (TextView) convertView.findViewById(R.id.text_nick);
        nick.setText(friend != null ? friend.getNick() : conversation.getPeer());
        TextView unread = (TextView) convertView.findViewById(R.id.text_unread);
        long num = conversation.getUnreadMessageNum();
        unread.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        unread.setText(String.valueOf(num));
        return convertView;
    }
}

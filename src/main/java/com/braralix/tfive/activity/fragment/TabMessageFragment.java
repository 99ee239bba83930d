/*
 * Shows the message tab: a ListView of instant-messaging conversations below a call-records header
 * and, when adverts exist, an advert header. Loading is started through
 * MainActivity.loadConversations and ConversationLoader, and showConversations puts a list into
 * the adapter. A broadcast receiver starts a reload when a private message is received or a
 * refresh is requested. Because headers sit above the rows, headerCount is subtracted from each
 * list position before indexing the adapter. Tapping a row opens a chat or the dynamic-message
 * screen, and a long press offers to delete the conversation.
 */
package com.braralix.tfive.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braralix.guo.R;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.AppAdvertActivity;
import com.braralix.tfive.activity.CallRecordsActivity;
import com.braralix.tfive.activity.ChatActivity;
import com.braralix.tfive.activity.DynamicMessageActivity;
import com.braralix.tfive.activity.FriendActivity;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.adapter.ConversationAdapter;
import com.braralix.tfive.dialog.AlertDialog;
import com.braralix.tfive.enums.SystemUid;
import com.braralix.tfive.loader.ConversationLoader;
import com.braralix.tfive.manager.MessageManager;
import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.util.AdvertUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.List;

public class TabMessageFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	@Bind(R.id.back)
	TextView back;
	@Bind(R.id.more)
	TextView more;
	@Bind(R.id.title_name)
	TextView title_name;
	@Bind(R.id.recyclerview_list)
	ListView listView;
	public MainActivity activity;
	TextView callCountView;
	TextView adDescView;
	ConversationAdapter conversationAdapter;
	private View callHeaderView;
	private View adHeaderView;
	private RelativeLayout adLayout;
	private List<AdvertsModel> adverts;
	// number of list headers placed before the conversations
	private int headerCount=0;

	public TabMessageFragment() {
		super(R.layout.fragment_tab_message);
	}

	@Override
	protected void initViews() {
		activity = (MainActivity) getActivity();
		back.setVisibility(View.GONE);
		title_name.setText("消息");
		more.setText("好友");
		more.setVisibility(View.VISIBLE);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FriendActivity.start(TabMessageFragment.this.activity, UserSession.getUser().getUserId(), 5);
			}
		});
		conversationAdapter = new ConversationAdapter(activity);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Both headers are inflated here, but the advert header joins the list only if
		// initAdHeader finds adverts.
		callHeaderView = View.inflate(getContext(), R.layout.include_message_banner, null);
		adHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.message_adhead_view, null);
		adLayout = (RelativeLayout) adHeaderView.findViewById(R.id.rl_ad);
		adDescView = (TextView) adHeaderView.findViewById(R.id.tv_desc);
		callCountView = (TextView) callHeaderView.findViewById(R.id.tv_call_num);
		callHeaderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CallRecordsActivity.class);
				startActivity(intent);
			}
		});
		// Headers go in before setAdapter, since older ListView versions reject addHeaderView
		// afterwards. headerCount counts each header that is added.
		listView.addHeaderView(callHeaderView);
		headerCount++;
		initAdHeader();
		listView.setAdapter(conversationAdapter);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE");
		intentFilter.addAction("com.langu.aiai.REFRESH_PRIVATE_MESSAGE");
		// Unregistered in onDestroy. The actions here must match the ones messageReceiver checks.
		getContext().registerReceiver(messageReceiver, intentFilter, getContext().getPackageName() + ".permission.BROADCAST", null);
	}

	@Override
	protected void initData() {
		// Starts the first load through the hosting MainActivity.
		activity.loadConversations();
	}

	public void showConversations(List<TIMConversation> list) {
		// A null list is ignored, and the adapter stays null until initViews runs.
		if (list != null && conversationAdapter != null) {
			conversationAdapter.setConversations(list);
		}
	}

	@Override
	protected void onFragmentVisible() {
	}

	@Override
	protected void onFragmentHidden() {
	}

	@Override
	public void onResume() {
		super.onResume();
		MessageManager.getInstance().refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getContext().unregisterReceiver(messageReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void setUnreadCount(int count) {
		// Zero hides the badge but keeps its space. Any other count, for example 3, is shown as
		// text.
		if (count == 0) {
			callCountView.setVisibility(View.INVISIBLE);
		} else {
			callCountView.setVisibility(View.VISIBLE);
			callCountView.setText(count + "");
		}
	}

	@Override
	public void onStart() {
		// Starts a fresh load on every start, before the framework's own onStart.
		new ConversationLoader(this).loadConversations();
		super.onStart();
	}

	BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE")
					|| action.equals("com.langu.aiai.REFRESH_PRIVATE_MESSAGE")) {
					// Reloads the whole list rather than updating single rows.
					activity.loadConversations();
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored while the adapter is empty, and then only headers can be tapped.
		if (conversationAdapter.getCount()>0) {
			// Example: with two headers, list position 3 is adapter item 1.
			TIMConversation item = conversationAdapter.getItem(position-headerCount);
			// The peer id is stored as text and parsed here. For the dynamic-message system
			// account, the conversation is marked read and the list reloaded before its screen
			// opens. Every other peer opens a one-to-one chat.
			long peerId = Long.parseLong(item.getPeer());
			if (peerId ==SystemUid.DYNAMIC.getUserId()) {
				item.setReadMessage();
				activity.loadConversations();
				DynamicMessageActivity.start(getContext());
			}else {
				ChatActivity.start(getActivity(), peerId,10086);//单聊
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		Log.d("TAG", "总数="+conversationAdapter.getCount()+"-----position="+position);
		// Uses the same header offset as onItemClick. The nickname in the prompt comes from the
		// pressed row's text_nick view.
		final TIMConversation conversation = conversationAdapter.getItem(position-headerCount);
		TextView nickView = (TextView) view.findViewById(R.id.text_nick);
		new AlertDialog(getContext()).builder().setMsg("确定删除与" + nickView.getText().toString() + "的会话吗?")
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deletes the conversation and its local messages through TIMManager, then
						// removes the row at the same offset position without a reload.
						TIMManager.getInstance().deleteConversationAndLocalMsgs(conversation.getType(), conversation.getPeer());
						conversationAdapter.removeItem(position-headerCount);
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	/**
	 * 初始化广告数据
	 * 如果没有，不添加该头布局
	 */
	private void initAdHeader() {
		adverts = AdvertUtil.getInstance().getMessageAD();
		if (adverts == null || adverts.size() == 0) {
			return;
		}

		// Only the first advert fills the header text, and a click on the header opens
		// AppAdvertActivity.
		adDescView.setText("【" + adverts.get(0).getAppName() + "】" + adverts.get(0).getDesc());

		adLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AppAdvertActivity.class);
				startActivity(intent);
			}
		});
		// headerCount grows only on this path, which keeps the position offsets in step with the
		// headers actually shown.
		listView.addHeaderView(adHeaderView);
		headerCount ++;
	}
}

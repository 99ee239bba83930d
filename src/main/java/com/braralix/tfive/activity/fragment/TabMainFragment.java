/*
 * Shows a two-column grid of users with pull-to-refresh, paging, an optional banner header and a
 * voice clip per user. A refresh resets page to 1 and asks UserListLoader for direction 1. Loading
 * more asks for direction 2 at the current page, guarded by loadingMore. The loaders' replies
 * reach showUsers, showBanner and finishRefresh, which update the adapter, the page counter and
 * the guards. Voice playback goes through one MusicPlayer, whose callbacks animate whichever
 * ImageView onVoiceClick last stored in soundImage.
 */
package com.braralix.tfive.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.flyco.banner.banner.SimpleImageBanner;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.braralix.guo.R;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.activity.MatchingActivity;
import com.braralix.tfive.activity.NewRankActivity;
import com.braralix.tfive.activity.PersonInfoActivity;
import com.braralix.tfive.adapter.UserListAdapter;
import com.braralix.tfive.loader.BannerLoader;
import com.braralix.tfive.loader.UserListLoader;
import com.braralix.tfive.model.BannerModel;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.util.BGAUtil;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.util.music.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

public class TabMainFragment extends BaseLazyFragment implements BGAOnRVItemClickListener,
		BGARefreshLayout.BGARefreshLayoutDelegate, UserListAdapter.OnVoiceClickListener {
	@Bind(R.id.recyclerview_list)
	RecyclerView recyclerview_list;
	@Bind(R.id.recyclerview_refresh)
	BGARefreshLayout recyclerview_refresh;
	@Bind(R.id.text_list_none)
	TextView text_list_none;

	public BaseActivity activity;
	/**
	 * Stays true until a non-empty banner list arrives. While true, a refresh with type 1 also
	 * requests banners.
	 */
	private boolean bannerPending = true;
	private SimpleImageBanner bannerView;
	/**
	 * Set when a load-more request is sent and cleared only in finishRefresh. While it is set,
	 * further load-more events send nothing.
	 */
	private boolean loadingMore;
	private UserListAdapter adapter = null;
	/**
	 * Next page to request. A refresh resets it to 1. showUsers advances it only on a non-empty list,
	 * so an empty reply makes the next request ask for the same page again.
	 */
	private int page = 1;
	/**
	 * Passed to UserListLoader as the first argument. Only type 1 also asks for banners on
	 * refresh.
	 */
	private int type = 1;
	private View rootView;
	private MusicPlayer musicPlayer = null;
	/**
	 * Icon of the clip last clicked. The player callbacks animate it, so onVoiceClick must set it
	 * before playUrl starts a clip.
	 */
	private ImageView soundImage;
	/**
	 * Used only in log output.
	 */
	private int playingPosition;
	/**
	 * True from onPrepared until stop or completion. onVoiceClick checks it to stop a running clip
	 * first.
	 */
	private boolean playing;

	public void setType(int type) {
		this.type = type;
	}

	public TabMainFragment() {
		super(R.layout.fragment_tab_main);
	}

	@Override
	protected void initViews() {
		activity = (BaseActivity) getActivity();
		musicPlayer = new MusicPlayer(getActivity(), null);
		// Each callback drives the icon in soundImage. onPrepared starts playback and the
		// animation. Stop and completion halt the animation and go back to frame 0, so the icon
		// shows its idle image.
		musicPlayer.setOnMusicListener(new MusicPlayer.OnMusicListener() {

			@Override
			public void stoped() {
				Log.d("TAG", "停止" + "=============" + playingPosition);
				playing = false;
				((AnimationDrawable) soundImage.getDrawable()).stop();
				((AnimationDrawable) soundImage.getDrawable()).selectDrawable(0);
			}

			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.d("TAG", "点击开始" + "=============" + playingPosition);
				playing = true;
				mp.start();
				((AnimationDrawable) soundImage.getDrawable()).start();
			}

			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.d("TAG", "完成" + "=============" + playingPosition);
				playing = false;
				((AnimationDrawable) soundImage.getDrawable()).stop();
				((AnimationDrawable) soundImage.getDrawable()).selectDrawable(0);
			}

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
			}
		});
		recyclerview_refresh.setDelegate(this);

		BGAUtil.setPullHolder(recyclerview_refresh, activity);
		adapter = new UserListAdapter(recyclerview_list, activity);
		adapter.setOnRVItemClickListener(this);
		adapter.setOnVoiceClickListener(this);

		// Two columns. The list gets the header-and-footer wrapper, so the banner header and the
		// footer added later appear around the user rows.
		GridLayoutManager manager = new GridLayoutManager(activity, 2);
		recyclerview_list.setLayoutManager(manager);
		recyclerview_list.setAdapter(adapter.getHeaderAndFooterAdapter());

	}

	@Override
	protected void initData() {
		// The refresh layout reports the start to the delegate set in initViews, which sends the
		// first user request.
		beginRefresh();
		addFooter();
	}

	@Override
	protected void onFragmentVisible() {
	}

	@Override
	protected void onFragmentHidden() {
	}

	/**
	 * Adds the spacer layout as a footer below the users.
	 */
	private void addFooter() {
		adapter.addFooterView(View.inflate(getContext(), R.layout.include_space, null));
	}

	public void showBanner(final List<BannerModel> banners) {
		if (banners != null && banners.size() > 0) {
			// Cleared before anything else, so later refreshes stop requesting banners.
			bannerPending = false;
			// URLs keep the order of banners, so the position a click reports indexes the same
			// entry in banners.
			final List<String> imageUrls = new ArrayList<String>();
			for (BannerModel model : banners)
				imageUrls.add(model.getImage());
			rootView = View.inflate(getContext(),
					R.layout.include_banner, null);
			bannerView = (SimpleImageBanner) rootView.findViewById(R.id.sib_simple_usage);
			rootView.setVisibility(View.VISIBLE);
			bannerView.a(imageUrls).b();
			bannerView.setOnItemClickL(new BaseBanner.OnItemClickL() {
				@Override
				public void onItemClick(int position) {
					// Type 1 opens MatchingActivity for a result with request code 1, type 2 opens
					// NewRankActivity, and any other type does nothing.
					switch (banners.get(position).getType()) {
					case 1:
						Intent intent = new Intent(getActivity(), MatchingActivity.class);
						startActivityForResult(intent, 1);
						break;
					case 2:
						Intent intent2 = new Intent(getActivity(), NewRankActivity.class);
						startActivity(intent2);
						break;
					default:
						break;
					}
				}
			});
			// The header is added only when the stored CHAT_FREESWITCH value differs from 1. With
			// no stored value the default is 1, so no banner header appears, although
			// bannerPending has already been cleared.
			if (PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1)!=1) {
				adapter.addHeaderView(rootView);
				// addHeaderView tells the list nothing; users already shown would keep their old rows.
				adapter.getHeaderAndFooterAdapter().notifyDataSetChanged();
			}
		}
	}

	public void beginRefresh() {
		// Null before the views are bound and after unbind; in that case the call does nothing.
		if (recyclerview_refresh != null) {
			recyclerview_refresh.beginRefreshing();
		}
	}

	/**
	 * Direction 1 replaces the list and any other value appends. Example: a refresh at page 1 that
	 * returns 10 users sets page to 2 and replaces the rows. A following load-more that returns an
	 * empty list leaves page at 2 and the rows unchanged, while an empty refresh clears them.
	 */
	public void showUsers(List<UserModel> list, int direction) {
		if (list != null && list.size() > 0) {
			page++;
			Log.d("Page", "page==============================" + page);
			if (direction != 1) {
				adapter.addMoreData(list);
			} else {
				adapter.clear();
				adapter.setData(list);
			}
		}else{
			if(direction == 1){
				adapter.clear();
			}
		}
	}

	public void finishRefresh() {
		// Ends both indicators, whichever one is running.
		recyclerview_refresh.endRefreshing();
		recyclerview_refresh.endLoadingMore();
		// Clears the guard set when loading more, so the next page can be requested.
		loadingMore = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Releases the player before the fragment is torn down. It is null only if initViews never
		// ran.
		if (musicPlayer != null) musicPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {
		// position indexes the adapter's data list; a null entry opens nothing.
		UserModel model = adapter.getData().get(position);
		if (model != null) {
			PersonInfoActivity.start(activity, model.getUserId());
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// page resets before the request, so loadUsers gets page 1 with direction 1, and showUsers
		// then replaces the list.
		page = 1;
		new UserListLoader(this).loadUsers(type, page, 1);
		if (bannerPending && type == 1) {
			new BannerLoader(this).loadBanners();
		}
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		if (!loadingMore) {
			loadingMore = true;
			// Direction 2 makes showUsers append. page already points at the next page because
			// each non-empty reply advanced it.
			new UserListLoader(this).loadUsers(type, page, 2);
		}
		return false;
	}

	@Override
	public void onVoiceClick(ImageView image, int position) {
		// Stops the running clip and resets the previous icon before soundImage moves to the new
		// one.
		if (playing) {
			musicPlayer.stop();
			((AnimationDrawable) soundImage.getDrawable()).stop();
			((AnimationDrawable) soundImage.getDrawable()).selectDrawable(0);
		}
		// soundImage moves to the new icon even when the user has no recording. With no recording,
		// nothing plays.
		soundImage = image;
		UserModel model = adapter.getItem(position);
		if (model.getSoundRecord() != null) {
			playingPosition = position;
			musicPlayer.playUrl(adapter.getItem(position).getSoundRecord());
		}
	}
}

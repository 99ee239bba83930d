/*
 * Hosts two pages in fl_home_content behind a two-button header. Page 0 is a TabHomeView built in
 * initData, and page 1 is a TabSquareView built the first time it is selected. selectTab records
 * the tab, restyles the header, refreshes the more button and swaps the page shown. OnClick maps
 * the header buttons to selectTab and gives more an action that depends on the tab.
 * updateMoreButton reads the session and the stored switches to set the more button's look, text
 * and visibility.
 */
package com.braralix.tfive.activity.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralix.guo.R;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.activity.WebViewActivity;
import com.braralix.tfive.util.NumericUtil;
import com.braralix.tfive.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

public class TabRecommendFragment extends BaseLazyFragment {
	@Bind(R.id.tv_recommend)
	TextView tv_recommend;
	@Bind(R.id.tv_home)
	TextView tv_home;
	@Bind(R.id.fl_home_content)
	FrameLayout fl_home_content;
	@Bind(R.id.more)
	TextView more;

	public BaseActivity activity;
	public TabHomeView homeView;
	public TabSquareView squareView;
	/**
	 * Index equals tab number: homeView is added first at 0 and squareView second at 1.
	 */
	private List<View> pages = new ArrayList<>();
	private int currentTab = 0;

	public TabRecommendFragment() {
		super(R.layout.fragment_tab_recommend);
	}

	@Override
	protected void initViews() {
		activity = (BaseActivity) getActivity();

		if (UserSession.getUser() != null && UserSession.getUser().getSex() == 1) {
		}
	}

	@Override
	protected void initData() {
		// homeView is created only once, so running initData again neither rebuilds it nor adds a
		// second entry.
		if (homeView == null) {
			homeView = new TabHomeView(activity);
			pages.add(homeView);
		}
		selectTab(0);
	}

	@OnClick({ R.id.more, R.id.tv_recommend, R.id.tv_home })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recommend:
			selectTab(0);
			break;
		case R.id.tv_home:
			selectTab(1);
			break;
		case R.id.more:
			// On tab 0 more opens a guide web page. On tab 1 it enters the square room, if the
			// square view exists.
			if (currentTab == 0) {
				WebViewActivity.start(getContext(), "http://static.chatapp.example/guide/makeMoney.html", "赚钱攻略");
			} else {
				if (squareView != null)
					squareView.enterRoom();
			}
			break;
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
		// Rechecks the more button against current session data on every resume.
		updateMoreButton();
		super.onResume();
	}

	private void updateMoreButton() {
		if (currentTab == 0) {
			more.setBackgroundResource(R.drawable.btn_auth_selector);
			// Tab 0: a stored REAL_FACESWITCH other than 1 hides the button. Otherwise it shows
			// only for a signed-in user with sex 2 for whom isReal is false.
			if (PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.REAL_FACESWITCH, 1)!=1) {
				more.setVisibility(View.GONE);
			}else {
				more.setVisibility(UserSession.getUser() != null && !UserSession.getUser().isReal() && UserSession.getUser().getSex()==2 ? View.VISIBLE : View.GONE);
			}
		} else {
			// Tab 1: transparent background, text chosen by whether groupId is null or 0, and
			// always visible.
			more.setBackgroundResource(R.color.transparent);
			if (UserSession.getUser() != null) {
				more.setText(
						NumericUtil.isNullOr0(UserSession.getUser().getGroupId()) ? "创建房间"
								: "开启房间");
			}

			more.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void selectTab(int i) {
		currentTab = i;
		updateTabStyle(i);
		updateMoreButton();
		// squareView is built the first time tab 1 is selected. This relies on homeView already
		// sitting at index 0, so the new view lands at index 1.
		if (i == 1 && squareView == null) {
			squareView = new TabSquareView(activity);
			pages.add(squareView);
		}
		// Clearing the frame first keeps only the selected page in it.
		fl_home_content.removeAllViews();
		fl_home_content.addView(pages.get(i));
	}

	private void updateTabStyle(int i) {
		// The selected button gets the theme color and the pressed shape, and the other gets white
		// text and the normal shape.
		tv_recommend.setTextColor(ContextCompat.getColor(activity,i==0?R.color.theme:R.color.white));
		tv_home.setTextColor(ContextCompat.getColor(activity,i==1?R.color.theme:R.color.white));
		tv_recommend.setBackgroundResource(i==0?R.drawable.bg_title_left_p_shape:R.drawable.bg_title_left_n_shape);
		tv_home.setBackgroundResource(i==1?R.drawable.bg_title_right_p_shape:R.drawable.bg_title_right_n_shape);
	}
}

/*
 * Builds the lobby screen as a FrameLayout. The constructor inflates the layout into itself, binds
 * the annotated views, and fills the pager with a recommend page and a followed page through the
 * activity's fragment manager. Tab clicks move the pager, and every page change, whether from a
 * click or a swipe, recolors the labels and switches the indicator through setTab. enterRoom
 * either opens room creation or enters the user's own room.
 */
package com.braralix.tfive.activity.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.braralix.guo.R;
import com.braralix.tfive.MCApplication;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.activity.RoomCreateActivity;
import com.braralix.tfive.activity.SearchActivity;
import com.braralix.tfive.adapter.FragmentListAdapter;
import com.braralix.tfive.util.NumericUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅页面
 */
public class TabSquareView extends FrameLayout {

    public BaseActivity activity;
    FragmentListAdapter pagerAdapter;

    public RecommendFragment recommendFragment;
    public AttenFragment attenFragment;
    @Bind(R.id.text_1)
    TextView text_1;
    @Bind(R.id.text_2)
    TextView text_2;
    @Bind(R.id.view_1)
    View view_1;
    @Bind(R.id.view_2)
    View view_2;
    @Bind(R.id.viewpager_square)
    ViewPager viewpager;
    List<Fragment> fragments = new ArrayList<>();

    public TabSquareView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflating with this view as the root attaches the layout directly to it, so ButterKnife
        // can find the ids underneath.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_tab_square, this);
        ButterKnife.bind(this, view);
        initPager();
    }

    private void initPager() {
        recommendFragment = new RecommendFragment();
        attenFragment = new AttenFragment();
        fragments.add(recommendFragment);
        fragments.add(attenFragment);
        // The pages belong to the activity's fragment manager rather than a child manager, because
        // this class is a view, not a fragment.
        pagerAdapter = new FragmentListAdapter(activity.getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @OnPageChange(R.id.viewpager_square)
    void onPageSelected(int position) {
        setTab(position);
    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.btn_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                activity.startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tab_1:
                // Setting the item fires the pager's page change listener, which runs setTab, so
                // clicks and swipes share one path.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    public void enterRoom() {
        // A group id that is null or 0 sends the user to RoomCreateActivity; any other value is
        // passed to the application to enter that room.
        if (NumericUtil.isNullOr0(UserSession.getUser().getGroupId())) {
            activity.startActivity(new Intent(getContext(), RoomCreateActivity.class));
        } else {
            MCApplication.getInstance().enterRoom(activity, UserSession.getUser().getGroupId(), "");
        }
    }

    /**
     * Position 0 gives the first label tab_p and shows view_1, and position 1 does the same for
     * the second tab; any other position gives both labels tab_n and hides both indicators.
     */
    private void setTab(int position) {
        text_1.setTextColor(getResources().getColor(position == 0 ? R.color.tab_p : R.color.tab_n));
        text_2.setTextColor(getResources().getColor(position == 1 ? R.color.tab_p : R.color.tab_n));
        view_1.setVisibility(position == 0 ? VISIBLE : GONE);
        view_2.setVisibility(position == 1 ? VISIBLE : GONE);
    }

}

/*
 * Shows a ranking screen with day, week and month pages. onCreateView finds the views, and
 * initFragments creates three RankFragments once, passing each its period (1, 2 or 3) and the
 * rankType set beforehand. The pages are shown through the child fragment manager. Tab clicks set
 * the pager item, and each page selection recolors the tabs and loads that page's data if it has
 * none yet.
 */
package com.braralix.tfive.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WealthTabFragment extends Fragment implements View.OnClickListener {
    /**
     * The order is day, week, month, matching pager positions 0, 1 and 2 used by the tabs and
     * loadRankFragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    public BaseActivity activity;
    private View rootView;
    private RelativeLayout dayLayout, weekLayout, monthLayout;
    private RankFragment dayFragment, weekFragment, monthFragment;
    private TextView dayText, weekText, monthText;
    private ViewPager rankPager;
    private View dayDivider, weekDivider, monthDivider;
    /**
     * Passed to every RankFragment as the second setType argument. setRankType must be called
     * before the first onCreateView, because the pages read it only when they are created.
     */
    int rankType = 1;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_wealth, container, false);
        findViews();
        initFragments();
        return rootView;
    }

    private void initFragments() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        dayLayout = (RelativeLayout) rootView.findViewById(R.id.layout_day);
        weekLayout = (RelativeLayout) rootView.findViewById(R.id.layout_week);
        monthLayout = (RelativeLayout) rootView.findViewById(R.id.layout_month);

        dayLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        // The pages are made once and kept by the child manager, so that a new view shows the same three.
        if (dayFragment == null) {
            dayFragment = new RankFragment();
            dayFragment.setType(1, rankType);
            weekFragment = new RankFragment();
            weekFragment.setType(2, rankType);
            monthFragment = new RankFragment();
            monthFragment.setType(3, rankType);
            fragments.add(dayFragment);
            fragments.add(weekFragment);
            fragments.add(monthFragment);
        }
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        rankPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every neighbour of the current page alive, so with three pages none
        // is destroyed while swiping.
        rankPager.setOffscreenPageLimit(3);
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColor(position);
                // Loading on selection means week and month fetch nothing until first shown;
                // isLoaded stops a repeat load when the user returns to a page.
                loadRankFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected is not called for the starting page, so page 0 is loaded here directly.
        loadRankFragment(0);
    }

    private void loadRankFragment(int position) {
        // The position comes from this three-page pager or the fixed 0, so it lies between 0 and
        // 2, and the cast holds because the list contains only RankFragments.
        RankFragment rankFragment = (RankFragment) fragments.get(position);
        if (!rankFragment.isLoaded()) {
            rankFragment.loadData();
        }
    }

    private void findViews() {
        dayDivider = rootView.findViewById(R.id.div_day);
        weekDivider = rootView.findViewById(R.id.div_week);
        monthDivider = rootView.findViewById(R.id.div_month);
        dayText = (TextView) rootView.findViewById(R.id.tv_day);
        weekText = (TextView) rootView.findViewById(R.id.tv_week);
        monthText = (TextView) rootView.findViewById(R.id.tv_month);
        rankPager = (ViewPager) rootView.findViewById(R.id.vp_rank2);
    }

    private void updateTabColor(int currentIndex) {
        dayDivider.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
        weekDivider.setVisibility(currentIndex == 1 ? View.VISIBLE : View.GONE);
        monthDivider.setVisibility(currentIndex == 2 ? View.VISIBLE : View.GONE);
        // The selected tab gets theme_n text and a visible divider, and the others get
        // text_default_l and a hidden divider; for example, index 1 highlights week only.
        dayText.setTextColor(getResources().getColor(currentIndex == 0 ? R.color.theme_n : R.color.text_default_l));
        weekText.setTextColor(getResources().getColor(currentIndex == 1 ? R.color.theme_n : R.color.text_default_l));
        monthText.setTextColor(getResources().getColor(currentIndex == 2 ? R.color.theme_n : R.color.text_default_l));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_day:
                // Changing the item fires onPageSelected, which recolors the tabs and loads the
                // page; clicking the current tab leaves the pager where it is and fires nothing.
                rankPager.setCurrentItem(0);
                break;
            case R.id.layout_week:
                rankPager.setCurrentItem(1);
                break;
            case R.id.layout_month:
                rankPager.setCurrentItem(2);
                break;
        }

    }


}

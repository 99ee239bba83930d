/*
 * A home screen built as a FrameLayout inside the hosting activity. It shows a scrolling notice
 * line, a rank button and a three-tab header over a content area. Tab fragments are kept in the
 * activity's support FragmentManager and created lazily. Each later tab switch hides all existing
 * ones and shows or adds the selected one in a single transaction. Two stored settings control
 * visibility: one hides the rank button and one hides the notice line.
 */
package com.braralix.tfive.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralix.guo.R;
import com.braralix.tfive.SpanTextUtil;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.activity.NewRankActivity;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.util.StringUtil;
import com.braralix.tfive.view.MarqueeTextView;

public class TabHomeView extends FrameLayout{
    @Bind(R.id.ll_notice)
    LinearLayout noticeLl;
    @Bind(R.id.img_notice)
    ImageView noticeImg;
    @Bind(R.id.tv_run)
    MarqueeTextView runTextView;
    @Bind(R.id.text_1)
    TextView text_1;
    @Bind(R.id.view_1)
    View view_1;
    @Bind(R.id.text_2)
    TextView text_2;
    @Bind(R.id.view_2)
    View view_2;
    @Bind(R.id.text_3)
    TextView text_3;
    @Bind(R.id.view_3)
    View view_3;
    @Bind(R.id.btn_rank)
    TextView btn_rank;

    /**
     * Created on first selection in showTab and reused after that. Null means the tab has never
     * been shown.
     */
    public TabMainFragment firstTabFragment;
    public TabMainFragment secondTabFragment;
    public TabAttendFragment attendFragment;
    private FragmentManager fragmentManager;
    public BaseActivity activity;

    /**
     * Order matters here. The layout is inflated into this view and bound before initTabs and the
     * notice setup, because both read the bound fields.
     */
    public TabHomeView(BaseActivity context){
        super(context);
        activity = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.fragment_tab_home, this));
        initTabs();

        if(!MainActivity.statusText.equals("")){
            setRunTextView(MainActivity.statusText);
        }
        initNoticeView();
    }

    private void initTabs(){
        // fragmentManager has to be set before setTab(0), since showTab starts its transaction
        // from it.
        fragmentManager = activity.getSupportFragmentManager();
        if(UserSession.getUser()!=null&&UserSession.getUser().getSex()==1){
        }
        setTab(0);
    }

    /**
     * The img_notice drawable must be an AnimationDrawable, or the cast fails. The notice line is
     * made a single-line marquee that repeats forever (a limit of -1), and the current status text
     * is then applied if there is any.
     */
    protected void initNoticeView() {
        ((AnimationDrawable) noticeImg.getDrawable()).start();
        runTextView.setSingleLine(true);
        runTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        runTextView.setMarqueeRepeatLimit(-1);
        if(!MainActivity.statusText.equals("")){
            setRunTextView(MainActivity.statusText);
        }

        // The setting defaults to 1 when unset, so the rank button is hidden unless the setting is
        // stored as something else.
        if(PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH,1)==1){
            btn_rank.setVisibility(View.GONE);//如果是自由说话关闭排行榜模式，
        }
    }

    /**
     * Tab ids switch tabs. btn_rank opens NewRankActivity from the host activity.
     */
    @OnClick({R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.btn_rank})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                setTab(0);
                break;
            case R.id.tab_2:
                setTab(1);
                break;
            case R.id.tab_3:
                setTab(2);
                break;
            case R.id.btn_rank:
                activity.startActivity(new Intent(activity, NewRankActivity.class));
                break;
        }
    }
    /**
     * Highlights the chosen header and hides the underline views of the other tabs. For example,
     * index 2 colours text_3 with tab_p and the other two with tab_n, and shows only view_3.
     */
    public void setTab(int index) {
        text_1.setTextColor(ContextCompat.getColor(activity, index == 0 ? R.color.tab_p : R.color.tab_n));
        text_2.setTextColor(ContextCompat.getColor(activity, index == 1 ? R.color.tab_p : R.color.tab_n));
        text_3.setTextColor(ContextCompat.getColor(activity, index == 2 ? R.color.tab_p : R.color.tab_n));
        view_1.setVisibility(index == 0 ? VISIBLE : GONE);
        view_2.setVisibility(index == 1 ? VISIBLE : GONE);
        view_3.setVisibility(index == 2 ? VISIBLE : GONE);
        showTab(index);
    }

    private void showTab(int index) {
        // Every existing tab fragment is hidden first, so only the selected one stays visible. For
        // example, the first setTab(2) hides firstTabFragment and adds a new attendFragment. An
        // index outside 0 to 2 commits with all tabs hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if(firstTabFragment != null) {
                    transaction.show(firstTabFragment);

                } else {
                    firstTabFragment = new TabMainFragment();
                    firstTabFragment.setType(1);
                    transaction.add(R.id.ll_home_content, firstTabFragment);
                }
                break;
            case 1:
                if(secondTabFragment != null) {
                    transaction.show(secondTabFragment);

                } else {
                    secondTabFragment = new TabMainFragment();
                    secondTabFragment.setType(2);
                    transaction.add(R.id.ll_home_content, secondTabFragment);
                }
                break;
            case 2:
                if(attendFragment != null) {
                    transaction.show(attendFragment);
                } else {
                    attendFragment = new TabAttendFragment();
                    transaction.add(R.id.ll_home_content, attendFragment);
                }
                break;

        }
        transaction.commit();
    }

    /**
     * Only fragments that already exist are hidden, so tabs that were never visited are skipped.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if(firstTabFragment != null) {
            transaction.hide(firstTabFragment);
        }
        if(secondTabFragment != null) {
            transaction.hide(secondTabFragment);
        }
        if (attendFragment != null) {
            transaction.hide(attendFragment);
        }

    }

    public void setRunTextView(String str){
        // The notice row shows when SAY_HISWITCH is 1 or unset, and is hidden for any other stored
        // value.
        noticeLl.setVisibility(PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.SAY_HISWITCH, 1) == 1 ? View.VISIBLE : View.GONE);

        // LinkMovementMethod lets any clickable spans produced by SpanTextUtil.parse respond to
        // taps. The text is filtered through contentFilter before it is parsed.
        runTextView.setMovementMethod(LinkMovementMethod.getInstance());
        runTextView.setTextColor(activity.getResources().getColor(R.color.white));
        runTextView.setText(SpanTextUtil.parse(StringUtil.contentFilter(str), activity));
    }
}

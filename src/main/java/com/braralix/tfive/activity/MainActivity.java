/*
 * Hosts the main tabbed screen: a ViewPager of fragments driven by tab TextViews, plus the session
 * work that starts once a user is logged in. onCreate binds views, builds fragments and tabs,
 * registers a broadcast receiver and fires the init, user, home, friend, advert and config load
 * tasks. Later outcomes arrive through the receiver's actions (login success or failure, forced
 * offline, freeze, refresh) and through public methods such as setModeState, showSignInDialog and
 * loadConversations that update this screen. The fragments and tabViews lists must stay
 * index-aligned, because page selection, tab clicks and result handling all address pages by
 * position. A saved-state flag makes a recreated instance restart from StartActivity instead of
 * rebuilding itself.
 */
package com.braralix.tfive.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.braralix.guo.R;
import com.braralix.tfive.MCApplication;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.fragment.TabDynamicFragment;
import com.braralix.tfive.activity.fragment.TabMeFragment;
import com.braralix.tfive.activity.fragment.TabMessageFragment;
import com.braralix.tfive.activity.fragment.TabRecommendFragment;
import com.braralix.tfive.adapter.FragmentListAdapter;
import com.braralix.tfive.task.InitTask;
import com.braralix.tfive.task.LoadAdvertTask;
import com.braralix.tfive.task.LoadConfigTask;
import com.braralix.tfive.task.LoadFreezeStateTask;
import com.braralix.tfive.task.LoadFriendTask;
import com.braralix.tfive.task.LoadHomeDataTask;
import com.braralix.tfive.task.LoadSignInTask;
import com.braralix.tfive.task.LoadUserInfoTask;
import com.braralix.tfive.task.RefreshUserTask;
import com.braralix.tfive.task.UpdateModeTask;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.dialog.AdvertExitDialog;
import com.braralix.tfive.dialog.AlertDialog;
import com.braralix.tfive.dialog.NewSignInDialog;
import com.braralix.tfive.download.DownloadService;
import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.model.SignInModel;
import com.braralix.tfive.model.chat.ChatTextDo;
import com.braralix.tfive.util.AdvertUtil;
import com.braralix.tfive.util.BreatUtil;
import com.braralix.tfive.util.JsonUtil;
import com.braralix.tfive.util.LogUtil;
import com.braralix.tfive.util.PermissionsChecker;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.util.StringUtil;
import com.braralix.tfive.view.GuideView;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    /**
     * Checked on every resume; if any of these is missing, the permission screen is started with
     * request code 0.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    public static String statusText = "";
    public static int mainFlag = 0;
    @Bind(R.id.tv_mode_female)
    TextView stateTv;
    private GuideView guideView;
    /**
     * Tab labels in the same order as fragments, so pager position i matches tabViews.get(i); the
     * dynamic tab is left out of both lists when it is switched off.
     */
    private List<TextView> tabViews = new ArrayList<>();
    private AlertDialog errorDialog = null;
    public List<Fragment> fragments = new ArrayList<>();
    public List<AdvertsModel> advertList = new ArrayList<>();
    /**
     * Cached CHAT_FREESWITCH preference, default 1; a value of 1 hides the mode toggle and
     * suppresses the make-money dialog and the mode guide.
     */
    private int freeSwitch = 1;
    PermissionsChecker permissionsChecker;
    NewSignInDialog signInDialog = null;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("TAG", "=================onWindowFocusChanged" + hasFocus);
        // Each time the window regains focus, the BreatUtil countdown is started again.
        if (hasFocus) {
            BreatUtil.getInstance().startCountDwon();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The flag is written by onSaveInstanceState, so its presence means the system is
        // recreating this activity; it then closes all activities and restarts from StartActivity,
        // skipping binding and all loading.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isExceptionStart", false)) {
            BaseActivity.finishAllActivities();
            startActivity(new Intent(MainActivity.this, StartActivity.class));
        } else {
            // Binding must come before initViews, because initFragments reads the bound tab views
            // and viewPager.
            ButterKnife.bind(this);
            initViews();
            initReceiver();
            // onResume uses this checker, and it is created only on the normal start path.
            permissionsChecker = new PermissionsChecker(MainActivity.this);
            new InitTask(this).request();
            loadUserInfo();
            // Push registration, the guide and the sign-in check run only with a logged-in user;
            // the user id becomes the push account.
            if (UserSession.getUser() != null) {
                XGPushManager.registerPush(MCApplication.getInstance(), UserSession
                        .getUser().getUserId() + "", new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        LogUtil.d("信鸽注册成功");
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        LogUtil.d("信鸽注册失败---" + errCode + "---" + msg);
                    }
                });
                Intent service = new Intent(MCApplication.getInstance(),
                        XGPushService.class);
                MCApplication.getInstance().startService(service);
                // The "register" extra defaults to -1; when it is present, the user's sex is not 1
                // and the free switch is not 1, the make-money dialog appears.
                int registerCode = getIntent().getIntExtra("register", -1);
                Log.d("TAG", "registerCode===============" + registerCode);
                if (registerCode != -1 && UserSession.getUser().getSex() != 1) {
                    freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                    if (freeSwitch != 1) {
                        showMakeMoneyDialog();
                    }

                }
                // The "once" flag is set only after the guide actually shows, so with the free
                // switch at 1 the guide stays eligible for a later launch; users whose sex is 1
                // get the sign-in task instead.
                if (UserSession.getUser().getSex() != 1 && !PropertiesUtil.getInstance().getBoolean("once", false)) {
                    freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                    if (freeSwitch != 1) {
                        showGuide();
                        PropertiesUtil.getInstance().setBoolean("once", true);
                    }
                } else if (UserSession.getUser().getSex() == 1) {
                    new LoadSignInTask(this).request();
                }
            }
            // These four loads run whether or not a user session exists.
            new LoadHomeDataTask(this).request();
            new LoadFriendTask(this).request();
            new LoadAdvertTask(this).request();
            new LoadConfigTask(this).request();
        }


    }

    private void initViews() {
        initFragments();
        // Built once as non-cancelable and reused by the receiver for LOGIN_FAIL and IM_DISCONNET
        // with a replaced message; retry reruns InitTask and the other button logs in again.
        errorDialog = new AlertDialog(this).builder().setCancelable(false).setMsg("网络异常,App初始化失败\n点击 重试 或者 重新登录 ").setPositiveButton("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InitTask(MainActivity.this).request();
            }
        }).setNegativeButton("重新登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLogin();
            }
        });
        // loadAds sets installAdvert, so it must run before downloadInstallAd.
        loadAds();
        // 如果是安装过的,下载安装广告
        Boolean isinstallad = getIntent().getBooleanExtra
                ("isinstallad", false);
        if (isinstallad) {
            downloadInstallAd();
        }
    }

    public TabDynamicFragment dynamicFragment;
    public TabRecommendFragment recommendFragment;
    public TabMeFragment meFragment;
    public TabMessageFragment messageFragment;

    private void initFragments() {
        recommendFragment = new TabRecommendFragment();
        meFragment = new TabMeFragment();
        messageFragment = new TabMessageFragment();
        fragments.add(recommendFragment);
        tabViews.add(rb_main_tuijian);

        // The dynamic tab exists only when DYNAMIC_SWITCH is 1 (default 1); with it off, fragments
        // are [recommend, message, me] and tabs [tuijian, message, wo], giving three pages instead
        // of four.
        if (PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.DYNAMIC_SWITCH, 1) != 1) {
            rb_main_dynamic.setVisibility(View.GONE);
        } else {
            dynamicFragment = new TabDynamicFragment();
            fragments.add(dynamicFragment);
            tabViews.add(rb_main_dynamic);
        }
        fragments.add(messageFragment);
        tabViews.add(rb_main_message);
        fragments.add(meFragment);
        tabViews.add(rb_main_wo);
        FragmentListAdapter tabAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
    }

    @OnPageChange(R.id.viewPager)
    void onPageSelected(int index) {
        // Recolors every tab and swaps its top icon, giving the tab at index the theme colour and
        // pressed icon and all others the normal ones; bounds are set because setCompoundDrawables
        // draws with the bounds as given.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            tab.setTextColor(ContextCompat.getColor(this, index == i ? R.color.theme_n : R.color.tab_n));
            Drawable drawable = ContextCompat.getDrawable(this, getTabIcon(tab, index == i));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab.setCompoundDrawables(null, drawable, null, null);
        }
        // Index 1 is the dynamic page only when it exists, hence the null check; the preference
        // defaults to true and is cleared before posting, so the dynamic guide dialog shows once,
        // 300 ms after the page is selected.
        if (index == 1 && dynamicFragment != null && PropertiesUtil.getInstance().getBoolean("onceDynamic", true)) {
            PropertiesUtil.getInstance().setBoolean("onceDynamic", false);
            rb_main_dynamic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dynamicFragment.showGuideDialog();
                }
            }, 300);
        }
    }

    /**
     * Maps a tab's view id to its pressed or normal icon, and returns 0 for any other id.
     */
    private int getTabIcon(TextView tab, boolean press) {
        switch (tab.getId()) {
            case R.id.rb_main_tuijian:
                return press ? R.drawable.tab_1_p : R.drawable.tab_1_n;
            case R.id.rb_main_dynamic:
                return press ? R.drawable.tab_2_p : R.drawable.tab_2_n;
            case R.id.rb_main_message:
                return press ? R.drawable.tab_3_p : R.drawable.tab_3_n;
            case R.id.rb_main_wo:
                return press ? R.drawable.tab_4_p : R.drawable.tab_4_n;
        }
        return 0;
    }

    public void refreshMeTab() {
        if (meFragment != null) {
            meFragment.refreshProfile();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateFreezeState();
        // Runs on each resume, so a denied permission is requested again the next time this screen
        // returns.
        if (permissionsChecker.lacksPermissions(PERMISSIONS)) {
            requestPermissions(); // 请求权限
        }
        // Each return to this screen resets the session's current state to 0 and clears the
        // current target.
        UserSession.setCurrentState(0);
        UserSession.currentTarget = null;

    }

    private void requestPermissions() {
        PermissionsActivity.startForResult(this, 0, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "33resultCode==============" + resultCode);

        // Request code 0 comes from requestPermissions, and result code 1 there only produces a
        // toast.
        if (requestCode == 0) { // 拍摄权限申请返回
            if (resultCode == 1) { // 权限申请失败
                showToast("请开启权限后在重试");
            }

        }

        // These result codes are checked for any request code: 5 or 10081 go to the first page,
        // 10086 to the last page (index 2 or 3 depending on the tab count), and 10088 goes to page
        // 1 when ROOM_SWITCH is 1.
        if (resultCode == 5 || resultCode == 10081) {
            viewPager.setCurrentItem(0);
        }
        if (resultCode == 10086) {
            viewPager.setCurrentItem(fragments.size() - 1);
        }
        if (resultCode == 10088 && PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_SWITCH, 1) == 1) {
            // Page 1 is the dynamic tab only when it exists, and the fragment's inner tab is set
            // only in that case.
            viewPager.setCurrentItem(1);
            if (dynamicFragment != null) {
                dynamicFragment.setTab(1);
            }
        }
    }

    public void showSignInDialog(SignInModel signInModel) {
        // Each call replaces signInDialog, so dismissSignInDialog can close only the most recent
        // dialog.
        signInDialog = new NewSignInDialog(this, signInModel).builder();
        signInDialog.show();
    }

    public void dismissSignInDialog() {
        if (signInDialog != null && signInDialog.isShowing())
            signInDialog.dismiss();
    }

    public void loadConversations() {
        // Because observeOn comes before map, the conversation scan and the subscriber both run on
        // the Android main thread; the count is read once, when just() is built.
        Observable.just(Long.valueOf(TIMManager.getInstance().getConversationCount()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return getConversations((Long) o);
                    }

                    public List<TIMConversation> getConversations(Long count) {
                        List<TIMConversation> conversations = new ArrayList<>();
                        // Keeps only one-to-one (C2C) conversations whose peer is not "admin"; for
                        // example, a group chat, an admin chat and one user chat yield a list of
                        // one.
                        for (long i = 0; i < count; i++) {
                            final TIMConversation conversation = TIMManager.getInstance()
                                    .getConversationByIndex(i);
                            Log.d("ke", "get conversation. type: " + conversation.getType());

                            if (TIMConversationType.C2C.equals(conversation.getType())) {
                                if (!conversation.getPeer().equals("admin")) conversations.add(conversation);
                            }
                        }
                        return conversations;
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleConversations((List<TIMConversation>) o);
                    }

                    public void handleConversations(final List<TIMConversation> conversations) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageFragment != null)
                                    messageFragment.showConversations(conversations);
                                // The badge total sums unread counts over the kept conversations
                                // only, so admin and group messages never raise it.
                                long num = 0;
                                for (TIMConversation o : conversations) {
                                    num += o.getUnreadMessageNum();
                                }
                                setUnreadCount(num);
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Errors are dropped, leaving the message list and the badge as they were.
                    public void handleError(Throwable error) {
                    }
                });
    }

    /**
     * Zero or negative hides the badge, 1 to 99 shows the number, and anything above 99 (for
     * example 150) shows the message_max_num string.
     */
    public void setUnreadCount(long count) {
        if (count > 0) {
            if (count > 99) {
                text_unread_num.setText(R.string.message_max_num);
            } else
                text_unread_num.setText(count + "");
            text_unread_num.setVisibility(View.VISIBLE);
        } else text_unread_num.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseReceiver skips unregistering when onCreate took the restart path and no receiver
        // was created.
        releaseReceiver();
    }

    public void loadUserInfo() {
        new LoadUserInfoTask(this).request();
    }

    @Bind(R.id.rb_main_tuijian)
    TextView rb_main_tuijian;
    @Bind(R.id.rb_main_dynamic)
    TextView rb_main_dynamic;
    @Bind(R.id.rb_main_message)
    TextView rb_main_message;
    @Bind(R.id.rb_main_wo)
    TextView rb_main_wo;
    @Bind(R.id.text_unread_num)
    TextView text_unread_num;

    private BroadcastReceiver receiver;

    private void releaseReceiver() {
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each case matches one action added to the filter below.
                switch (intent.getAction()) {
                    case "com.langu.aiai.FORCEOFFLINE": // 被挤下线
                        showToast("你的帐号在其他地方登录,如非被人操作,请及时修改密码并重新登录!");
                        reLogin();
                        break;
                    case "com.langu.aiai.USERSIGEXPIRED": // 签名过期
                        showToast("你的帐号token过期,需重新登陆!");
                        reLogin();
                        break;
                    case "com.langu.aiai.LOGIN_FAIL":
                        // The shared dialog is shown only if it is not already visible, so
                        // repeated failures do not stack; the loading dialog is dismissed either
                        // way.
                        if (!errorDialog.isShowing()) {
                            errorDialog.setMsg("网络异常,App初始化失败\n点击点击“重试”或者“重新登录”");
                            errorDialog.show();
                        }
                        dismissLoadingDialog();
                        break;
                    case "com.langu.aiai.LOGIN_SUCCES":
                        // On login success it loads conversations, rechecks the freeze state,
                        // starts the real-user service for real users of sex 2, restarts the
                        // countdown and joins a fixed chat group whose success is broadcast
                        // app-wide.
                        dismissLoadingDialog();
                        loadConversations();
                        updateFreezeState();
                        if (UserSession.getUser().getSex() == 2 && UserSession.getUser().isReal()) {
                            MCApplication.getInstance().startRealUserService();
                        }
                        BreatUtil.getInstance().startCountDwon();
                        // 进入聊天室
                        TIMGroupManager.getInstance().applyJoinGroup("@TGS#bS4RNPZEI", "some reason", new TIMCallBack() {
                            @Override
                            public void onError(int code, String msg) {
                                Log.d("IMGROUP", "disconnected" + msg);

                            }

                            @Override
                            public void onSuccess() {
                                Log.d("IMGROUP", "join group");
                                getApplicationContext().sendBroadcast(new Intent("com.langu.aiai.JOINGROUP_SUCCESS"));

                            }
                        });
                        break;
                    case "com.langu.aiai.IM_DISCONNET":
                        if (!errorDialog.isShowing()) {
                            errorDialog.setMsg("网络状态异常，通话连接失败\n点击“重试”或者“重新登录”");
                            errorDialog.show();
                        }
                        dismissLoadingDialog();
                        break;
                    case "com.langu.aiai.FREEZE":
                        // The extra is JSON parsed into ChatTextDo: text "2" sets state 2 and
                        // shows the freeze dialog, text "1" sets state 1 and hides it, and the
                        // user is saved for any parsed text.
                        String state = intent.getStringExtra("state");
                        if (StringUtil.isNotBlank(state)) {
                            ChatTextDo ctd = JsonUtil.Json2T(state, ChatTextDo.class);
                            if (ctd != null) {
                                if (ctd.getText().equals("2")) { // 冻结
                                    UserSession.getUser().setState(2);
                                    showFreezeDialog();
                                } else if (ctd.getText().equals("1")) { // 解冻
                                    UserSession.getUser().setState(1);
                                    dismissFreezeDialog();
                                }
                                UserDao.getInstance(MainActivity.this).saveOrUpdateUser(UserSession.getUser());
                            }
                        }
                        break;
                    case "com.langu.aiai.REFRESH_USERINFO":
                        // 刷新用户信息
                        if (UserSession.getUser() != null)
                            new RefreshUserTask(MainActivity.this).request(UserSession.getUser().getUserId());
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.langu.aiai.LOGIN_FAIL");
        filter.addAction("com.langu.aiai.LOGIN_SUCCES");
        filter.addAction("com.langu.aiai.FORCEOFFLINE");
        filter.addAction("com.langu.aiai.USERSIGEXPIRED");
        filter.addAction("com.langu.aiai.FREEZE");
        filter.addAction("com.langu.aiai.REFRESH_USERINFO");
        filter.addAction("com.langu.aiai.IM_DISCONNET");
        // Registered with a package-scoped permission, so only broadcasters holding that
        // permission reach this receiver.
        registerReceiver(receiver, filter, getPackageName() + ".permission.BROADCAST", null);
    }

    private Dialog freezeDialog;

    /**
     * State 2 means frozen, matching the FREEZE broadcast handling; called on resume and on login
     * success so the dialog follows the stored user state.
     */
    private void updateFreezeState() {
        if (UserSession.getUser() != null && UserSession.getUser().getState() == 2) {
            showFreezeDialog();
        } else {
            dismissFreezeDialog();
        }
    }

    private void showFreezeDialog() {
        // Returns early while a dialog is showing so calls do not stack; otherwise it builds a new
        // non-cancelable dialog at 85% of display width, for example 918 px on a 1080 px screen.
        if (freezeDialog != null && freezeDialog.isShowing()) return;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_freeze, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        freezeDialog = new Dialog(this, R.style.DialogStyle);
        freezeDialog.setContentView(view);
        freezeDialog.setCancelable(false);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(lParams);
        freezeDialog.show();
    }

    private void dismissFreezeDialog() {
        if (freezeDialog != null && freezeDialog.isShowing()) freezeDialog.dismiss();
    }

    /**
     * Set only through setModeState; OnClick reads it to decide whether switching off needs
     * confirmation.
     */
    private int modeState; // 0.休息, 1.赚钱
    /**
     * States 0 and 1 set the toggle's text and background; any other value is stored but leaves
     * the toggle unchanged.
     */
    public void setModeState(int state) {
        modeState = state;
        if (state == 0) {
            stateTv.setText("休息模式");
            stateTv.setBackgroundResource(R.drawable.gay_mode_check);
        } else if (state == 1) {
            stateTv.setText("赚钱模式");
            stateTv.setBackgroundResource(R.drawable.yellow_mode_check);
        }
    }
    private void showGuide() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.qiehuan_moshi);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // 指引图显示在模式切换按钮上方
        guideView = GuideView.Builder.newInstance(this)
                .setTargetView(stateTv)
                .setCustomGuideView(imageView)
                .setDirection(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                        if (!UserSession.getUser().isReal()) {
                        }
                    }
                }).build();
        guideView.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshModeState();
    }

    /**
     * Runs on every restart; without a user nothing changes, a free switch of 1 hides the toggle,
     * and otherwise users whose sex is not 1 see it and get a freeze-state load.
     */
    public void refreshModeState() {
        freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        if (UserSession.getUser() != null) {
            if(freeSwitch == 1){
                stateTv.setVisibility(View.GONE);
            }else {
                if (UserSession.getUser().getSex() != 1) {
                    stateTv.setVisibility(View.VISIBLE);
                    new LoadFreezeStateTask(this).request(UserSession.getUser().getUserId());
                } else {
                    stateTv.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * All five ids share this handler through the view binder.
     */
    @OnClick({R.id.tv_mode_female,R.id.rb_main_tuijian, R.id.rb_main_dynamic, R.id.rb_main_message, R.id.rb_main_wo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mode_female:
                // In money mode the rest dialog asks for confirmation before requesting mode 0,
                // while leaving rest mode requests mode 1 at once.
                if (modeState == 1) { // 当前是赚钱模式
                    showRestDialog();
                } else {
                    new UpdateModeTask(this).request(1);
                }
                break;
            case R.id.rb_main_tuijian:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_main_dynamic:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_main_message:
                // Message and me are counted from the end so they resolve with either tab count:
                // four tabs give pages 2 and 3, three tabs give 1 and 2.
                viewPager.setCurrentItem(tabViews.size() - 2);
                break;
            case R.id.rb_main_wo:
                viewPager.setCurrentItem(tabViews.size() - 1);
                break;
        }
    }

    private void showRestDialog() {
        // The layout is set on the window after show(), then both buttons are found in that
        // window; cancel closes the dialog, and confirm requests rest mode 0 before closing.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.mycustom_dialog)).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_rest);

        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle_change);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok_change);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UpdateModeTask(MainActivity.this).request(0);
                alertDialog.cancel();
            }
        });
    }

    private void showMakeMoneyDialog() {
        // Same window setup as the rest dialog, but wrap-content wide; its single link opens the
        // money guide page in WebViewActivity and closes the dialog.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.mycustom_dialog)).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_new_guide);
        TextView tv_guide = (TextView) window.findViewById(R.id.tv_get_more);
        tv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(MainActivity.this, "http://static.example/app/makeMoney.html", "赚钱攻略");
                alertDialog.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With no exit ads left, back asks for confirmation and on yes closes all
                // activities and drops the AdvertUtil instance; otherwise the next exit ad is
                // shown.
                if (advertList == null || advertList.size() == 0) {
                    showAlertDialog("确定退出应用", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseActivity.finishAllActivities();
                            AdvertUtil.dstoryInstance();
                            finish();
                        }
                    });
                    handled = true;
                } else {
                    showExitAd();
                    handled = true;
                }
                break;
        }
        // Keys other than back return false without calling super.
        return handled;
    }

    public AdvertsModel installAdvert = null;

    public void loadAds() {
        // Exit ads come from the LOGOUT_AD preference JSON, with a fallback to AdvertUtil's list
        // when that is empty.
        String string = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.LOGOUT_AD, "");
        advertList = JsonUtil.Json2List(string, AdvertsModel.class);
        if (advertList == null || advertList.size() == 0)
            advertList = AdvertUtil.getInstance().getLogoutAD();
        // 安装广告
        List<AdvertsModel> installList = AdvertUtil.getInstance().getInstallAD();
        if (installList != null && installList.size() != 0) {
            List<AdvertsModel> exportList = new ArrayList<>();
            // Only the first install ad is kept and reported; downloadInstallAd uses it when the
            // activity was started with isinstallad.
            installAdvert = installList.get(0);
            exportList.add(installAdvert);
            AdvertUtil.getInstance().sendAdExport(this, exportList);
        }
        // 信息流广告
        List<AdvertsModel> feedList = AdvertUtil.getInstance().getFeedAD();
        if (feedList != null && feedList.size() != 0) {
            // Feed and popup lists are saved only when non-empty, so a previously stored list
            // survives an empty fetch.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.FEED_AD,
                    JsonUtil.Object2Json(feedList));
        }
        // 弹窗广告
        List<AdvertsModel> popupAD = AdvertUtil.getInstance().getPopupAD();
        if (popupAD != null && popupAD.size() != 0) {
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.POPUP_AD,
                    JsonUtil.Object2Json(popupAD));
        }
    }

    /**
     * Consumes the head of advertList: it reports it, shows it, removes it and saves the rest;
     * with ads A and B, the first back press shows A and saves [B], the second shows B and saves
     * [], and the third gets the confirmation.
     */
    public void showExitAd() {

        List<AdvertsModel> exportList = new ArrayList<>();
        exportList.add(advertList.get(0));
        AdvertUtil.getInstance().sendAdExport(this, exportList);
        new AdvertExitDialog(this, advertList.get(0), 1).showDialog();
        advertList.remove(0);
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.LOGOUT_AD, JsonUtil.Object2Json(advertList));
    }

    public void downloadInstallAd() {
        // Does nothing when loadAds found no install ad.
        if (installAdvert != null)
            DownloadService.startDownload(installAdvert, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into every saved state, so any recreation takes the restart branch in onCreate.
        outState.putSerializable("isExceptionStart", true);
    }
}

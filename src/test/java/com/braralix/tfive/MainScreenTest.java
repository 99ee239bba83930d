/*
 * Drives MainActivity through start-up, tabs, the unread badge, the earn/rest mode, freeze,
 * session broadcasts, sign-in and guide dialogs, the back key, adverts, permissions and activity
 * results, all against the stub server's store. Each test first arranges the store or the saved
 * user, then launches and checks views, dialogs, toasts, saved preferences and started activities
 * or services. send broadcasts an action under the app's prefix with a state extra, then settles
 * so any requests it causes have answered before the assertions.
 */
package com.braralix.tfive;

import static com.braralix.tfive.util.PropertiesUtil.SpKey.*;
import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.*;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.download.DownloadService;
import com.braralix.tfive.service.RealUserService;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.view.GuideView;
import com.google.gson.*;
import com.tencent.android.tpush.service.XGPushService;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;

import stubserver.StubServer;

public class MainScreenTest extends AppTestBase {
    MainActivity m;
    /**
     * Preferences holding saved adverts under LOGOUT_AD, FEED_AD and POPUP_AD, read by backKey and
     * adverts.
     */
    PropertiesUtil p = PropertiesUtil.getInstance();

    StubServer.Store st() { return StubServer.store(); }
    Application app() { return RuntimeEnvironment.getApplication(); }
    UserDao dao() { return UserDao.getInstance(app()); }
    void send(String action, String state) throws Exception {
        app().sendBroadcast(new Intent("com.langu.aiai." + action).putExtra("state", state));
        settle();
    }
    boolean opened(Class<?> c) {
        Intent i = shadowOf(app()).getNextStartedActivity();
        shadowOf(app()).clearNextStartedActivities();
        // Pops and clears the application's next started activity, assuming one was started.
        return i.getComponent().getClassName().equals(c.getName());
    }
    Intent svc(Class<?> c) {
        // Returns the first started service of class c, or null when none was started.
        for (Intent i : shadowOf(app()).getAllStartedServices())
            if (i.getComponent().getClassName().equals(c.getName())) return i;
        return null;
    }
    Dialog dlg() { return ShadowDialog.getLatestDialog(); }
    String txt(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }
    TextView v(int id) { return (TextView) m.findViewById(id); }
    /**
     * Returns null for any visibility but VISIBLE, so INVISIBLE and GONE both read as hidden.
     */
    String shown(int id) { return v(id).getVisibility() == View.VISIBLE ? v(id).getText().toString() : null; }
    int page() { return ((ViewPager) m.findViewById(R.id.viewPager)).getCurrentItem(); }
    void conv(String json) {
        st().conversations.put(101L, Arrays.asList(new Gson().fromJson(json, JsonObject[].class)));
    }

    View guide() {
        ViewGroup d = (ViewGroup) m.getWindow().getDecorView();
        // The guide, when shown, is the last child added to the decor view; any other last child
        // gives null.
        View g = d.getChildAt(d.getChildCount() - 1);
        return g instanceof GuideView ? g : null;
    }

    /** A new install signs in, gets the tabs, push and IM; the next start restores it, failed config and adverts aside. */
    @Test
    public void start() throws Exception {
        m = launch();
        assertEquals(10001, UserSession.getUser().getUserId());
        // A new install registers an account: user 10001 and the register extra 1.
        assertEquals(1, m.getIntent().getIntExtra("register", 0));
        assertEquals(4, m.fragments.size());
        assertNotNull(svc(XGPushService.class));
        assertNotNull(st().groups.get(10001L));
        // Clearing the session but not the saved user lets the second launch restore it. nextId
        // staying at 10002 shows no second account was made, even with config and adverts missing.
        UserSession.clear();
        st().config = null;
        st().adverts = null;
        m = launch();
        assertEquals(10002, st().nextId);
    }

    void tab(int id, int icon, boolean on) {
        assertEquals(m.getColor(on ? R.color.theme_n : R.color.tab_n), v(id).getCurrentTextColor());
        // Index 1 of the compound drawables is the top one, the tab icon.
        assertEquals(icon, shadowOf(v(id).getCompoundDrawables()[1]).getCreatedFromResId());
    }

    /** Tabs move the pager and recolour the tabs; the server's DYNAMIC_SWITCH 0 hides the dynamic tab on the first
     * start, and the message tab then built gets its advert header. */
    @Test
    public void tabs() throws Exception {
        // Set before launch so the first start reads it.
        st().config.addProperty("DYNAMIC_SWITCH", 0);
        m = launch();
        assertNull(shown(R.id.rb_main_dynamic));
        assertNotNull(m.findViewById(R.id.rl_ad));
        click(v(R.id.rb_main_message));
        // With the dynamic tab hidden, the message tab is page 1 and the me tab page 2.
        assertEquals(1, page());
        tab(R.id.rb_main_message, R.drawable.tab_3_p, true);
        tab(R.id.rb_main_tuijian, R.drawable.tab_1_n, false);
        click(v(R.id.rb_main_wo));
        assertEquals(2, page());
    }

    /** C2C unread counts add up on the badge, "99+" past 99, hidden at 0. */
    @Test
    public void unreadBadge() throws Exception {
        signInAs(101);
        // Only C2C peers other than admin count: 2 + 3 = 5. The admin's 9 and the group's 9 are
        // left out.
        conv("[{peer:2,type:C2C,unread:2},{peer:admin,type:C2C,unread:9},{peer:7,type:Group,unread:9},{peer:4,type:C2C,unread:3}]");
        m = launch();
        assertEquals("5", shown(R.id.text_unread_num));
        conv("[{peer:2,type:C2C,unread:100}]");
        // LOGIN_SUCCES makes the screen recount, so an unread total of 100 shows as 99+.
        send("LOGIN_SUCCES", null);
        assertEquals("99+", shown(R.id.text_unread_num));
        conv("[]");
        send("LOGIN_SUCCES", null);
        assertNull(shown(R.id.text_unread_num));
    }

    void earn(boolean on) {
        assertEquals(on ? "赚钱模式" : "休息模式", shown(R.id.tv_mode_female));
        int bg = on ? R.drawable.yellow_mode_check : R.drawable.gay_mode_check;
        assertEquals(bg, shadowOf(v(R.id.tv_mode_female).getBackground()).getCreatedFromResId());
    }

    /** A female's mode button: earn to rest through the dialog, rest to earn. */
    @Test
    public void mode() throws Exception {
        signInAs(101);
        m = launch();
        earn(true);
        // Leaving earn mode goes through the confirm dialog; going back to earn takes a single
        // tap.
        click(v(R.id.tv_mode_female));
        click(dlg().findViewById(R.id.tv_ok_change));
        settle();
        earn(false);
        click(v(R.id.tv_mode_female));
        settle();
        earn(true);
    }

    /** FREEZE 2 saves and shows the freeze dialog, again on resume; 1 dismisses it. */
    @Test
    public void freeze() throws Exception {
        m = launch();
        // The state extra is JSON whose text field carries the new user state.
        send("FREEZE", "{text:2}");
        Dialog d = dlg();
        assertTrue(d.isShowing() && d.findViewById(R.id.lLayout_bg) != null);
        assertEquals(2, dao().getLoginUser().getState());
        d.dismiss();
        // Resuming with state 2 still saved shows a new dialog, a different instance from the
        // dismissed one.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(m);
        assertNotSame(d, d = dlg());
        assertTrue(d.isShowing());
        send("FREEZE", "{text:1}");
        assertFalse(d.isShowing());
        assertEquals(1, dao().getLoginUser().getState());
    }

    /** The session broadcasts, and the error dialog's Retry and re-login. */
    @Test
    public void sessionBroadcasts() throws Exception {
        signInAs(101);
        m = launch();
        assertNotNull(svc(RealUserService.class));
        // Changing the store before the broadcast shows what the broadcast fetches again.
        st().users.get(101L).addProperty("nick", "新名");
        conv("[{peer:2,type:C2C,unread:7}]");
        send("REFRESH_USERINFO", null);
        assertEquals("新名", UserSession.getUser().getNick());
        send("LOGIN_SUCCES", null);
        assertEquals("7", shown(R.id.text_unread_num));
        assertEquals(2, st().groups.get(101L).size());
        send("IM_DISCONNET", null);
        Dialog d = dlg();
        assertTrue(txt(d, R.id.txt_msg).startsWith("网络状态异常"));
        // With user 101 gone, Retry fails, so the same dialog stays open with the other message.
        st().users.remove(101L);
        click(d.findViewById(R.id.btn_pos));
        assertTrue(txt(d, R.id.txt_msg).startsWith("网络异常") && d.isShowing());
        // The negative button signs out: the saved user is deleted and StartActivity opens.
        click(d.findViewById(R.id.btn_neg));
        assertNull(dao().getLoginUser());
        assertTrue(opened(StartActivity.class));
        // Pairs of an action and part of its expected toast; the loop steps by 2 over the two
        // pairs.
        String[] c = {"FORCEOFFLINE", "其他地方登录", "USERSIGEXPIRED", "token过期"};
        for (int i = 0; i < 4; i += 2) {
            m = launch();
            send(c[i], null);
            assertTrue(ShadowToast.getTextOfLatestToast().contains(c[i + 1]));
            assertNull(dao().getLoginUser());
            assertTrue(opened(StartActivity.class));
        }
    }

    /** A male user gets the sign-in dialog once a day; signing in closes it. */
    @Test
    public void signIn() throws Exception {
        signInAs(102);
        m = launch();
        Dialog d = dlg();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.btn_sign_in));
        settle();
        assertFalse(d.isShowing());
        assertTrue(st().signIns.containsKey(102L));
        m = launch();
        // The second launch adds no dialog, since the user already signed in today.
        assertSame(d, dlg());
    }

    /** A fresh install whose new account is female gets the guide once, and the make-money dialog. */
    @Test
    public void newFemale() throws Exception {
        // Makes the account the fresh install creates female.
        st().newUserSex = 2;
        m = launch();
        click(dlg().findViewById(R.id.tv_get_more));
        assertTrue(opened(WebViewActivity.class));
        click(guide());
        assertNull(guide());
        // A user who is signed in before launching sees no guide.
        signInAs(103);
        m = launch();
        assertNull(guide());
    }

    /** Back confirms the exit, or shows and drops the first logout advert. */
    @Test
    public void backKey() throws Exception {
        m = launch();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        click(dlg().findViewById(R.id.btn_pos));
        assertTrue(m.isFinishing());
        // Two logout adverts, so backKey can show one is dropped and the other kept.
        st().adverts.addAll(JsonParser.parseString("[{id:8,type:1,appName:甲},{id:9,type:1,appName:乙}]").getAsJsonArray());
        m = launch();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("甲", txt(dlg(), R.id.tv_advert_name));
        // The shown advert is removed from the saved list and the other stays.
        assertTrue(p.getString(LOGOUT_AD, "").matches("[^甲]*乙[^甲]*"));
        // Waits because the advert's export report reaches the server on another thread.
        waitFor(() -> st().exports.get(10001L).contains("8"));
    }

    /** Feed and popup adverts saved; on a first start the install advert is reported and downloaded. */
    @Test
    public void adverts() throws Exception {
        m = launch(new Intent().putExtra("isinstallad", true));
        // The install advert's URL from the store is handed to DownloadService.
        assertEquals("http://localhost:8086/apk/1.apk", svc(DownloadService.class).getStringExtra("downloadUrl"));
        assertTrue(p.getString(FEED_AD, "").contains("天天消消乐"));
        assertTrue(p.getString(POPUP_AD, "").contains("每日新闻"));
        assertTrue(st().exports.get(10001L).contains("1"));
    }

    /** Missing permissions are asked for; a denial toasts. */
    @Test
    public void permissions() throws Exception {
        m = launch();
        assertTrue(opened(PermissionsActivity.class));
        // Any result other than a grant from the permissions screen toasts.
        shadowOf(m).callOnActivityResult(0, 1, null);
        assertEquals("请开启权限后在重试", ShadowToast.getTextOfLatestToast());
        // Once these three are granted, the next launch asks for nothing.
        shadowOf(app()).grantPermissions(CAMERA, RECORD_AUDIO, MODIFY_AUDIO_SETTINGS);
        m = launch();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    int result(int code) {
        // Delivers request code 9 with the given result code and returns the page it leaves.
        shadowOf(m).callOnActivityResult(9, code, null);
        return page();
    }

    /** The results that switch tabs. */
    @Test
    public void results() throws Exception {
        m = launch();
        // Result 10088 goes to page 1 with the dynamic fragment's view_2 shown, 5 and 10081 go to
        // page 0, and 10086 to page 3.
        assertEquals(1, result(10088));
        assertTrue(m.dynamicFragment.getView().findViewById(R.id.view_2).isShown());
        assertEquals(0, result(5));
        assertEquals(3, result(10086));
        assertEquals(0, result(10081));
        st().config.addProperty("ROOM_SWITCH", 2);
        m = launch();
        // With ROOM_SWITCH 2, the same 10088 stays on page 0.
        assertEquals(0, result(10088));
    }
}

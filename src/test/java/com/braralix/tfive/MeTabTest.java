/*
 * Checks the me tab for users held in the store: header texts and icons, the call-price dialog,
 * entry links, advert slots, the love rank and the rank pages. me signs in as a user, launches,
 * opens the me tab and keeps its root in v. t, vis, res and colored all read views under v, so
 * tests point v at a dialog, list row or another screen before using them.
 */
package com.braralix.tfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StubServer.store;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.braralix.guo.R;
import com.braralix.tfive.activity.*;
import com.braralix.tfive.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class MeTabTest extends AppTestBase {
    MainActivity m;
    View v;

    void me(long id) throws Exception {
        signInAs(id);
        m = launch();
        click(m.findViewById(R.id.rb_main_wo));
        settle();
        v = m.meFragment.getView();
    }

    String t(int... ids) {
        String s = "";
        for (int id : ids) s += " " + ((TextView) v.findViewById(id)).getText();
        // Joins the texts with spaces and drops the first one, so an empty first text leaves a
        // single leading space, as headerRules expects.
        return s.substring(1);
    }

    int vis(int... ids) {
        int sum = 0;
        // Sums Android visibility constants so one assertion covers several views. VISIBLE is 0
        // and GONE is 8, so three GONE and one VISIBLE give 24.
        for (int id : ids) sum += v.findViewById(id).getVisibility();
        return sum;
    }

    int res(int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    boolean colored(int id, int color) {
        return ((TextView) v.findViewById(id)).getCurrentTextColor() == m.getColor(color);
    }

    Intent tap(int id) throws Exception {
        click(v.findViewById(id));
        // Returns the activity the tap started, taking it from the queue, or null if none started.
        return shadowOf(m).getNextStartedActivity();
    }

    /** Job 1: a VIP woman's header. */
    @Test
    public void header() throws Exception {
        store().users.get(101L).remove("soundRecord");
        me(101);
        // The age is built with the same birth helper, so the expected text follows the current
        // date.
        assertEquals("小雪 " + DateUtil.birth2Age(820000000000L) + " 30金币/分钟＞ 余额:1500金币 录制个人语音将接通更多的呼叫"
                + " 完成今日任务可领取金币 开通VIP享受更多特权", t(R.id.text_nick, R.id.text_age, R.id.text_call_price,
                R.id.tv_balance, R.id.tv_post_pic_des, R.id.tv_task_desc, R.id.tv_vip_desc));
        assertEquals(R.drawable.icon_sex_girl, res(R.id.image_sex));
        assertTrue(colored(R.id.text_age, R.color.sex_female));
        // A sum of VISIBLE, which is 0, means all three views are visible.
        assertEquals(View.VISIBLE, vis(R.id.img_me_vip_icon, R.id.layout_go_edit, R.id.count_info));
    }

    /** Header rules: a bare man, withdrawal off, gets the edit prompt; his price is fixed. */
    @Test
    public void headerRules() throws Exception {
        store().config.addProperty("CASH_SWITCH", 0);
        store().me.remove("taskNotice");
        store().users.get(102L).remove("face");
        store().users.get(102L).remove("birth");
        me(102);
        assertEquals(R.drawable.icon_sex_boy, res(R.id.image_sex));
        assertTrue(colored(R.id.text_age, R.color.sex_male));
        // Without a birth date the age text is empty; tapping the fixed price then opens no new
        // dialog.
        assertEquals(" 10金币/分钟＞", t(R.id.text_age, R.id.text_call_price));
        assertEquals(3 * View.GONE + View.VISIBLE, vis(R.id.img_me_vip_icon, R.id.tv_task_desc, R.id.count_info, R.id.layout_go_edit));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(R.id.text_call_price);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    /** Job 2: the price dialog. */
    @Test
    public void price() throws Exception {
        me(101);
        tap(R.id.text_call_price);
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup g = (ViewGroup) d.findViewById(R.id.seek_group);
        // v is pointed at the third price row so t and colored read its text; that row is the
        // current price.
        v = g.getChildAt(2);
        assertTrue(colored(R.id.text, R.color.blue_call));
        click(g.getChildAt(4));
        // The fifth row is refused with a toast and the selection stays on the third.
        assertEquals("设定失败，请查看规则", ShadowToast.getTextOfLatestToast());
        assertTrue(colored(R.id.text, R.color.blue_call));
        click(g.getChildAt(3));
        click(d.findViewById(R.id.tv_commit_price));
        settle();
        assertFalse(d.isShowing());
        // Committing the fourth row saves a fee of 40 on the server, and the header then shows it.
        assertEquals(40, store().users.get(101L).get("fee").getAsInt());
        v = m.meFragment.getView();
        assertEquals("40金币/分钟＞", t(R.id.text_call_price));
    }

    /** An unverified woman without face or guards. */
    @Test
    public void unverified() throws Exception {
        store().users.get(103L).remove("face");
        me(103);
        assertTrue(t(R.id.tv_post_pic_des).endsWith("立即上传头像"));
        assertEquals("http://static.service.example/h5/rank_state.html", tap(R.id.tv_rank).getStringExtra("url"));
        tap(R.id.text_call_price);
        // v moves to the dialog's decor view so t can read its message.
        v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("真人认证后，才能设定更高的聊天单价", t(R.id.txt_msg));
    }

    /** A price model without fees opens no price dialog. */
    @Test
    public void priceWithoutFees() throws Exception {
        store().me.remove("fees");
        me(101);
        Dialog d = ShadowDialog.getLatestDialog();
        tap(R.id.text_call_price);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    /** Job 3: the entries. */
    @Test
    public void entries() throws Exception {
        me(101);
        String s = "";
        for (int id : new int[]{R.id.layout_user_info, R.id.iv_edit, R.id.tv_balance, R.id.tv_get, R.id.tv_friend,
                R.id.rl_vip_center, R.id.rl_task_center, R.id.tv_service, R.id.tv_setting, R.id.tv_black, R.id.layout_ad}) {
            Intent i = tap(id);
            // substring(28) cuts off the 28 characters of "com.braralix.tfive.activity.". Activity
            // is removed and the extras bundle appended.
            s += i.getComponent().getClassName().substring(28).replace("Activity", "") + (i.getExtras() == null ? "" : i.getExtras()) + ";";
        }
        assertEquals("PersonInfoBundle[{userId=101}];PersonEdit;Recharge;WebViewBundle[{url=https://static.service"
                + ".example/cash/index.html?userId=101&token=t101, title=提现}];FriendBundle[{userId=101, type=5}];"
                + "VipCenter;Mission;ChatBundle[{peerId=100000}];Setting;BlackList;AppList;", s);
    }

    /** Job 4: list adverts fill the slots; banners alone leave them empty. */
    @Test
    public void adverts() throws Exception {
        me(101);
        assertEquals(View.VISIBLE, vis(R.id.layout_ad, R.id.rl_ad1, R.id.rl_ad2));
        assertEquals("快乐斗地主 9100 人在玩 音乐电台 2600 人在玩", t(R.id.tv_name1, R.id.tv_desc1, R.id.tv_name2, R.id.tv_desc2));
        // The two list adverts, ids 4 and 5, are reported last.
        assertTrue(store().exports.get(101L).toString().endsWith("4, 5]"));
        // Removing index 3 twice drops two adjacent entries, here the two list adverts, and leaves
        // only banners.
        store().adverts.remove(3);
        store().adverts.remove(3);
        me(101);
        // 0 + 8 + 8: the advert layout stays visible while both slots are gone.
        assertEquals(View.VISIBLE + 2 * View.GONE, vis(R.id.layout_ad, R.id.rl_ad1, R.id.rl_ad2));
    }

    /** Job 5: the love rank. */
    @Test
    public void loveRank() throws Exception {
        me(101);
        // Builds the rank screen from the intent the tap started, then lets its request finish.
        ListView l = (ListView) Robolectric.buildActivity(LoveRankActivity.class, tap(R.id.tv_rank)).setup().get().findViewById(R.id.lv_guard);
        settle();
        int[] badges = {R.drawable.icon_love_no_1, R.drawable.icon_love_no_2, R.drawable.icon_love_no_3, 0};
        String s = "";
        for (int k = 0; k < 4; k++) {
            v = l.getAdapter().getView(k, null, l);
            s += t(R.id.tv_contribute) + ",";
            // The first three rows show badge drawables. The fourth row's badge must be GONE, so
            // vis minus GONE gives 0, matching badges[3].
            assertEquals(badges[k], k < 3 ? res(R.id.iv_front) : vis(R.id.iv_front) - View.GONE);
        }
        assertEquals("2万,8000,3000,500,", s);
    }

    ListView page(Fragment w, int k) {
        // FragmentPagerAdapter tags each page "android:switcher:" followed by the pager id and the
        // position.
        return (ListView) w.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_rank2 + ":" + k).getView();
    }

    /** Job 6: each period loads once, when chosen; tabs follow the page; a new view of the tabs keeps the three pages. */
    @Test
    public void ranks() throws Exception {
        me(101);
        // The rank button is found in the recommend page, so v points there for the tap.
        v = m.recommendFragment.getView();
        NewRankActivity a = Robolectric.buildActivity(NewRankActivity.class, tap(R.id.btn_rank)).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment w = fm.findFragmentById(R.id.container);
        v = a.findViewById(android.R.id.content);
        settle();
        assertEquals("1  小雪  5200金币", page(w, 0).getAdapter().getItem(0));
        // The week page has no adapter until its tab is chosen.
        assertNull(page(w, 1).getAdapter());
        tap(R.id.layout_week);
        settle();
        assertEquals("1  糖糖  21000金币", page(w, 1).getAdapter().getItem(0));
        assertTrue(colored(R.id.tv_week, R.color.theme_n) && colored(R.id.tv_day, R.color.text_default_l));
        // 8 - 0: the day divider is gone and the week divider visible.
        assertEquals(View.GONE, vis(R.id.div_day) - vis(R.id.div_week));
        // With the store emptied, still having 3 day rows proves the day page was not loaded
        // again.
        store().ranks.clear();
        tap(R.id.layout_day);
        settle();
        assertEquals(3, page(w, 0).getAdapter().getCount());
        // Detaching and re-attaching rebuilds the fragment's view; the new pager must still hold
        // three pages and the day list with its 3 rows.
        fm.beginTransaction().detach(w).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(w).commit();
        fm.executePendingTransactions();
        settle();
        ViewPager p = (ViewPager) w.getView().findViewById(R.id.vp_rank2);
        assertEquals(3, p.getAdapter().getCount());
        assertSame(p, page(w, 0).getParent());
        assertEquals(3, page(w, 0).getAdapter().getCount());
    }
}

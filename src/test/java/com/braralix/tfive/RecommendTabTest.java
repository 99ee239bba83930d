/*
 * Robolectric tests for the recommend tab of the main screen. They cover its two pages (the home
 * view with three user tabs and the square view with a pager), the notice line, the paged user
 * grid with its banner header, and voice playback. Each test sets the stub server's store or
 * config, then start signs in and launches MainActivity. Helpers look up views in a Fragment's
 * root or in a View, and unwrap the header adapter so counts cover users only. They also wait
 * until a grid holds an expected number of users and check launched screens in order.
 */
package com.braralix.tfive;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.widget.*;

import cn.bingoogolapple.androidcommon.adapter.BGAHeaderAndFooterAdapter;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.braralix.guo.R;
import com.braralix.tfive.activity.*;
import com.braralix.tfive.activity.fragment.*;
import com.braralix.tfive.adapter.UserListAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class RecommendTabTest extends AppTestBase {
    MainActivity m;

    TabRecommendFragment start(long user) throws Exception {
        signInAs(user);
        m = launch();
        return m.recommendFragment;
    }

    /** A switch the server serves, which the next start loads. */
    static void set(String key, int value) {
        StubServer.store().config.addProperty(key, value);
    }

    /**
     * Takes either a Fragment, using its root view, or a View; any other object fails the cast.
     */
    View v(Object p, int id) {
        return (p instanceof Fragment ? ((Fragment) p).getView() : (View) p).findViewById(id);
    }

    Intent opens(Class<?> c) {
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Compares a title's current text colour with the colour resource res resolved for this
     * activity.
     */
    void tab(Object p, int text, int res) {
        assertEquals(ContextCompat.getColor(m, res), ((TextView) v(p, text)).getCurrentTextColor());
    }

    void is(int vis, Object p, int id) {
        assertEquals(vis, v(p, id).getVisibility());
    }

    RecyclerView rv(Fragment f) {
        return (RecyclerView) v(f, R.id.recyclerview_list);
    }

    UserListAdapter grid(Fragment f) {
        // The RecyclerView's adapter wraps the UserListAdapter to add headers; the inner adapter
        // counts and returns users without the banner header.
        return (UserListAdapter) ((BGAHeaderAndFooterAdapter) rv(f).getAdapter()).getInnerAdapter();
    }

    void size(final Fragment f, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The null check covers the time before the fragment's view exists.
                return f.getView() != null && grid(f).getItemCount() == n;
            }
        });
    }

    TabMainFragment first() throws Exception {
        TabMainFragment f = start(102).homeView.firstTabFragment;
        size(f, 10);
        return f;
    }

    BGARefreshLayout rl(Fragment f) {
        return (BGARefreshLayout) v(f, R.id.recyclerview_refresh);
    }

    View item(Fragment f, int i) {
        // Adapter positions include the header rows, so the header count is added to reach user i.
        return rv(f).findViewHolderForAdapterPosition(i + grid(f).getHeadersCount()).itemView;
    }

    /** Job 1: titles swap pages; "more" opens the guide, then room creation. */
    @Test
    public void switchesPages() throws Exception {
        TabRecommendFragment r = start(103);
        View more = v(r, R.id.more);
        ViewGroup fl = (ViewGroup) v(r, R.id.fl_home_content);
        assertTrue(more.isShown());
        click(more);
        opens(WebViewActivity.class);
        // tv_home puts the square view into fl_home_content and recolours both titles; more then
        // reads as room creation.
        click(v(r, R.id.tv_home));
        assertSame(r.squareView, fl.getChildAt(0));
        tab(r, R.id.tv_home, R.color.theme);
        tab(r, R.id.tv_recommend, R.color.white);
        assertEquals("创建房间", ((TextView) more).getText());
        click(more);
        opens(RoomCreateActivity.class);
        click(v(r, R.id.tv_recommend));
        assertSame(r.homeView, fl.getChildAt(0));
    }

    /** "More": hidden for a real user; enters the user's room. */
    @Test
    public void moreForRealUser() throws Exception {
        TabRecommendFragment r = start(101);
        is(GONE, r, R.id.more);
        click(v(r, R.id.tv_home));
        TextView more = (TextView) v(r, R.id.more);
        assertEquals("开启房间", more.getText());
        click(more);
        settle();
        assertEquals("5001", UserSession.currentRoom);
    }

    /** Job 2: home tabs made once, then shown or hidden; rank button. */
    @Test
    public void homeTabs() throws Exception {
        TabHomeView h = start(101).homeView;
        TabMainFragment a = h.firstTabFragment;
        size(a, 10);
        assertEquals(102, grid(a).getItem(0).getUserId());
        // Each tab's fragment is made on its first click and later only hidden or shown, which the
        // assertSame and isHidden checks after tab_1 rely on.
        click(v(h, R.id.tab_2));
        size(h.secondTabFragment, 10);
        assertEquals(114, grid(h.secondTabFragment).getItem(0).getUserId());
        assertTrue(a.isHidden());
        tab(h, R.id.text_2, R.color.tab_p);
        is(GONE, h, R.id.view_1);
        click(v(h, R.id.tab_3));
        size(h.attendFragment, 2);
        click(v(h, R.id.tab_1));
        assertSame(a, h.firstTabFragment);
        assertFalse(a.isHidden());
        assertTrue(h.secondTabFragment.isHidden() && h.attendFragment.isHidden());
        is(VISIBLE, h, R.id.btn_rank);
        click(v(h, R.id.btn_rank));
        opens(NewRankActivity.class);
    }

    /** Job 3: the filtered notice with a link; hidden by SAY_HISWITCH; an answer without one leaves it. */
    @Test
    public void notice() throws Exception {
        StubServer.store().notice = "<b>活动</b> http://localhost/a ";
        TextView t = (TextView) v(start(102).homeView, R.id.tv_run);
        // The served notice has HTML tags and a trailing space; the shown text must drop the tags
        // and be trimmed.
        assertEquals("活动 http://localhost/a", t.getText().toString());
        assertTrue(t.isShown());
        ((Spanned) t.getText()).getSpans(0, 9, ClickableSpan.class)[0].onClick(t);
        // The clickable span within the first 9 characters is the link; clicking it must open
        // WebViewActivity.
        opens(WebViewActivity.class);
        set("SAY_HISWITCH", 2);
        is(GONE, start(102).homeView, R.id.ll_notice);
        StubServer.store().notice = null;
        assertEquals("活动 http://localhost/a", ((TextView) v(start(102).homeView, R.id.tv_run)).getText().toString());
    }

    /** Job 4: page 1, load-more, empty page, pull-down; tap opens user. */
    @Test
    public void userGrid() throws Exception {
        Map<Long, JsonObject> u = StubServer.store().users;
        // The stub server pages ten users at a time, so without these three, page 2 is expected to
        // be empty. Put back, they go to the end of the LinkedHashMap's order and make up page 2.
        JsonObject[] x = {u.remove(112L), u.remove(113L), u.remove(114L)};
        TabMainFragment f = first();
        rl(f).beginLoadingMore();
        // The count must stay at 10 here, so settle stands in for size.
        settle();
        for (JsonObject o : x) u.put(o.get("userId").getAsLong(), o);
        rl(f).beginLoadingMore();
        // 10 users from page 1 plus the 3 restored on page 2 gives 13, with 114, put back last, at
        // index 12.
        size(f, 13);
        assertEquals(114, grid(f).getItem(12).getUserId());
        rl(f).beginRefreshing();
        // Pull-down reloads page 1 only, dropping the grid back to 10.
        size(f, 10);
        click(item(f, 1));
        assertEquals(103, opens(PersonInfoActivity.class).getLongExtra("userId", 0));
    }

    /** Job 5: banners load once, open screens; none by CHAT_FREESWITCH. */
    @Test
    public void banner() throws Exception {
        TabMainFragment f = first();
        ViewGroup b = (ViewGroup) v(f, R.id.sib_simple_usage);
        click(b.getChildAt(0));
        opens(MatchingActivity.class);
        // Advancing the main looper 5 seconds fires the banner's delayed turn, so the same child
        // now stands for the second banner.
        shadowOf(m.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(b.getChildAt(0));
        opens(NewRankActivity.class);
        rl(f).beginRefreshing();
        settle();
        // A refresh must not add a second banner header.
        assertEquals(1, grid(f).getHeadersCount());
        set("CHAT_FREESWITCH", 1);
        // CHAT_FREESWITCH takes effect through the new start in first(): no banner header and no
        // rank button.
        assertEquals(0, grid(first()).getHeadersCount());
        is(GONE, m.recommendFragment.homeView, R.id.btn_rank);
    }

    /** Job 6: a voice icon plays and animates; another stops it. */
    @Test
    public void voice() throws Exception {
        // Gives both sound URLs a 1000 ms duration and no preparation delay so the shadow
        // MediaPlayer can play them; rows 0 and 1 are expected to use these files.
        for (String n : new String[]{"101", "103"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8086/sound/" + n + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        TabMainFragment f = first();
        AnimationDrawable a = play(f, 0);
        play(f, 1);
        // Starting the second row's voice must have stopped the first row's animation.
        assertFalse(a.isRunning());
    }

    /**
     * Clicks row i's voice icon and, after settling, checks that its drawable is a running
     * AnimationDrawable.
     */
    AnimationDrawable play(TabMainFragment f, int i) throws Exception {
        ImageView img = (ImageView) v(item(f, i), R.id.img_voice);
        click(img);
        settle();
        AnimationDrawable d = (AnimationDrawable) img.getDrawable();
        assertTrue(d.isRunning());
        return d;
    }

    /** Job 7: square pages switch by tab and swipe; search. */
    @Test
    public void square() throws Exception {
        TabRecommendFragment r = start(101);
        click(v(r, R.id.tv_home));
        TabSquareView s = r.squareView;
        size(s.recommendFragment, 10);
        click(v(s, R.id.tab_2));
        size(s.attenFragment, 2);
        tab(s, R.id.text_2, R.color.tab_p);
        is(GONE, s, R.id.view_1);
        ((ViewPager) v(s, R.id.viewpager_square)).setCurrentItem(0);
        // Setting the pager directly stands for a swipe; the titles and underline must follow it
        // back to the first page.
        tab(s, R.id.text_1, R.color.tab_p);
        is(GONE, s, R.id.view_2);
        click(v(s, R.id.btn_search));
        opens(SearchActivity.class);
    }
}

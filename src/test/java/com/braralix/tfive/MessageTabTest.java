/*
 * Robolectric tests for the message tab of the main screen, run against the in-process stub
 * server. Each test edits the server's store and then signs in as user 101 through open. It then
 * checks the rows, the headers and the screens that taps start. The call header and, when adverts
 * exist, the advert header come first in the list, so getChildAt and tap indexes count them too.
 * Changes to the store made before open decide what the list loads.
 */
package com.braralix.tfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.*;
import com.braralix.tfive.enums.SystemUid;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.StubServer;

public class MessageTabTest extends AppTestBase {
    MainActivity m;
    ListView lv;

    /**
     * Signs in, launches MainActivity and switches to the message tab, then waits until the list
     * holds exactly rows children, headers included.
     */
    void open(final int rows) throws Exception {
        signInAs(101);
        m = launch();
        click(m.findViewById(R.id.rb_main_message));
        lv = (ListView) m.messageFragment.getView().findViewById(R.id.recyclerview_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getChildCount() == rows;
            }
        });
    }

    /**
     * Appends a conversation with one unread message to user 101's stored list, which must already
     * exist. The app only sees it on its next load: open, or the broadcast in list.
     */
    static void add(String peer, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("peer", peer);
        c.addProperty("type", type);
        c.addProperty("unread", 1);
        StubServer.store().conversations.get(101L).add(c);
    }

    /**
     * Scans user uid's stored conversations for peer; null means the server no longer holds it, as
     * delete checks.
     */
    static JsonObject conv(long uid, String peer) {
        for (JsonObject c : StubServer.store().conversations.get(uid)) if (c.get("peer").getAsString().equals(peer)) return c;
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Clicks row i as the ListView would, passing i as both position and id.
     */
    void tap(int i) {
        lv.performItemClick(lv.getChildAt(i), i, i);
    }

    /**
     * getNextStartedActivity takes intents off Robolectric's queue of started activities, so
     * successive calls check successive launches.
     */
    Intent next(Class<?> c) {
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Job 1: one-to-one conversations with nick and unread, call count and advert headers, reload on broadcast. */
    @Test
    public void list() throws Exception {
        // Neither the admin nor the group conversation may add a row: open still expects two
        // headers and two one-to-one rows.
        add("admin", "C2C");
        add("103", "Group");
        open(4);
        assertEquals("阿杰", text(lv.getChildAt(2), R.id.text_nick));
        assertEquals("2", text(lv.getChildAt(2), R.id.text_unread));
        assertEquals("大伟", text(lv.getChildAt(3), R.id.text_nick));
        assertEquals(View.GONE, lv.getChildAt(3).findViewById(R.id.text_unread).getVisibility());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(lv, R.id.tv_call_num).equals("3");
            }
        });
        assertEquals("【天气预报】精准天气", text(lv, R.id.tv_desc));
        add("105", "C2C");
        // The broadcast makes the tab reload, now with peer 105 as the last row, shown with the
        // peer id as its nick.
        m.sendBroadcast(new Intent("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getChildCount() == 5;
            }
        });
        assertEquals("105", text(lv.getChildAt(4), R.id.text_nick));
    }

    /** No call records hide the count; without message adverts only the call header precedes the rows. */
    @Test
    public void noCallsNoAdverts() throws Exception {
        // Zero unread calls and no adverts leave one header and three rows in all, so row 1 is the
        // first conversation.
        StubServer.store().callUnread.put(101L, 0);
        StubServer.store().adverts = new JsonArray();
        open(3);
        assertEquals(View.INVISIBLE, m.findViewById(R.id.tv_call_num).getVisibility());
        assertNull(m.findViewById(R.id.rl_ad));
        tap(1);
        assertEquals(102L, next(ChatActivity.class).getLongExtra("peerId", 0));
    }

    /** Job 2: a conversation opens the chat with its peer; the DYNAMIC one is marked read and opens DynamicMessageActivity. */
    @Test
    public void openConversation() throws Exception {
        // Added last, the DYNAMIC conversation becomes row 4, after two headers and the rows for
        // 102 and 104.
        add(SystemUid.DYNAMIC.getUserId() + "", "C2C");
        open(5);
        tap(3);
        assertEquals(104L, next(ChatActivity.class).getLongExtra("peerId", 0));
        tap(4);
        next(DynamicMessageActivity.class);
        // Opening it must reach the server as im/read, which sets the stored unread count to 0.
        assertEquals(0, conv(101, SystemUid.DYNAMIC.getUserId() + "").get("unread").getAsInt());
    }

    /** Job 3: a long press asks before deleting; cancel keeps the conversation, OK deletes it. */
    @Test
    public void delete() throws Exception {
        open(4);
        // The first pass cancels and the second confirms; row 3 is long-pressed each time, so both
        // dialogs must name the same conversation.
        for (int id : new int[]{R.id.btn_neg, R.id.btn_pos}) {
            lv.getChildAt(3).performLongClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("确定删除与大伟的会话吗?", text(d.getWindow().getDecorView(), R.id.txt_msg));
            click(d.findViewById(id));
        }
        assertNull(conv(101, "104"));
        assertEquals(3, lv.getCount());
    }

    /** Job 4: 好友, the call header and the advert header open their screens. */
    @Test
    public void headers() throws Exception {
        open(4);
        click(m.messageFragment.getView().findViewById(R.id.more));
        Intent i = next(FriendActivity.class);
        assertEquals(101L, i.getLongExtra("userId", 0));
        assertEquals(5, i.getIntExtra("type", 0));
        click(lv.getChildAt(0));
        next(CallRecordsActivity.class);
        click(m.findViewById(R.id.rl_ad));
        next(AppAdvertActivity.class);
    }

    /** Job 5: the chat shows free and level faces in pages with dots; a tapped face reaches the peer as an unread message. */
    @Test
    public void faces() throws Exception {
        open(4);
        tap(2);
        // The chat is built from the intent that tap(2) started, so its peer is 102.
        final ChatActivity c = Robolectric.buildActivity(ChatActivity.class, next(ChatActivity.class)).setup().get();
        final ViewPager lp = (ViewPager) c.findViewById(R.id.viewpager_level);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lp.getAdapter() != null;
            }
        });
        assertEquals(2, lp.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) c.findViewById(R.id.rg_point_level_emjoy)).getChildCount());
        ViewPager fp = (ViewPager) c.findViewById(R.id.viewpager_free);
        assertEquals(6, fp.getAdapter().getCount());
        assertEquals(6, ((ViewGroup) c.findViewById(R.id.rg_point_free_emjoy)).getChildCount());
        GridView g = (GridView) fp.getChildAt(0);
        // The tapped face reaches the stub server as im/send, which stores the message and raises
        // the unread count of 102's conversation with 101, creating it if missing.
        g.performItemClick(g.getChildAt(0), 0, 0);
        assertEquals("dd_1", StubServer.store().messages.get(0).get("text").getAsString());
        assertEquals(1, conv(102, "101").get("unread").getAsInt());
        // The stub server computes every answer under this same class lock, so holding it keeps
        // requests unanswered while a second chat is built and destroyed.
        synchronized (StubServer.class) { // the level faces answer once this chat is gone
            Robolectric.buildActivity(ChatActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }
}

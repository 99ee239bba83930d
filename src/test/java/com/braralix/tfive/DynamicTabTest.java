/*
 * Exercises the dynamic tab after a fresh launch: the three post-type tabs, the pencil's sheet of
 * post kinds, camera and gallery results, and the one-time guide. The helpers share the launched
 * activity. v finds views in the dynamic fragment. last pops and clears the activity's next
 * started intent. choose taps the pencil and then a button in the dialog it shows. item and to
 * build on these, and go drains start-up intents so each test sees only the ones it causes.
 */
package com.braralix.tfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.*;
import android.widget.*;

import com.braralix.guo.R;
import com.braralix.tfive.activity.*;
import com.braralix.tfive.model.PostModel;

import org.junit.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

public class DynamicTabTest extends AppTestBase {
    MainActivity m;

    @Before
    public void go() throws Exception {
        m = launch();
        last();
    }

    View v(int id) {
        return m.dynamicFragment.getView().findViewById(id);
    }

    Intent last() {
        Intent i = shadowOf(m).getNextStartedActivity();
        // Clearing after the read leaves the queue empty, so a later call returns null when
        // nothing new started, which chooser relies on.
        shadowOf(m).clearNextStartedActivities();
        return i;
    }

    Dialog choose(int btn) throws Exception {
        click(v(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(btn));
        // After the second click, the latest dialog is the one the button opened, such as the
        // picture sheet for btn_tuwen.
        return ShadowDialog.getLatestDialog();
    }

    View item(int i) throws Exception {
        return ((ViewGroup) choose(R.id.btn_tuwen).findViewById(R.id.ll_sheet_items)).getChildAt(i);
    }

    void open(int tab) {
        m.findViewById(tab).performClick();
        // Advances 300 ms of looper time rather than only the queued tasks, so work the tab switch
        // posts with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    String to(Class<?> c) {
        Intent i = last();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Fails unless the popped intent targets class c, then returns its path extra.
        return i.getStringExtra("path");
    }

    /** Tabs 1-3 highlight one label and indicator and list post types 1, 3, 2. */
    @Test
    public void tabs() throws Exception {
        open(R.id.rb_main_dynamic);
        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.tab_3};
        String[] first = {"今天天气真好", "周末去爬山", "听听我的声音"};
        // The order 1, 2, 0 makes each click move the selection away from a different tab, ending
        // back on the first.
        for (int i : new int[]{1, 2, 0}) {
            click(v(tabs[i]));
            for (int j = 0; j < 3; j++) {
                ViewGroup t = (ViewGroup) v(tabs[j]);
                // Only the selected tab has its label in tab_p and its second child visible.
                assertEquals(i == j, ((TextView) t.getChildAt(0)).getCurrentTextColor() == ContextCompat.getColor(m, R.color.tab_p));
                assertEquals(i == j, t.getChildAt(1).getVisibility() == View.VISIBLE);
            }
            String f = first[i];
            ListView lv = (ListView) v(R.id.list_posts);
            // Waits because posts arrive from the server on real threads; f is copied so the
            // lambda can capture it.
            waitFor(() -> f.equals(((PostModel) lv.getAdapter().getItem(0)).getContent()));
        }
    }

    /** The pencil offers picture (camera, gallery), video, and voice unless in a room. */
    @Test
    public void chooser() throws Exception {
        assertEquals("拍摄", ((TextView) item(0)).getText());
        assertEquals("从手机相册选择", ((TextView) item(1)).getText());
        choose(R.id.btn_shipin);
        to(PostVideoActivity.class);
        // A non-null current room blocks the voice post: no activity starts and a toast appears
        // instead.
        UserSession.currentRoom = "1";
        choose(R.id.btn_yuyin);
        assertNull(last());
        assertEquals("您还在房间内无法发动态哦~", ShadowToast.getTextOfLatestToast());
        UserSession.currentRoom = null;
        choose(R.id.btn_yuyin);
        to(PostVoiceActivity.class);
    }

    /**
     * Sets the _data column of an existing MediaStore row, the value the tests expect back as the
     * post's path.
     */
    Uri put(Uri u, String p) {
        ContentValues v = new ContentValues();
        v.put("_data", p);
        m.getContentResolver().update(u, v, null, null);
        return u;
    }

    /** Camera and gallery results open PostPicTextActivity with the image's MediaStore path. */
    @Test
    public void picture() throws Exception {
        ShadowEnvironment.setExternalStorageState("mounted");
        click(item(0));
        Intent cam = last();
        put((Uri) cam.getParcelableExtra("output"), "/a.JPG");
        // -1 is RESULT_OK. The camera result has no data, so the path must come from the row at
        // the output URI.
        shadowOf(m).receiveResult(cam, -1, null);
        assertEquals("/a.JPG", to(PostPicTextActivity.class));
        click(item(1));
        shadowOf(m).receiveResult(last(), -1, new Intent().setData(row("/b.png")));
        assertEquals("/b.png", to(PostPicTextActivity.class));
    }

    /**
     * Inserts an empty image row and then sets its path; a null p leaves _data null.
     */
    Uri row(String p) {
        return put(m.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()), p);
    }

    String pick(Intent d) {
        ShadowToast.reset();
        // Feeds the fragment request code 2 with RESULT_OK directly, as a gallery pick would
        // arrive.
        m.dynamicFragment.onActivityResult(2, -1, d);
        Intent i = last();
        // Returns the path extra when a post screen opened, else the latest toast; resetting
        // toasts first keeps a stale message from matching.
        return i != null ? i.getStringExtra("path") : ShadowToast.getTextOfLatestToast();
    }

    /** Only all-lower or all-upper png/jpg/jpeg pass; other files, no data or no URI toast. */
    @Test
    public void pictureRules() throws Exception {
        for (String p : "/1.png /2.PNG /3.jpg /4.jpeg /5.JPEG".split(" ")) assertEquals(p, pick(new Intent().setData(row(p))));
        // /6.Jpg fails because of its mixed case, and the null path fails like a wrong type.
        for (String p : new String[]{"/6.Jpg", "/7.gif", null}) assertEquals("选择图片文件不正确", pick(new Intent().setData(row(p))));
        assertEquals("选择图片文件出错", pick(null));
        assertEquals("选择图片文件出错", pick(new Intent()));
    }

    /** The first visit of the dynamic page shows the guide once; a tap closes it. */
    @Test
    public void guide() throws Exception {
        open(R.id.rb_main_dynamic);
        Dialog g = ShadowDialog.getLatestDialog();
        click(g.findViewById(R.id.img_guide));
        assertFalse(g.isShowing());
        int n = ShadowDialog.getShownDialogs().size();
        open(R.id.rb_main_tuijian);
        open(R.id.rb_main_dynamic);
        // An unchanged shown-dialog count shows the second visit opened no guide.
        assertEquals(n, ShadowDialog.getShownDialogs().size());
    }
}

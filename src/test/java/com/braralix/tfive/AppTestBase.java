package com.braralix.tfive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.braralix.guo.R;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.activity.StartActivity;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.util.AdvertUtil;
import com.braralix.tfive.util.JsonUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the stub server in this JVM and the app from StartActivity, and idles while requests finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Starts the stub server at the app's server_url setting, and points the IM stand-in at it; no adverts are held
     * yet, as in a new process. */
    @Before
    public void startServer() {
        AdvertUtil.dstoryInstance();
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        System.setProperty("im.server", url);
        StubServer.start(Uri.parse(url).getPort());
        StubServer.reset();
    }

    /** Idles the main looper until cond holds; the requests run on real threads. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(10);
        }
    }

    /** Idles until the stub server has had no request for a while, so that pending requests have answered. */
    public static void settle() throws Exception {
        final long start = System.currentTimeMillis();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() - Math.max(start, StubServer.lastRequest) > 500;
            }
        });
    }

    /** Saves the stored user as the signed-in one, so the start restores it. */
    public static void signInAs(long userId) {
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdateUser(
                JsonUtil.Json2T(StubServer.store().users.get(userId).toString(), UserModel.class));
    }

    public static MainActivity launch() throws Exception {
        return launch(new Intent());
    }

    /** Launches StartActivity, follows it to MainActivity (with the given extras) and lets the start-up requests finish. */
    public static MainActivity launch(Intent extras) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(start).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(start).getNextStartedActivity().putExtras(extras);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    public static void click(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

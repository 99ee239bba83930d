/*
 * Launches the app as a fresh install, then prints the signed-in user's id, each bottom tab, the
 * unread badge, the mode button and every non-empty text shown in the recommend page. Nothing is
 * asserted; the output is only printed.
 */
package com.braralix.tfive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.MainActivity;

import org.junit.Test;

/**
 * The start example (mvn -q test -Dtest=AppStart): starts the stub server, launches the app as a new install under
 * Robolectric, follows it to the main screen and prints what that screen shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        StringBuilder out = new StringBuilder("Main screen of user " + UserSession.getUser().getUserId() + "\n");
        for (int id : new int[]{R.id.rb_main_tuijian, R.id.rb_main_dynamic, R.id.rb_main_message, R.id.rb_main_wo}) {
            out.append("tab: ").append(state((TextView) main.findViewById(id))).append('\n');
        }
        out.append("unread badge: ").append(state((TextView) main.findViewById(R.id.text_unread_num))).append('\n');
        out.append("mode button: ").append(state((TextView) main.findViewById(R.id.tv_mode_female))).append('\n');
        out.append("page texts:");
        texts(main.recommendFragment.getView(), out);
        System.out.println(out);
    }

    private static String state(TextView view) {
        // A view that is not shown, by itself or through a hidden ancestor, prints as hidden
        // instead of its text.
        return view.isShown() ? view.getText().toString() : "hidden";
    }

    private static void texts(View view, StringBuilder out) {
        // Returns at hidden subtrees, so no text beneath a gone or invisible view prints; texts
        // come depth-first in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

/*
 * Turns plain text into a spannable copy in which each URL match gets its own click span. Each
 * span captures the matched text and hands it, with an empty title, to WebViewActivity.start.
 */
package com.braralix.tfive;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.braralix.tfive.activity.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextUtil {
    private static final Pattern URL = Pattern.compile("https?://[\\w./?=&%#:~+-]+");

    /**
     * Each http(s) link in text becomes a span that opens it in WebViewActivity.
     */
    public static CharSequence parse(String text, final Context context) {
        SpannableString span = new SpannableString(text);
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.start(context, url, "");
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}

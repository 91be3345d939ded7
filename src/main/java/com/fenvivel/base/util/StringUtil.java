/*
 * Marks regex matches in a SpannableString with KeyWordSpans and installs the result on a TextView
 * with a link movement method, so taps reach the spans. Each span holds its KeyWordClick and reads
 * colour and underline from it when drawn and the listener when tapped.
 */
package com.fenvivel.base.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Sets text on tv and makes every match of each keyword (a regular expression) clickable in
     * that keyword's colour.
     */
    public static void setCustomKeyWordClickSpan(TextView tv, String text, KeyWordClick... words) {
        SpannableString spannable = new SpannableString(text);
        for (KeyWordClick word : words) {
            // The pattern is compiled on every call, so metacharacters such as "." match more than
            // literal text, and an invalid pattern throws PatternSyntaxException.
            Matcher matcher = Pattern.compile(word.keyword).matcher(text);
            while (matcher.find()) {
                // Zero-length matches, for example from "a*", would give spans nothing to tap, so
                // they are skipped; find() still moves past them.
                if (matcher.start() == matcher.end()) {
                    continue;
                }
                spannable.setSpan(new KeyWordSpan(word), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans get no clicks.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background normally drawn behind a tapped span.
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * A keyword pattern with its colour, underline and click listener.
     */
    public static class KeyWordClick {
        private final String keyword;
        private final boolean underline;
        private final int color;
        private final View.OnClickListener listener;

        public KeyWordClick(String keyword, boolean underline, int color, View.OnClickListener listener) {
            this.keyword = keyword;
            this.underline = underline;
            this.color = color;
            this.listener = listener;
        }
    }

    private static class KeyWordSpan extends ClickableSpan {
        private final KeyWordClick word;

        KeyWordSpan(KeyWordClick word) {
            this.word = word;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener the span is only styled.
            if (word.listener != null) {
                word.listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(word.color);
            ds.setUnderlineText(word.underline);
        }
    }
}

/*
 * Turns *text* into bold and _text_ into italic in a TextView's current text and removes the
 * marker characters. apply collects every match first, then edits the text from the last match
 * back to the first, and puts the result back on the view.
 */
package com.belrozo.videobox.markdown;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markdown in a text view's text: *bold* and _italic_.
 */
public class MarkdownHelper {
    /**
     * A marker, at least one character that is neither marker nor newline, then the same marker
     * again. "*a*" matches, but "**" and "*a_" do not.
     */
    private static final Pattern MARKS = Pattern.compile("([*_])([^*_\\n]+)\\1");

    public static void apply(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        List<int[]> found = new ArrayList<>();
        Matcher matcher = MARKS.matcher(text);
        while (matcher.find()) found.add(new int[]{matcher.start(), matcher.end(), text.charAt(matcher.start())});
        // With no match the view is left untouched, so setText is never called.
        if (found.isEmpty()) return;
        // Going backwards keeps the offsets of earlier matches valid. Deleting the closing marker
        // before the opening one keeps m[0] valid. For "*hi*" (0..4), "hi" ends up styled over
        // 0..2.
        for (int i = found.size() - 1; i >= 0; i--) {
            int[] m = found.get(i);
            text.delete(m[1] - 1, m[1]);
            text.delete(m[0], m[0] + 1);
            text.setSpan(new StyleSpan(m[2] == '*' ? Typeface.BOLD : Typeface.ITALIC), m[0], m[1] - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}

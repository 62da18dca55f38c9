// Stand-in for the Zoom SDK's template text span (us.zoom.proguard.TemplateTextSpan): only the member
// the app calls; a piece of text, in bold when asked, with a space before the next piece.
package us.zoom.proguard;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class TemplateTextSpan {
    public String text;
    public boolean bold;

    public void appendTo(SpannableStringBuilder builder, TextView textView, TemplateTextSpan next,
                         OnSpanUpdateListener listener, MessengerInstance messengerInstance) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        if (bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (next != null) builder.append(' ');
    }
}

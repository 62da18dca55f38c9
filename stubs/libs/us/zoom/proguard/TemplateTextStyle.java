// Stand-in for the Zoom SDK's template text style (us.zoom.proguard.TemplateTextStyle): only the member
// the app calls.
package us.zoom.proguard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

public class TemplateTextStyle {
    public boolean bold, italic;
    public String color;

    public void applyTo(TextView textView) {
        textView.setTypeface(null, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
        if (color != null) textView.setTextColor(Color.parseColor(color));
    }
}

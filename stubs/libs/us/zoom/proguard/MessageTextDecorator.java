// Stand-in for the Zoom SDK's message text decorator (us.zoom.proguard.MessageTextDecorator): only
// the member the app calls; the SDK's emoji and code-block decorations are not in the stand-in, so
// the text stays as bound.
package us.zoom.proguard;

import android.widget.TextView;

public class MessageTextDecorator {
    public static void decorate(TextView textView) {
    }
}

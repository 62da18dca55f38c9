// Stand-in for the Zoom SDK's web image drawable (us.zoom.proguard.UrlImageDrawable): the stand-in
// loads nothing and shows a plain grey placeholder for the image at the URL.
package us.zoom.proguard;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class UrlImageDrawable extends ColorDrawable {
    public final String url;

    public UrlImageDrawable(String url) {
        super(Color.LTGRAY);
        this.url = url;
    }
}

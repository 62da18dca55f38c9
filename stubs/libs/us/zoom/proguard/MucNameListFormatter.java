// Stand-in for the Zoom SDK's group member name formatter (us.zoom.proguard.MucNameListFormatter):
// only the member the app calls; the first names are joined with commas into the format's %s.
package us.zoom.proguard;

import android.text.TextUtils;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

public class MucNameListFormatter {
    public static void setMemberNames(IMProtos.MucNameList nameList, int count, TextView textView,
                                      List<String> names, boolean withMe, String format) {
        String joined = TextUtils.join(", ", names.subList(0, Math.min(count, names.size())));
        textView.setText(String.format(format, joined));
    }
}

package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A message shown as a template (title, side bar, sections); its name tags the template log lines.
 */
public class MessageTemplateView extends LinearLayout {
    public MessageTemplateView(Context context) {
        super(context);
    }
}

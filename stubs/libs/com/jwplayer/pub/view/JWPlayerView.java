// Stand-in for the JW Player Android SDK, which the registry does not serve: the player view; it
// plays nothing here and only takes its place in a layout.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JWPlayerView extends FrameLayout {
    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

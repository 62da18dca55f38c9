// Stand-in for ScratchView (com.anupkumarpanwar.scratchview), which the registry does not serve: a
// plain grey cover over what lies beneath it; a tap scratches it off whole and tells the listener.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private IRevealListener listener;
    private boolean revealed;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    /** Removes the cover. */
    public void clear() {
        revealed = true;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!revealed) {
            clear();
            if (listener != null) {
                listener.onRevealPercentChangedListener(this, 1f);
                listener.onRevealed(this);
            }
        }
        return true;
    }
}

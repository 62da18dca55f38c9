package com.belrozo.videobox.view.mm;

/**
 * The range of an @name in a message body.
 */
public class MMMessageItemAtNameSpan {
    public final int start;
    public final int end;

    public MMMessageItemAtNameSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}

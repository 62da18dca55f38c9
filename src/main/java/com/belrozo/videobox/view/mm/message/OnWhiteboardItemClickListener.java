package com.belrozo.videobox.view.mm.message;

/**
 * Taps on the whiteboards shared in a message.
 */
public interface OnWhiteboardItemClickListener extends MMFileActionListener {
}

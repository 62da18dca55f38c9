package com.belrozo.videobox.view.mm.message;

/**
 * Taps on the files and images of a message.
 */
public interface OnMultiItemClickListener extends MMFileActionListener {
}

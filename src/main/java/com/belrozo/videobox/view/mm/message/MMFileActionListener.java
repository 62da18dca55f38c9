/*
 * Declares the callbacks fired when a file item is selected or deselected.
 */
package com.belrozo.videobox.view.mm.message;

import com.belrozo.videobox.view.mm.MMZoomFile;

/**
 * interface for files action
 *
 */
interface MMFileActionListener {

    void onFileSelected(MMZoomFile file);

    void onFileDeselected(MMZoomFile file);

}

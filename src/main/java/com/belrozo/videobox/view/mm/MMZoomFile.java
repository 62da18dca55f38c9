package com.belrozo.videobox.view.mm;

/**
 * A file in a chat message; the restriction says who may receive it (0 none, 1 same organisation,
 * 2 same account).
 */
public class MMZoomFile {
    public int fileTransferRestriction;

    public int getFileTransferRestriction() {
        return fileTransferRestriction;
    }
}

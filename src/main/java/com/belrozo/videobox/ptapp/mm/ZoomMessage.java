package com.belrozo.videobox.ptapp.mm;

/**
 * Parts of a chat message: a file's index in the message and its transfer state.
 */
public class ZoomMessage {
    public static class FileID {
        public final long fileIndex;

        public FileID(long fileIndex) {
            this.fileIndex = fileIndex;
        }
    }

    public static class FileTransferInfo {
        public final int state;

        public FileTransferInfo(int state) {
            this.state = state;
        }
    }
}

// Stand-in for the R class of the player module "com.ytplayer.core", which can't be had: its one
// id, the player container, is the app's own (library ids are merged into the app's in a build).
package com.ytplayer.core;

public final class R {
    public static final class id {
        public static final int container = com.alvalix.talnenia.R.id.container;
    }
}

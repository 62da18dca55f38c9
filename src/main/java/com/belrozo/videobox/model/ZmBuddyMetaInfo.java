/*
 * Keeps the one detail of a chat contact that message views read here, its screen name, taken once
 * when the object is built.
 */
package com.belrozo.videobox.model;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import us.zoom.proguard.MessengerInstance;

/**
 * What a message view shows of its sender.
 */
public class ZmBuddyMetaInfo {
    private final String screenName;

    /**
     * Private, so instances come only from fromZoomBuddy.
     */
    private ZmBuddyMetaInfo(String screenName) {
        this.screenName = screenName;
    }

    public static ZmBuddyMetaInfo fromZoomBuddy(ZoomBuddy buddy, MessengerInstance messengerInstance) {
        return new ZmBuddyMetaInfo(buddy.getScreenName());
    }

    public String getScreenName() {
        return screenName;
    }
}

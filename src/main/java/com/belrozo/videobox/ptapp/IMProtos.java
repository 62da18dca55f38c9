/*
 * Wraps a list of group member names so callers can read its size and entries.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;

/**
 * Chat message holders.
 */
public class IMProtos {
    /** A list of group member names. */
    public static class MucNameList {
        /**
         * Stored as given and returned as is, so any change to that list shows through
         * getMembersList and getMembersCount.
         */
        private final List<String> members;

        public MucNameList(List<String> members) {
            this.members = members;
        }

        public int getMembersCount() {
            return members.size();
        }

        public List<String> getMembersList() {
            return members;
        }
    }
}

package com.belrozo.videobox.ptapp.mm;

import java.util.HashSet;
import java.util.Set;

/**
 * A chat session: its group (null for a one-to-one chat) and the messages marked unread.
 */
public class ZoomChatSession {
    public ZoomGroup group;
    public final Set<String> unreadMessageIds = new HashSet<>();

    public boolean isMessageMarkUnread(String messageServerId) {
        return unreadMessageIds.contains(messageServerId);
    }

    public ZoomGroup getSessionGroup() {
        return group;
    }
}

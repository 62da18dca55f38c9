/*
 * Holds the signed-in user's chat state in memory: the user, contacts keyed by jid, sessions keyed
 * by id, and one link checker. The lookup methods are plain map reads that return null for an
 * unknown key.
 */
package com.belrozo.videobox.ptapp.mm;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's chat state: the user, the known contacts by jid and the chat sessions by id.
 */
public class ZoomMessenger {
    private final ZoomBuddy myself;
    /**
     * Public and mutable, so callers can add contacts or sessions after construction.
     */
    public final Map<String, ZoomBuddy> buddies = new HashMap<>();
    public final Map<String, ZoomChatSession> sessions = new HashMap<>();
    private final DeepLinkV2Manager deepLinkManager = new DeepLinkV2Manager();

    /**
     * A later buddy with the same jid replaces an earlier one. The user is not put into this map.
     */
    public ZoomMessenger(ZoomBuddy myself, ZoomBuddy... buddies) {
        this.myself = myself;
        for (ZoomBuddy buddy : buddies) {
            this.buddies.put(buddy.getJid(), buddy);
        }
    }

    public ZoomBuddy getMyself() {
        return myself;
    }

    public ZoomBuddy getBuddyWithJID(String jid) {
        return buddies.get(jid);
    }

    public ZoomChatSession getSessionById(String sessionId) {
        return sessions.get(sessionId);
    }

    public DeepLinkV2Manager getDeepLinkManager() {
        return deepLinkManager;
    }
}

package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat: its name and the members' display names.
 */
public class ZoomGroup {
    private final String groupName;
    public final List<String> memberNames = new ArrayList<>();

    public ZoomGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The members' names for a chat topic, at most max of them. */
    public IMProtos.MucNameList getChatTopicDisplayNameList(boolean includeMe, int max) {
        return new IMProtos.MucNameList(memberNames.subList(0, Math.min(max, memberNames.size())));
    }
}

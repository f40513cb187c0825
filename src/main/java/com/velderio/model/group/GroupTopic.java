/*
 * A group topic: the shared topic fields plus the group it belongs to and its praise count.
 */
package com.velderio.model.group;

import com.velderio.model.Topic;

/**
 * A topic posted in a group.
 */
public class GroupTopic extends Topic {

    /**
     * Identifies the owning group, as groupId in Group.
     */
    private int groupId;

    private Integer praiseCount;

    public int getGroupId() {
        return groupId;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }
}

package com.velderio.model.group;

/**
 * A group; in my received group messages also the user who asked to join it.
 */
public class Group {

    private int groupId;

    private String groupName;

    /**
     * The counts are boxed and may be null, so check before unboxing.
     */
    private Integer memberCount;

    private Integer topicCount;

    /**
     * userId, nickName and userAvatar describe the user asking to join, and only in received group
     * messages.
     */
    private int userId;

    private String nickName;

    private String userAvatar;

    /**
     * "yyyy-MM-dd HH:mm".
     */
    private String createTime;

    /**
     * Whether the current user is a member.
     */
    private boolean isFollow;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public Integer getTopicCount() {
        return topicCount;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * It is a primitive, so it is false when not set.
     */
    public boolean getIsFollow() {
        return isFollow;
    }
}

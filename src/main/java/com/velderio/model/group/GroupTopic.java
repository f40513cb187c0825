package com.velderio.model.group;

import java.util.List;

/**
 * A topic posted in a group.
 */
public class GroupTopic {

    private int topicId;

    private int groupId;

    private int userId;

    private String nickName;

    private String userAvatar;

    /**
     * "男" or "女".
     */
    private String sex;

    /**
     * Kilometres from the current user.
     */
    private Double distance;

    /**
     * "yyyy-MM-dd HH:mm".
     */
    private String createTime;

    private String content;

    /**
     * Server paths of the images; may be null.
     */
    private List<String> images;

    private Integer praiseCount;

    private Integer commentCount;

    private Integer browseCount;

    public int getTopicId() {
        return topicId;
    }

    public int getGroupId() {
        return groupId;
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

    public String getSex() {
        return sex;
    }

    public Double getDistance() {
        return distance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }
}

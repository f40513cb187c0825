package com.velderio.model.group;

import java.util.List;

/**
 * A comment on a group topic.
 */
public class GroupTopicComment {

    private int commentId;

    private int topicId;

    private int userId;

    private String userAccount;

    private String nickName;

    private String userAvatar;

    private String content;

    /**
     * "yyyy-MM-dd HH:mm".
     */
    private String createTime;

    /**
     * Server paths of the images.
     */
    private List<String> images;

    public int getCommentId() {
        return commentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }
}

package com.velderio.model;

import java.util.List;

/**
 * What every kind of topic has: its author as the asking user sees them, its text, labels, images and
 * counts.
 */
public class Topic extends Page {

    /**
     * topicId and userId are primitives, so they read 0 when not set.
     */
    private int topicId;

    private int userId;

    /**
     * Chat (Easemob) user name, the phone number.
     */
    private String userAccount;

    private String nickName;

    /**
     * Server path of the avatar, relative or absolute.
     */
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
     * Labels, each followed by ';'.
     */
    private String labels;

    /**
     * Server paths of the images.
     */
    private List<String> images;

    private Integer commentCount;

    private Integer browseCount;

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

    public String getSex() {
        return sex;
    }

    /**
     * This is null when not set. Unboxing it directly would throw NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    /**
     * For example, "a;b;" split on ';' gives ["a", "b"], because String.split drops the trailing
     * empty piece.
     */
    public String getLabels() {
        return labels;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * commentCount and browseCount are boxed and may be null, so check before unboxing.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }
}

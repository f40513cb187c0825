package com.velderio.model.exchange;

/**
 * An offer made on one of my exchange topics.
 */
public class Exchange {

    /**
     * The offer's own id; topicId is the exchange topic it was made on.
     */
    private int commentId;

    private int topicId;

    private int userId;

    private String nickName;

    private String userAvatar;

    /**
     * "yyyy-MM-dd HH:mm".
     */
    private String createTime;

    private String content;

    /**
     * First image of the offer; may be null.
     */
    private String imgUrl;

    /**
     * These ids are primitives, so each reads 0 when not set.
     */
    public int getCommentId() {
        return commentId;
    }

    public int getTopicId() {
        return topicId;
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

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

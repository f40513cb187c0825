package com.velderio.model.valueobject;

/**
 * A comment I wrote or a comment on one of my topics, with the topic it belongs to.
 */
public class CommentVo {

    private int commentId;

    /**
     * Names a topic only together with topicType, which says which kind of topic this id belongs
     * to.
     */
    private int topicId;

    /**
     * 1 exchange, 2 travel, 3 child, 4 group topic.
     */
    private int topicType;

    /**
     * Read separately from the topic; nothing here ties it to the topic's author.
     */
    private int userId;

    private String nickName;

    private String userAvatar;

    private String content;

    /**
     * "yyyy-MM-dd HH:mm".
     */
    private String createTime;

    private String topicContent;

    public int getCommentId() {
        return commentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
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

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTopicContent() {
        return topicContent;
    }
}

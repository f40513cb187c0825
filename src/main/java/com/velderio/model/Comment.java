package com.velderio.model;

import java.util.List;

/**
 * A comment on a topic of any kind; the server sends the same fields for each.
 */
public class Comment {

    /**
     * This is a primitive, so it reads 0 when not set.
     */
    private int commentId;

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

    /**
     * These are server paths, which may be relative; ImageLoader prepends the host to those.
     */
    public List<String> getImages() {
        return images;
    }
}

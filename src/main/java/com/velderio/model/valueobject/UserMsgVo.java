/*
 * Holds three message counts for a user, covering comment, interaction and group messages, as
 * plain properties. The counts are boxed Integers, so an unset count is null rather than zero, and
 * a caller adding them up has to handle that.
 */
package com.velderio.model.valueobject;

/**
 * 消息
 * 记录各种消息数量
 */
public class UserMsgVo {
    /**
     * 评论消息数
     */
    private Integer commentMsgCount;

    /**
     * 互动消息数
     */
    private Integer exchangeMsgCount;

    /**
     * 团队消息数
     */
    private Integer groupMsgCount;

    public Integer getCommentMsgCount() {
        return commentMsgCount;
    }

    public void setCommentMsgCount(Integer commentMsgCount) {
        this.commentMsgCount = commentMsgCount;
    }

    public Integer getExchangeMsgCount() {
        return exchangeMsgCount;
    }

    public void setExchangeMsgCount(Integer exchangeMsgCount) {
        this.exchangeMsgCount = exchangeMsgCount;
    }

    public Integer getGroupMsgCount() {
        return groupMsgCount;
    }

    public void setGroupMsgCount(Integer groupMsgCount) {
        this.groupMsgCount = groupMsgCount;
    }
}

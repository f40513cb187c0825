package com.velderio.model.exchange;

import com.velderio.model.Page;
import java.util.List;

/**
 * An exchange (swap) topic. Type 1 in the home list.
 */
public class ExchangeTopic extends Page {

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

    private String city;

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

    /**
     * Estimated value in yuan.
     */
    private Double appraisal;

    /**
     * Whether the current user collected this topic.
     */
    private boolean isCollect;

    private Integer status;

    /**
     * Always 1: the home list tells an exchange topic from the other topics by this value.
     */
    @Override
    public Integer getType() {
        return 1;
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

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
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

    public String getLabels() {
        return labels;
    }

    public List<String> getImages() {
        return images;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public Double getAppraisal() {
        return appraisal;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public Integer getStatus() {
        return status;
    }
}

package com.velderio.model.travel;

import com.velderio.model.Page;
import java.util.List;

/**
 * A travel (trip together) topic. Type 2 in the home list.
 */
public class TravelTopic extends Page {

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

    private Integer praiseCount;

    private Integer browseCount;

    private String destination;

    /**
     * Departure date.
     */
    private String departure;

    /**
     * Where to meet.
     */
    private String position;

    private Integer dayCount;

    private Integer adultCount;

    private Integer childCount;

    /**
     * Null when the topic is not about a scenic spot.
     */
    private Integer scenicId;

    private boolean isCollect;

    private boolean isPraise;

    /**
     * Always 2: the home list tells a travel topic from the other topics by this value.
     */
    @Override
    public Integer getType() {
        return 2;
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

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public String getDestination() {
        return destination;
    }

    public String getDeparture() {
        return departure;
    }

    public String getPosition() {
        return position;
    }

    public Integer getDayCount() {
        return dayCount;
    }

    public Integer getAdultCount() {
        return adultCount;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public Integer getScenicId() {
        return scenicId;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public boolean getIsPraise() {
        return isPraise;
    }
}

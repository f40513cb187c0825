package com.velderio.model.user;

import java.util.List;

/**
 * A user of the app: the logged-in user (cached by AppConfig) or another user in a list or detail screen.
 */
public class User {

    /**
     * Primitive, so a user mapped without an id reads 0, never null.
     */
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
     * May be null.
     */
    private String city;

    /**
     * Kilometres from the current user.
     */
    private Double distance;

    /**
     * Boxed like followCount and distance, so a missing value is null and unboxing it throws;
     * check before use.
     */
    private Integer fansCount;

    private Integer followCount;

    /**
     * Whether the current user follows this user.
     */
    private boolean isFollow;

    /**
     * No default value: null until set or mapped, so callers must handle null as well as an empty
     * list.
     */
    private List<UserChild> childs;

    public int getUserId() {
        return userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    /**
     * The field is named isFollow, but this getter drops the prefix, so code that looks the
     * property up by name sees it as "follow".
     */
    public boolean isFollow() {
        return isFollow;
    }

    public List<UserChild> getChilds() {
        return childs;
    }

    public void setChilds(List<UserChild> childs) {
        this.childs = childs;
    }
}

/*
 * Carries filter values for a paged query on top of the paging fields inherited from Page: a query
 * type, the selected and current user ids, topic ids kept as one string, a topic type, and a
 * longitude and latitude pair. Every field is a boxed type, so a filter that was never set reads
 * back as null rather than as zero.
 */
package com.velderio.model.valueobject;

import com.velderio.model.Page;

/**
 * 分页查询
 */
public class QueryVo extends Page {
    /**
     * 查询类型
     */
    private String queryType;

    /**
     * 选中用户编号
     */
    private Integer optUserId;

    /**
     * 当前登录用户编号
     */
    private Integer userId;

    /**
     * 主题编号（数组）
     */
    private String topicIds;

    /**
     * 主题类型
     */
    private Integer topicType;

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;

    public Integer getOptUserId() {
        return optUserId;
    }

    public void setOptUserId(Integer optUserId) {
        this.optUserId = optUserId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Topic ids are held as a single string; the getter hands it back exactly as it was set, with
     * no splitting or parsing.
     */
    public String getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    public Integer getTopicType() {
        return topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType = topicType;
    }

    /**
     * Longitude and latitude are set separately, so a caller can supply one without the other.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}

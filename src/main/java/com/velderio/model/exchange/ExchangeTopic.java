package com.velderio.model.exchange;

import com.velderio.model.Topic;

/**
 * An exchange (swap) topic. Type 1 in the home list.
 */
public class ExchangeTopic extends Topic {

    private String city;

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

    public String getCity() {
        return city;
    }

    /**
     * This is boxed, so "no value" stays null instead of reading as 0.
     */
    public Double getAppraisal() {
        return appraisal;
    }

    /**
     * It is a primitive, so it is false when not set.
     */
    public boolean getIsCollect() {
        return isCollect;
    }

    public Integer getStatus() {
        return status;
    }
}

package com.velderio.model.travel;

import com.velderio.model.Topic;

/**
 * A travel (trip together) topic. Type 2 in the home list.
 */
public class TravelTopic extends Topic {

    private Integer praiseCount;

    private String destination;

    /**
     * Departure date.
     */
    private String departure;

    /**
     * Where to meet.
     */
    private String position;

    /**
     * The counts are boxed and may be null, so check before doing arithmetic on them.
     */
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

    public Integer getPraiseCount() {
        return praiseCount;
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

    /**
     * This is boxed so that null can mean "no scenic spot", which a primitive 0 could not express.
     */
    public Integer getScenicId() {
        return scenicId;
    }

    /**
     * isCollect and isPraise are primitives, so they are false when not set.
     */
    public boolean getIsCollect() {
        return isCollect;
    }

    public boolean getIsPraise() {
        return isPraise;
    }
}

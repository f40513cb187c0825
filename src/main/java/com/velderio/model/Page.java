package com.velderio.model;

/**
 * Common superclass of the beans shown in the mixed home list (and of the paged query beans).
 * The server sends sortTime; subclasses that are home-list topics override getType().
 */
public class Page {

    /**
     * Sort key in milliseconds; the home list puts larger values first. Boxed: the sort compares
     * it with equals and >.
     */
    private Long sortTime;

    /**
     * 1 = exchange topic, 2 = travel topic, 3 = child topic.
     */
    private Integer type;

    /**
     * This is null until set, so compare with care before unboxing.
     */
    public Long getSortTime() {
        return sortTime;
    }

    /**
     * This is the server's value. The home-list topic subclasses replace it with a constant.
     */
    public Integer getType() {
        return type;
    }
}

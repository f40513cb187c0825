package com.velderio.model.child;

import com.velderio.model.Topic;

/**
 * A child (parenting) topic. Type 3 in the home list.
 */
public class ChildTopic extends Topic {

    private Integer praiseCount;

    /**
     * Read through getIsPraise. It is a primitive, so it is false when not set.
     */
    private boolean isPraise;

    /**
     * Always 3: the home list tells a child topic from the other topics by this value.
     */
    @Override
    public Integer getType() {
        return 3;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public boolean getIsPraise() {
        return isPraise;
    }
}

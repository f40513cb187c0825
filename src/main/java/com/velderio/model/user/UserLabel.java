package com.velderio.model.user;

/**
 * One label: a user's saved label, or one piece of a "a;b;c;" labels string.
 */
public class UserLabel {

    /**
     * Primitive, so a label whose id was never set reads 0.
     */
    private int labelId;

    private String labelName;

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}

package com.velderio.model.user;

/**
 * A child of a user.
 */
public class UserChild {

    /**
     * Primitive, so ids compare with ==.
     */
    private int childId;

    private String nickName;

    /**
     * "男" or "女".
     */
    private String sex;

    /**
     * Boxed, unlike childId, so it may be null; check it before arithmetic or unboxing.
     */
    private Integer age;

    public int getChildId() {
        return childId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public Integer getAge() {
        return age;
    }
}

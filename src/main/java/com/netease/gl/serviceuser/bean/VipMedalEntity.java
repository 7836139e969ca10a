package com.netease.gl.serviceuser.bean;

/**
 * One of the user's VIP medals, as the VIP medal list sends it: whether it is new to the user.
 */
public class VipMedalEntity {
    private Boolean isNew;

    public Boolean isNew() {
        return isNew;
    }
}

package com.netease.epay.sdk.base.api;

/**
 * A screen that shows the H5 page itself when its native flow is demoted to H5.
 */
public interface IDemotePage {

    void gotoH5(String url);
}

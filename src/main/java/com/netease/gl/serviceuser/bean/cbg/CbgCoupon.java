package com.netease.gl.serviceuser.bean.cbg;

/**
 * 藏宝阁的一张优惠券：类型、面额、有效期和说明
 */
public class CbgCoupon {
    public String couponType;
    public int price;
    public String validDate;
    public String title;
}

package com.netease.gl.serviceuser.bean.cbg;

import java.util.List;

/**
 * 藏宝阁推荐：推荐的商品、优惠券、推荐理由和推荐页地址
 */
public class CbgRecommendData {
    private List<CbgEquipInfoNew> equips;
    private CbgCoupon coupon;
    private String recommendReason;
    private String recommendUrl;

    public List<CbgEquipInfoNew> getEquips() {
        return equips;
    }

    public void setEquips(List<CbgEquipInfoNew> equips) {
        this.equips = equips;
    }

    public CbgCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(CbgCoupon coupon) {
        this.coupon = coupon;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }
}

package com.netease.gl.servicegamecenter.giftcenter.viewmodel;

import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity;

/**
 * Told the launch privilege entry of the gift center (null when none is configured), or that
 * loading it failed.
 */
public interface IGetPrivilegeDataCallBack {
    void onGetPrivilegeData(GiftCenterEntity privilegeEntity);

    void onError();
}

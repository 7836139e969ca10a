package com.netease.gl.servicegamecenter.giftcenter.viewmodel;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

/**
 * Told the gift center's ad (null when there is none), or that loading it failed.
 */
public interface IGetAdCallBack {
    void onGetAdList(AdData adData);

    void onError();
}

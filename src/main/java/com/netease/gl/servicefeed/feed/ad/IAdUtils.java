package com.netease.gl.servicefeed.feed.ad;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import java.util.List;

public interface IAdUtils {
    void filterAdCardsIfNeed(List<AdCard> list);

    boolean filterAdIfNeed(AdData adData);

    void filterAdsIfNeed(List<AdData> list);

    boolean isFeedInnerAdLinkResult(String linkType);

    boolean isFeedsBannerAdLinkResult(String linkType);

    boolean isGameCenterAd(AdData adData);

    boolean isGameCenterLinkClick(AdData adData);

    boolean isH5Ad(AdData adData);

    boolean isLandingPageAd(AdData adData);

    boolean isLandingPageLinkClick(AdData adData);

    void sortAdCards(List<AdCard> list);

    void tryAppendQueryParameter(AdData adData, String param, String value);
}

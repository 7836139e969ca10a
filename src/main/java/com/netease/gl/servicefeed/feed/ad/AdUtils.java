/*
 * Decides and adjusts how feed ads are treated. Type checks compare an ad's link type, or a given
 * link-type string, against fixed values. Filtering is handed to the home repository, cards are
 * regrouped by position, and H5 ad links can get an extra query parameter. One lazily created
 * instance serves all callers through getInstance. Every public method first asks Robust's
 * PatchProxy, and when a patch supports the call, the patch handles it and the code below is
 * skipped. So a patch to isH5Ad also changes tryAppendQueryParameter, which calls it.
 */
package com.netease.gl.servicefeed.feed.ad;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AdUtils implements IAdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by getInstance and then shared; the constructor is private, so getInstance is the
     * way to obtain it.
     */
    private static IAdUtils sInstance;

    private AdUtils() {
    }

    /**
     * Uses double-checked creation: the outer test skips the lock once the instance exists, and
     * the inner test inside the class lock stops two racing threads from each building one.
     */
    public static IAdUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103090, new Class[0], IAdUtils.class);
        if (result.isSupported) {
            return (IAdUtils) result.result;
        }
        if (sInstance == null) {
            synchronized (AdUtils.class) {
                if (sInstance == null) {
                    sInstance = new AdUtils();
                }
            }
        }
        return sInstance;
    }

    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    @WorkerThread
    public void filterAdCardsIfNeed(List<AdCard> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 103092, new Class[]{List.class}, Void.TYPE).isSupported) {
            RepoHelper.getHomeRepo().filterAdCardsIfNeed(list);
        }
    }

    /**
     * Returns the home repository's answer unchanged, and is also meant for background threads.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    @WorkerThread
    public boolean filterAdIfNeed(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 103094, new Class[]{AdData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return RepoHelper.getHomeRepo().filterAdIfNeed(adData);
    }

    /**
     * Same delegation as filterAdCardsIfNeed, but for a list of AdData items.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    @WorkerThread
    public void filterAdsIfNeed(List<AdData> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 103093, new Class[]{List.class}, Void.TYPE).isSupported) {
            RepoHelper.getHomeRepo().filterAdsIfNeed(list);
        }
    }

    /**
     * True when linkType equals any one of a fixed set of link-type values from Util.d. The ||
     * chain stops at the first match, and TextUtils.equals compares contents, so a different
     * String holding the same text still matches.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isFeedInnerAdLinkResult(String linkType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{linkType}, this, changeQuickRedirect, false, 103099, new Class[]{String.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d(""));
    }

    /**
     * The same kind of membership test as isFeedInnerAdLinkResult, run against its own fixed set
     * of values.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isFeedsBannerAdLinkResult(String linkType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{linkType}, this, changeQuickRedirect, false, 103100, new Class[]{String.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d("")) || TextUtils.equals(linkType, Util.d(""));
    }

    /**
     * A null ad returns false before adLinkType is read; the field is compared directly.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isGameCenterAd(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 103096, new Class[]{AdData.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : adData != null && TextUtils.equals(adData.adLinkType, Util.d(""));
    }

    /**
     * adData must be non-null here, because unlike isGameCenterAd it is read without a check; the
     * link type comes from getAdLinkType rather than the field.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isGameCenterLinkClick(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 103101, new Class[]{AdData.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(adData.getAdLinkType(), Util.d(""));
    }

    /**
     * Returns false for a null ad; this check also gates tryAppendQueryParameter.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isH5Ad(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 103098, new Class[]{AdData.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : adData != null && TextUtils.equals(adData.adLinkType, Util.d(""));
    }

    /**
     * Tests the link-type field alone; compare isLandingPageLinkClick, which also needs a landing
     * page.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isLandingPageAd(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 103097, new Class[]{AdData.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : adData != null && TextUtils.equals(adData.adLinkType, Util.d(""));
    }

    /**
     * Needs a non-null adData and is true only when the link type matches and landingPage is set,
     * so an ad of this type without page data does not count.
     */
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public boolean isLandingPageLinkClick(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 103095, new Class[]{AdData.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(adData.getAdLinkType(), Util.d("")) && adData.landingPage != null;
    }

    // Reverses the order of cards within each run of equal positions
    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public void sortAdCards(List<AdCard> list) {
        // Locks the shared instance, so concurrent sorts, even of different lists, run one at a
        // time.
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 103091, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // arrayList collects the result. arrayList2 holds the current run with the newest card
            // at index 0, and since every card in a run has the same position, its first element
            // stands for the run.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            for (AdCard adCard : list) {
                // Null cards are skipped, so they vanish from the sorted list.
                if (adCard != null) {
                    // A change of position flushes the finished, already reversed run before a new
                    // one starts. For example, positions 1a,1b,2c,2d,2e,1f give 1b,1a,2e,2d,2c,1f,
                    // because only adjacent cards are grouped and the later 1f forms its own run.
                    if (!arrayList2.isEmpty() && ((AdCard) arrayList2.get(0)).position != adCard.position) {
                        arrayList.addAll(arrayList2);
                        arrayList2.clear();
                    }
                    arrayList2.add(0, adCard);
                }
            }
            // Flushes the last run, then refills the caller's list in place, so existing
            // references to it see the new order.
            arrayList.addAll(arrayList2);
            list.clear();
            list.addAll(arrayList);
        }
    }

    @Override // com.netease.gl.servicefeed.feed.ad.IAdUtils
    public void tryAppendQueryParameter(AdData adData, String param, String value) {
        // Only ads that isH5Ad accepts are changed, and a null ad stops here because isH5Ad
        // returns false for it before getLink is reached.
        if (!PatchProxy.proxy(new Object[]{adData, param, value}, this, changeQuickRedirect, false, 103102, new Class[]{AdData.class, String.class, String.class}, Void.TYPE).isSupported
                && isH5Ad(adData)) {
            String link = adData.getLink();
            // adData.link is replaced with the string that the SDK's businessTransfer call returns
            // for the current link, param and value.
            adData.link = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(link, param, value);
        }
    }
}

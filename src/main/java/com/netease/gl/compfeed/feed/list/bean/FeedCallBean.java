/*
 * Wraps a social recommendation response as a feed item that holds a list of recommended users and
 * a card type. getNextRecommend hands the users out one at a time in a rotating order and
 * remembers the last one for getCurrentRecommend. Feed identity and content equality both come
 * down to comparing key strings built from the card type and the user uids. replace takes a newer
 * item's list and card type but keeps the rotation position where it still fits.
 */
package com.netease.gl.compfeed.feed.list.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.proto.model.SocialRecommendEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.ArrayList;
import java.util.List;

public class FeedCallBean implements IFeed {

    /**
     * Redirect passed to every PatchProxy.proxy call below; when the returned result reports
     * isSupported, its value is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<SocialRecommendEntity.RecommendUser> data;

    public String cardType;

    /**
     * Position of the user the next getNextRecommend call returns; it stays within 0 to
     * data.size() - 1 once the list is non-empty.
     */
    private int currentIndex;

    /**
     * Stays null until getNextRecommend is first called.
     */
    private SocialRecommendEntity.RecommendUser currentRecommend;

    public FeedCallBean(SocialRecommendEntity call) {
        this.data = call.getRecommendUserList();
        // A null list becomes empty, so key and replace can iterate over it and size it without
        // null checks.
        if(data == null){
            data = new ArrayList<>();
        }
        this.cardType = call.getCardType();
        currentIndex = 0;
    }

    public SocialRecommendEntity.RecommendUser getCurrentRecommend() {
        return currentRecommend;
    }

    /**
     * Returns the next recommended user, cycling back to the first one after the last.
     */
    public SocialRecommendEntity.RecommendUser getNextRecommend(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42018, new Class[0], SocialRecommendEntity.RecommendUser.class);
        if (proxyResult.isSupported) {
            return (SocialRecommendEntity.RecommendUser) proxyResult.result;
        }
        // With three users, successive calls return indexes 0, 1, 2 and then wrap back to 0. On an
        // empty list this get throws, so at least one user is needed.
        currentRecommend = data.get(currentIndex);
        currentIndex++;
        if (currentIndex == data.size()) {
            currentIndex = 0;
        }
        return currentRecommend;
    }

    @Override
    public int getType() {
        return 19706;
    }

    @Override
    public int getViewType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42019, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return getType();
    }

    @Override
    public boolean isContentSame(IFeed other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 42021, new Class[]{IFeed.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Any other IFeed type never matches; two beans match when their card type and uid
        // sequence join to the same string.
        if (!(other instanceof FeedCallBean)) {
            return false;
        }
        return TextUtils.equals(key(), ((FeedCallBean) other).key());
    }

    @Override
    public boolean isIdSame(IFeed other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 42022, new Class[]{IFeed.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Identity uses the same key comparison as content equality.
        return isContentSame(other);
    }

    /**
     * Builds an identity key from the card type followed by the uids of all recommended users.
     */
    public String key(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42020, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder key = new StringBuilder();
        // A null or empty card type and users without a uid add nothing, so card type "A" with
        // uids "1" and "2" gives "A12".
        if(!TextUtils.isEmpty(cardType)){
            key.append(cardType);
        }
        for(SocialRecommendEntity.RecommendUser entity : data){
            if(entity != null && entity.userInfo != null && !TextUtils.isEmpty(entity.userInfo.getUid())) {
                key.append(entity.userInfo.getUid());
            }
        }
        return key.toString();
    }

    @Override
    public void replace(IFeed iFeed) {
        if (iFeed instanceof FeedCallBean) {
            // currentIndex is kept from before unless it falls outside the new list.
            data = ((FeedCallBean)iFeed).data;
            // Resets to 0 when the new list is shorter, such as index 4 with a three-user list; an
            // argument that isn't a FeedCallBean changes nothing.
            if (currentIndex >= data.size()) {
                currentIndex = 0;
            }
            cardType = ((FeedCallBean)iFeed).cardType;
        }
    }

}

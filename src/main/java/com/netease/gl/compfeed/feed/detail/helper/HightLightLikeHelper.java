/*
 * Keeps one highlighted like at the top of a like list. filterHighlightLike removes the first like
 * from the same uid, and addHightLightLikeIfNeed inserts the held like at index 0, each only until
 * noMoreHightLight is called. Filtering should run first, because the filter would otherwise match
 * and remove the inserted like itself.
 */
package com.netease.gl.compfeed.feed.detail.helper;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicefeed.feed.model.Like;

import java.util.List;

public class HightLightLikeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the first insert and never cleared, so the like is added at most once per helper.
     */
    protected boolean addHightLightCommented = false;
    private Like hightLightLike;
    private boolean noMoreHightLight = false;

    public HightLightLikeHelper(Like like) {
        this.hightLightLike = like;
    }

    /**
     * Matches on uid, so any like by the same user counts. It returns the list's first match, or
     * null for a null or empty list or a null target.
     */
    private Like isHasLike(@Nullable List<Like> list, @Nullable Like like) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, like}, this, changeQuickRedirect, false, 38969, new Class[]{List.class, Like.class}, Like.class);
        if (result.isSupported) {
            return (Like) result.result;
        } else if (list == null || list.size() <= 0 || like == null) {
            return null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.safeEquals(list.get(i).uid, like.uid)) {
                    return list.get(i);
                }
            }
            return null;
        }
    }

    public void addHightLightLikeIfNeed(@Nullable List<Like> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38967, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (!this.noMoreHightLight && !this.addHightLightCommented && this.hightLightLike != null && list != null) {
                list.add(0, this.hightLightLike);
                this.addHightLightCommented = true;
            }
        }
    }

    public void filterHighlightLike(@Nullable List<Like> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38968, new Class[]{List.class}, Void.TYPE).isSupported) {
            try {
                if (!this.noMoreHightLight && list != null && this.hightLightLike != null) {
                    Like isHasLike = isHasLike(list, this.hightLightLike);
                    if (isHasLike != null) {
                        list.remove(isHasLike);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isNoMoreHightLight() {
        return this.noMoreHightLight;
    }

    public void noMoreHightLight() {
        this.noMoreHightLight = true;
    }
}

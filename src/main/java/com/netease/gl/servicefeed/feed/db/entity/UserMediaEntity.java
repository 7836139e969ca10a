/*
 * Presents a single media item of a feed as its own list element, identified by the feed and the
 * item's position in that feed's media list. The Media is resolved from the feed whenever
 * setFeedEntity is given an index that fits the list. Identity checks compare the feed id and the
 * index. Content checks also compare the record's like count, and replace and getFeedId delegate
 * to the wrapped feed.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.Media;

public class UserMediaEntity implements IFeed, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position of this item in the feed's media list. It is set once in the constructor before
     * setFeedEntity, because that method reads it.
     */
    private int mediaIndex;
    /**
     * Resolved from feedEntity by setFeedEntity; stays null if the index never fits the media
     * list.
     */
    private Media media;
    private FeedEntity feedEntity;

    public UserMediaEntity(@NonNull FeedEntity feedEntity, int mediaIndex) {
        this.mediaIndex = mediaIndex;
        setFeedEntity(feedEntity);
    }

    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104038, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            UserMediaEntity mediaEntity = (UserMediaEntity) super.clone();
            mediaEntity.mediaIndex = this.mediaIndex;
            FeedEntity feedEntity = (FeedEntity) this.feedEntity.clone();
            mediaEntity.feedEntity = feedEntity;
            return mediaEntity;
        } catch (CloneNotSupportedException e) {
            // Fallback that shares this instance's feedEntity and resolves media from it again.
            return new UserMediaEntity(feedEntity, mediaIndex);
        }
    }

    public void setFeedEntity(FeedEntity feedEntity) {
        if (PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 104031, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.feedEntity = feedEntity;
        // The index must be non-negative and CollectionUtil.hasCapacity must accept index + 1 for
        // the media list. For example, index 2 asks for capacity 3. Otherwise media is left as it
        // was, so an earlier item can remain after the feed is swapped.
        if (feedEntity != null && this.mediaIndex >= 0 && CollectionUtil.hasCapacity(feedEntity.getMedias(), this.mediaIndex + 1)) {
            this.media = feedEntity.getMedias().get(this.mediaIndex);
        }
    }

    public FeedEntity getFeedEntity() {
        return this.feedEntity;
    }

    public String getFeedId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104032, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the wrapped feed directly, so feedEntity must be set.
        return this.feedEntity.getId();
    }

    public int getMediaIndex() {
        return this.mediaIndex;
    }

    @Override
    public void replace(IFeed iFeed) {
        if (!PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104033, new Class[]{IFeed.class}, Void.TYPE).isSupported) {
            // Replaces the contents of the wrapped feed rather than this wrapper.
            this.feedEntity.replace(iFeed);
        }
    }

    @Override
    public boolean isIdSame(IFeed iFeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104036, new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only another media entity can match. Both the index and the feed id must be equal, and
        // TextUtils.equals treats two null ids as equal.
        if (iFeed instanceof UserMediaEntity) {
            UserMediaEntity userMediaEntity = (UserMediaEntity) iFeed;
            if (userMediaEntity.getMediaIndex() == this.mediaIndex && TextUtils.equals(getFeedId(), userMediaEntity.getFeedId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean isContentSame(IFeed iFeed) {
        boolean same = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104034, new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean likeCountSame = true;
        // When either side has no feed, likeCountSame stays true and the result depends only on
        // isIdSame.
        if (this.feedEntity != null && (iFeed instanceof UserMediaEntity)) {
            UserMediaEntity userMediaEntity = (UserMediaEntity) iFeed;
            if (userMediaEntity.getFeedEntity() != null) {
                FeedEntity feedEntity = userMediaEntity.getFeedEntity();
                if (this.feedEntity.getRecord().getLikeCount() == feedEntity.getRecord().getLikeCount()) {
                    likeCountSame = true;
                } else {
                    likeCountSame = false;
                }
            }
        }
        // For example, the same feed and index with like counts 5 and 6 gives false.
        if (!isIdSame(iFeed) || !likeCountSame) {
            same = false;
        }
        return same;
    }

    @Override
    public int getType() {
        return 19703;
    }

    @Override
    public int getViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104035, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The view type is the fixed type code unless the patch proxy supplies one.
        return getType();
    }

    public String key() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104037, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Appends the index to the feed id without a separator, so feed "abc" at index 2 gives
        // "abc2".
        return this.feedEntity.getId() + getMediaIndex();
    }

    public Media getMedia() {
        return this.media;
    }
}

/*
 * Backs a vertical pager of feed pages with a fragment-state adapter whose pages mirror the public
 * `data` list. Items enter through insertData and its wrappers, which filter by type and skip
 * already-seen feed ids via feedIdSet, or through insertDataAndMoveDuplicate2Front, which moves
 * feeds already in the list. Removals drop items by media URL path or by feed id. Each change that
 * asks for a refresh calls notifyDataSetChanged, and getItemPosition then keeps a page fragment
 * only while the item at its position still has the same id. Video info and tag updates are
 * written into the feed objects held in `data`, and one float-video sync event is held until the
 * matching feed takes it.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.feed.event.FloatVideoSyncEvent;
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * PagerAdapter
 */
public abstract class MediaPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MediaPagerAdapter";

    /**
     * The pager's items in page order; getCount returns its size, so every change here must be
     * followed by a notify before the pager reads it again.
     */
    public final List<IFeed> data = new ArrayList<>();

    /**
     * Ids of feeds accepted by insertData, used to skip items whose id was already seen; only
     * setData clears it.
     */
    public final Set<String> feedIdSet = new HashSet<>();

    protected FragmentManager fm;

    /**
     * Page fragments keyed by pager position; destroyItem drops the entry so a lookup never
     * returns a destroyed page.
     */
    protected SparseArray<AbsMediaPagerFragment> cacheFragments = new SparseArray<>();

    /**
     * When true, insertData also accepts feeds whose id is already in feedIdSet.
     */
    private boolean insertDuplicate = false;

    public MediaPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the current page's fragment is resumed; the others stop at
        // STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
    }

    /**
     * Compares two URLs by host plus path only, so URLs that differ just in scheme or query string
     * count as equal; two nulls are equal, one null is not.
     */
    public boolean isUrlPathEquals(String url, String url2) {
        if (TextUtils.equals(url, url2)) {
            return true;
        }
        if (url != null && url2 != null) {
            Uri uri = Uri.parse(url);
            String path = uri.getHost() + uri.getPath();

            Uri uri2 = Uri.parse(url2);
            String path2 = uri2.getHost() + uri2.getPath();
            return TextUtils.equals(path, path2);
        }
        return false;
    }

    /**
     * Writes the info into every item whose first media URL matches by path, then removes the
     * matching items when the state is below 6.
     */
    public void updateCCVideoInfo(String url, CCVideoInfo ccVideoInfo) {
        for (IFeed item : data) {
            updateMediaWithVideoInfo(item, url, ccVideoInfo);
        }

        if (ccVideoInfo.state < 6) {
            removeErrorVideo(url);
        }
    }

    private void updateMediaWithVideoInfo(IFeed iFeed, String url, CCVideoInfo ccVideoInfo) {
        if (TextUtils.isEmpty(url) || ccVideoInfo == null) {
            return;
        }

        Media media = getMedia(iFeed);
        if (media == null) {
            return;
        }

        if (isUrlPathEquals(url, media.url)) {
            media.ccVideoInfo = ccVideoInfo;
        }
    }


    /**
     * Returns the first media of a feed, reading the origin feed's content for reposts; non-feed
     * items such as ads yield null.
     */
    private Media getMedia(IFeed iFeed) {
        if (!(iFeed instanceof FeedEntity)) {
            return null;
        }
        FeedContent feedContent = ((FeedEntity) iFeed).getFeedContent();
        if (((FeedEntity) iFeed).isRepostFeed()) {
            FeedEntity origin = ((FeedEntity) iFeed).getFeedContent().getOrigin();
            if (origin != null) {
                feedContent = origin.getFeedContent();
            }
        }
        FeedContentBody feedContentBody = feedContent.body;
        if (feedContentBody != null) {
            List<Media> medias = feedContentBody.medias;
            if (medias != null && !medias.isEmpty()) {
                return medias.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the position of the first item whose media path matches. Example: with items A, B, C
     * and a match on B, index goes 0 for A, 1 for B, then stops counting, giving 1. Nothing is
     * removed when the list holds one item or fewer.
     */
    public int removeErrorVideo(String url) {
        int index = -1;
        if (url != null && data.size() > 1) {
            boolean contains = false;
            IFeed f;
            for (Iterator<IFeed> iter = data.iterator(); iter.hasNext(); ) {
                f = iter.next();
                if (!contains) index++;

                Media media = getMedia(f);
                if (media == null) {
                    continue;
                }

                if (isUrlPathEquals(url, media.url)) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // scanning.
                    iter.remove();
                    tryNotifyDataSetChanged(true);
                    contains = true;
                }
            }
        }
        return index;
    }


    /**
     * Same position rule as removeErrorVideo, matching on feed id instead of media URL.
     */
    public int removeErrorFeed(String feedId) {
        int index = -1;
        if (feedId != null && data.size() > 1) {
            boolean contains = false;
            IFeed f;
            for (Iterator<IFeed> iter = data.iterator(); iter.hasNext(); ) {
                f = iter.next();
                if (!contains) index++;

                if (f instanceof FeedEntity) {
                    FeedEntity f_feedEntity = (FeedEntity) f;
                    if (TextUtils.equals(f_feedEntity.getId(), feedId)) {
                        iter.remove();
                        tryNotifyDataSetChanged(true);
                        contains = true;
                    }
                }

            }
        }
        return index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        cacheFragments.remove(position);
    }

    /**
     * 添加到尾部
     *
     * @param data
     */
    public int appendData(List<IFeed> data) {
        // Appends at the current end, deduplicating and notifying as insertData does.
        return insertData(this.data.size(), data, true);
    }

    public int insertData(List<IFeed> data) {
        return insertData(0, data, true);
    }

    /**
     *
     * @param index
     * @param data
     * @param notifyData 是否立即刷新界面
     * @return
     */
    public int insertData(int index, List<IFeed> data, boolean notifyData) {
        if (CollectionUtil.isEmpty(data)) {
            tryNotifyDataSetChanged(notifyData);
            return 0;
        }

        if (index < 0 || index > this.data.size()) {
            // 索引越界时不插入数据
            tryNotifyDataSetChanged(notifyData);
            return 0;
        }

        List<IFeed> result = new ArrayList<>();

        for (IFeed item : data) {
            if (item instanceof FeedEntity && !TextUtils.isEmpty(((FeedEntity) item).getId())) {
                if (!feedIdSet.contains(((FeedEntity) item).getId())) {
                    feedIdSet.add(((FeedEntity) item).getId());
                    result.add(item);
                } else if (insertDuplicate) {
                    result.add(item);
                }
            } else if (item instanceof AdCard) {
                result.add(item);
            } else if (item instanceof PaintedEggData) {
                result.add(item);
            }
        }

        if (!result.isEmpty()) {
            // Inserting the filtered batch at once keeps it contiguous at the given index.
            this.data.addAll(index, result);
        }

        tryNotifyDataSetChanged(notifyData);
        return result.size();
    }

    /**
     * 重复的feed提前到前面来
     *
     * @param startIndex 开始查找重复的索引
     * @param data
     * @return
     */
    public int insertDataAndMoveDuplicate2Front(int startIndex, List<IFeed> data) {
        if (CollectionUtil.isEmpty(data)) {
            tryNotifyDataSetChanged(true);
            return 0;
        }

        if (startIndex < 0 || startIndex > this.data.size()) {
            // 索引越界时不插入数据
            tryNotifyDataSetChanged(true);
            return 0;
        }

        List<IFeed> result = new ArrayList<>();
        List<Integer> deletedIndex = new ArrayList<>();

        for (IFeed item : data) {
            if (item instanceof FeedEntity && !TextUtils.isEmpty(((FeedEntity) item).getId())) {

                String itemId = ((FeedEntity) item).getId();
                int index = -1;
                boolean inList = false;

                // Linear scan finds the first existing item with this id; it uses the list itself,
                // not feedIdSet.
                for (int i = 0; i < this.data.size(); i++) {
                    if (this.data.get(i) instanceof FeedEntity && TextUtils.equals(((FeedEntity) this.data.get(i)).getId(), itemId)) {
                        index = i;
                        inList = true;
                        break;
                    }
                }

                if (inList) {
                    if (index >= startIndex) {
                        // 重复数据提前，如果重复数据在startIndex前面，忽略
                        deletedIndex.add(index);
                        result.add(item);
                    }
                } else {
                    feedIdSet.add(itemId);
                    result.add(item);
                }
            } else if (item instanceof AdCard) {
                result.add(item);
            } else if (item instanceof PaintedEggData) {
                result.add(item);
            }
        }

        // Sorting positions in descending order keeps the remaining positions valid while earlier
        // removals shift later items.
        Collections.sort(deletedIndex, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });

        // 移除需要顺序从尾部开始移
        for (int index : deletedIndex) {
            // The loop variable is an int, so this removes by position, not by object. Every
            // removed position is at least startIndex, so startIndex stays within the shrunken
            // list for the insert below.
            this.data.remove(index);
        }

        if (!result.isEmpty()) {
            this.data.addAll(startIndex, result);
        }

        tryNotifyDataSetChanged(true);
        return result.size();
    }

    @Nullable
    public AbsMediaPagerFragment getCachedFragment(int position) {
        AbsMediaPagerFragment result = null;
        try {
            result = cacheFragments.get(position);

            if (result == null) {
                List<Fragment> fragments = fm.getFragments();
                for (Fragment f : fragments) {
                    if (f instanceof AbsMediaPagerFragment && ((AbsMediaPagerFragment) f).getPosition() == position) {
                        result = (AbsMediaPagerFragment) f;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Util.d("") + e.getMessage());
        }
        return result;
    }

    /**
     * Returns the parent of the first media page fragment found in the manager, or null when none
     * is attached.
     */
    public Fragment getContainerFragment() {
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof AbsMediaPagerFragment) {
                return f.getParentFragment();
            }
        }
        return null;
    }

    /**
     * Copies the given feed's tag list into the first held feed with the same id and stops there;
     * non-feed input is ignored.
     */
    public void onFeedUpdate(IFeed feed) {
        if (!(feed instanceof FeedEntity)) {
            return;
        }
        for (IFeed iFeed : data) {
            if (!(iFeed instanceof FeedEntity) || TextUtils.isEmpty(((FeedEntity) iFeed).getId())) {
                continue;
            }
            // 主feed类型，repost类型主feed和角标feed ID不一致
            if (((FeedEntity) iFeed).getId().equals(((FeedEntity) feed).getId())) {
                ((FeedEntity) iFeed).tagList.clear();
                ((FeedEntity) iFeed).tagList.addAll(((FeedEntity) feed).tagList);
                break;
            } else if (((FeedEntity) iFeed).isRepostFeed()) {
                FeedEntity originFeed = ((FeedEntity) iFeed).getFeedContent().getOrigin();
                if (originFeed != null && ((FeedEntity) iFeed).getId().equals(originFeed.getId())) {
                    originFeed.tagList.clear();
                    originFeed.tagList.addAll(((FeedEntity) feed).tagList);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof AbsMediaPagerFragment) {
            AbsMediaPagerFragment f = (AbsMediaPagerFragment) object;
            int pos = f == null ? -1 : f.getPosition();
            IFeed feed = CollectionUtil.getItemOrNull(data, pos);
            if (feed != null && feed.isIdSame(f.getCurrentItem2())) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The null check can never succeed because the field is final and initialised.
        return data == null ? 0 : data.size();
    }

    public List<IFeed> getData() {
        return data;
    }

    @NonNull
    public List<FeedEntity> getFeedData() {
        List<FeedEntity> result = new ArrayList<>();
        for (IFeed feed : data) {
            if (feed instanceof FeedEntity) {
                result.add((FeedEntity) feed);
            }
        }
        return result;
    }

    /**
     * Set Data
     *
     * @param data
     */
    public int setData(List<IFeed> data) {
        this.data.clear();
        feedIdSet.clear();
        return insertData(data);
    }

    @Nullable
    public FeedEntity getFirstFeed() {
        for (IFeed iFeed : data) {
            if (iFeed instanceof FeedEntity) {
                return (FeedEntity) iFeed;
            }
        }
        return null;
    }

    /**
     * Null when there is no feed or its id is empty.
     */
    public String getFirstFeedId() {
        FeedEntity feedEntity = getFirstFeed();
        return feedEntity != null && !TextUtils.isEmpty(feedEntity.getId()) ? feedEntity.getId() : null;
    }

    @Nullable
    public FeedEntity getLastFeed() {
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) instanceof FeedEntity) {
                return (FeedEntity) data.get(i);
            }
        }
        return null;
    }

    @Nullable
    public String getLastFeedId() {
        FeedEntity feedEntity = getLastFeed();
        return feedEntity != null && !TextUtils.isEmpty(feedEntity.getId()) ? feedEntity.getId() : null;
    }

    private String syncFeedId;
    private long syncMediaPosition;
    private String syncPlayerId;
    private FloatVideoSyncEvent mVideoSyncEvent;

    /**
     * For the feed that was saved, the stored event is handed out once and cleared; for any other
     * id it is returned but kept.
     */
    public FloatVideoSyncEvent getSyncMediaEvent(String feedId) {
        if (!TextUtils.equals(feedId, syncFeedId)) {
            return mVideoSyncEvent;
        } else {
            // 返回保存的事件后清除
            FloatVideoSyncEvent event = mVideoSyncEvent;
            mVideoSyncEvent = null;
            return event;
        }
    }

    /**
     * Only feed entities are recorded; other items leave the previous id and event in place.
     */
    public void saveSyncMediaData(IFeed feed, FloatVideoSyncEvent feedSyncEvent) {
        if (feed instanceof FeedEntity) {
            syncFeedId = ((FeedEntity) feed).getId();
            mVideoSyncEvent = feedSyncEvent;
        }
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray(Util.d(""), null);
        }
        return bundle;
    }

    public void setCanDuplicate(boolean canDuplicate) {
        this.insertDuplicate = canDuplicate;
    }

    /**
     * Callers pass false to defer the refresh, for example to batch several inserts before one
     * notify.
     */
    private void tryNotifyDataSetChanged(boolean isPostData) {
        if (isPostData) {
            notifyDataSetChanged();
        }
    }
}

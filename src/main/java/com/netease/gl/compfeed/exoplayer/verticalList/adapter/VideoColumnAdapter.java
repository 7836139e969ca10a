/*
 * Shows a list of video entries in a RecyclerView; each row has a cover, a duration, processed
 * body text and an optional episode index, and tapping a row opens GlVideoStreamActivityV2 on the
 * whole list starting at that row. Data enters through initData, appendData or insertDataToTop,
 * which wrap each FeedEntity in a BaseViewHolderData tagged with the view type from
 * getContentHolderType. The delegate built in the constructor turns that type into a holder, and
 * the holder binds the row and sends exposure and click logs. The inner holders read the adapter's
 * shared state: mFeed, mColumnId, mColumnName, mSortType and mPageId. The adapter is registered on
 * the event bus only while attached to a RecyclerView, and follow events change the column info of
 * matching entries in place.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemVideoColumnBinding;
import com.netease.gl.compfeed.databinding.ItemVideoComicBinding;
import com.netease.gl.compfeed.exoplayer.event.VideoColumnClickEvent;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.list.adapter.diff.IFeedDiff;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.ColumnLogHelper;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.LoadMoreViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.event.FollowAction;
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoColumnAdapter extends AdvancedAdapter {

    /**
     * View types stored in each BaseViewHolderData. onCreateViewHolder maps TYPE_COLUMN to
     * ColumnHolder and TYPE_COMIC to ComicHolder, so any new type needs a case there too.
     */
    private static final int TYPE_COLUMN = 1;
    private static final int TYPE_COMIC = 2;
    /**
     * Hot-patch hook read by every PatchProxy guard in this class. When a redirect installed here
     * reports support for a method's number, the guarded method returns the redirect's result and
     * skips its own body. The delegate and each inner class declare their own field of the same
     * name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compiled once and shared by all holders. removeIllegalPrefix replaces only the first match
     * of this pattern in the body text.
     */
    private static final Pattern sContentPattern = Pattern.compile(StringDecrept.de(""));
    /**
     * Not used for display. It is passed unchanged to the video stream as its ext params when a
     * row is tapped.
     */
    private final String mSortType;
    /**
     * Page key sent with every card exposure and card click log from the holders.
     */
    private final String mPageId;
    /**
     * Set through setColumn and sent with the column click log. Both stay null until setColumn is
     * called.
     */
    private String mColumnId;
    private String mColumnName;

    /**
     * sort becomes mSortType and pageId becomes mPageId. The delegate is set before these fields
     * are assigned, but it does not read them when it is created.
     */
    public VideoColumnAdapter(String sort, String pageId) {
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Hot-patch guard. If a redirect handles this call, its holder is returned and the
                // switch below is skipped.
                if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 34526, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                    return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 34526, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                }
                // The holder class depends only on the view type stored with the row's data, not
                // on the entity's content.
                switch (viewType) {
                    case TYPE_COLUMN:
                        return new ColumnHolder(parent, R.layout.item_video_column);
                    case TYPE_COMIC:
                        return new ComicHolder(parent, R.layout.item_video_comic);
                    // load-more footer
                    case 569103:
                        return new LoadMoreViewHolder(parent);
                }
                // Any other view type returns null, so every type put into dataList must be one of
                // the three cases above.
                return null;
            }
        });
        mSortType = sort;
        mPageId = pageId;
    }

    /**
     * appendData, initData and insertDataToTop all take their view type from here. As written,
     * every row they add gets TYPE_COMIC and is bound by ComicHolder.
     */
    private int getContentHolderType() {
        return TYPE_COMIC;
    }

    /**
     * Only stores the values. Rows already bound pick them up on their next click, because the
     * click handlers read the fields when the click happens.
     */
    public void setColumn(String columnId, String columnName) {
        this.mColumnId = columnId;
        this.mColumnName = columnName;
    }

    /**
     * The entry treated as current. Rows whose id matches it get the highlighted background, and
     * its id is the feed id in the column click log. It is read at bind time, so after changing it
     * the rows must be rebound before the highlight moves.
     */
    private FeedEntity mFeed;

    public void setFeed(FeedEntity feed) {
        this.mFeed = feed;
    }

    /**
     * Adds rows at the end. A null or empty list returns without touching the adapter.
     */
    public void appendData(List<FeedEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34517, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        for (FeedEntity entity : list) {
            dataList.add(new BaseViewHolderData(getContentHolderType(), entity));
        }
        // Redraws every row rather than only the appended range.
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call and keeps only FeedEntity payloads, so the load-more footer
     * and any other non-entity rows are skipped. The list order matches adapter order with those
     * rows removed, which is the index space used by the click handlers.
     */
    public List<FeedEntity> getFeedList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34521, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34521, new Class[0], List.class);
        }
        List<FeedEntity> list = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataList)) {
            return list;
        }
        for (int i = 0; i < dataList.size(); i++) {
            Object data = dataList.get(i).getData();
            if (data instanceof FeedEntity) {
                list.add((FeedEntity) data);
            }
        }
        return list;
    }

    /**
     * Returns null for an empty list, or when row 0 holds something other than a FeedEntity.
     */
    public FeedEntity getFirstFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34519, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34519, new Class[0], FeedEntity.class);
        }
        if (CollectionUtil.isEmpty(dataList)) {
            return null;
        }
        Object data = dataList.get(0).getData();
        if (data instanceof FeedEntity) {
            return (FeedEntity) data;
        }
        return null;
    }

    /**
     * Checks only the very last row. If that row is the load-more footer or any other non-entity
     * row, this returns null even when entities come before it.
     */
    public FeedEntity getLastFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34520, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34520, new Class[0], FeedEntity.class);
        }
        if (CollectionUtil.isEmpty(dataList)) {
            return null;
        }
        Object data = dataList.get(dataList.size() - 1).getData();
        if (data instanceof FeedEntity) {
            return (FeedEntity) data;
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void initData(List<FeedEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34516, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early only when there is no new data and no current feed either. When mFeed is
        // set, an empty list still goes on and clears the adapter.
        if (CollectionUtil.isEmpty(list) && mFeed == null) {
            return;
        }

        // Takes a copy of the current rows before clear() so the diff can compare the previous
        // rows with the new ones. Without the copy, the old and new lists would be the same
        // object.
        List<BaseViewHolderData> oldList = dataList != null ? new ArrayList<>(dataList) : new ArrayList<>();
        clear();

        // The guard inside the lambda passes the adapter as the receiver, under its own method
        // number.
        ListUtils.foreach(list, entity -> {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 34525, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            dataList.add(new BaseViewHolderData(getContentHolderType(), entity));
        });

        DiffUtil.DiffResult diffResult;
        try {
            // The third argument to IFeedDiff is false, and detectMoves is true, so reordered rows
            // are reported as moves rather than as removes and inserts.
            diffResult = DiffUtil.calculateDiff(new IFeedDiff(oldList, dataList, false), true);
            diffResult.dispatchUpdatesTo(this);
        } catch (Exception e) {
            // If computing or dispatching the diff throws, the adapter falls back to a full
            // redraw. dataList already holds the new rows at that point, so the redraw shows them.
            notifyDataSetChanged();
        }
    }

    public void insertDataToTop(List<FeedEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34518, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // Each entity is inserted at index 0 in turn, which reverses the incoming order. For [A,
        // B, C] the top of the list becomes C, B, A, followed by the old rows.
        for (FeedEntity entity : list) {
            dataList.add(0, new BaseViewHolderData(getContentHolderType(), entity));
        }
        // One range insert of list.size() rows at position 0 matches the rows just added, so the
        // existing rows shift down without a full redraw.
        notifyItemRangeInserted(0, list.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 34522, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 34522, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Event bus registration follows the RecyclerView lifecycle, so follow events arrive only
        // while the adapter is attached.
        EventbusUtil.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 34523, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 34523, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        // Unregisters before calling super, which mirrors the attach order. Without this, the bus
        // would keep delivering events to a detached adapter.
        EventbusUtil.unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Delivered on the main thread, so the column info used by binding is changed on the same
     * thread that reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStateChanged(FollowStateChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 34524, new Class[]{FollowStateChangedEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        // Only ADD and CANCEL change anything. Any other action, and an empty column id, return
        // without touching the data.
        boolean isFollow;
        if (event.getAction() == FollowAction.ADD) {
            isFollow = true;
        } else if (event.getAction() == FollowAction.CANCEL) {
            isFollow = false;
        } else {
            return;
        }
        String columnId = event.getColumnId();
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        // Walks every entity row and updates the ones whose column id equals the event's. No
        // notify call is made, so the new follow state appears in a row only when that row is
        // bound again.
        List<FeedEntity> feedList = getFeedList();
        for (FeedEntity feedEntity : feedList) {
            FeedColumnInfo info = feedEntity.getColumnInfo();
            if (info == null || !columnId.equals(info.getColumnId())) {
                continue;
            }
            // Writes only when the stored state differs from the event's state, so a repeated
            // event changes nothing.
            if (info.isComicFollowing() != isFollow) {
                info.setComicFollowing(isFollow);
            }
        }
    }

    /**
     * Shared base for holders that bind a FeedEntity through a data-binding layout. It supplies
     * text cleanup, the index check, simple card logs and the click flow that opens the video
     * stream. As a non-static inner class it reads the adapter's fields and getFeedList directly.
     */
    public abstract class AbColumnHolder<DB extends ViewDataBinding> extends BaseBindingViewHolder<FeedEntity, DB> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AbColumnHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        /**
         * Null or empty input gives an empty string, so later steps always receive a non-null
         * String. Otherwise only the first match of sContentPattern is removed.
         */
        public String removeIllegalPrefix(String content) {
            if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 34531, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 34531, new Class[]{String.class}, String.class);
            }
            return TextUtils.isEmpty(content) ? "" : sContentPattern.matcher(content).replaceFirst("");
        }

        /**
         * True only when the entity, its column info and a positive show index are all present.
         * For example, an index of 0 gives false and 3 gives true.
         */
        public boolean addColumnIndex(FeedEntity entity) {
            if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 34529, new Class[]{FeedEntity.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 34529, new Class[]{FeedEntity.class}, Boolean.TYPE);
            }
            return entity != null && entity.getColumnInfo() != null && entity.getColumnInfo().getColumnShowIndex() > 0;
        }

        /**
         * Logs an exposure carrying only the card type and moment info, under mPageId. A null
         * entity logs nothing.
         */
        public void cardExposureLog(FeedEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 34527, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity == null) {
                return;
            }
            FeedLogInfo logInfo = new FeedLogInfo();
            logInfo.cardType = Util.d("");
            logInfo.moment_info = entity.getMomentInfo();
            CardLogger.card_exposure(logInfo, mPageId);
        }

        /**
         * Same fields as the exposure log, but sent as a click.
         */
        public void cardClickLog(FeedEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 34528, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity == null) {
                return;
            }
            FeedLogInfo logInfo = new FeedLogInfo();
            logInfo.cardType = Util.d("");
            logInfo.moment_info = entity.getMomentInfo();
            CardLogger.card_click(logInfo, mPageId);
        }

        /**
         * Finds the tapped entry's position in getFeedList by matching ids and opens the video
         * stream at that position. If no id matches, the stream starts at 0.
         */
        public void onClickItem(FeedEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 34530, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            List<FeedEntity> list = getFeedList();
            // The index counts positions in the entity-only list from getFeedList, not adapter
            // positions, so it stays correct when non-entity rows sit in dataList.
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                FeedEntity item = list.get(i);
                if (item == null) {
                    continue;
                }
                // TextUtils.equals treats two null ids as equal, so the first entry with a null id
                // would match a tapped entry whose id is also null.
                if (TextUtils.equals(item.getId(), entity.getId())) {
                    index = i;
                    break;
                }
            }
            // Without a current feed, a fixed string is logged as the feed id.
            String feedId = mFeed == null ? Util.d("") : mFeed.getId();
            ColumnLogHelper.clkSpecialColumnVideo(feedId, mColumnId, mColumnName, entity.getId());
            cardClickLog(entity);
            // The stream gets the full entity list, the start index, fetch-more enabled, list type
            // 3 and mSortType as ext params.
            new GlVideoStreamActivityV2.Builder()
                    .setFeedList(list)
                    .setDataStart(index)
                    .setFetchMore(true)
                    .setFromPageKey(Util.d(""))
                    .setListType(3)
                    .setExtParams(mSortType)
                    .startVideoStream(itemView.getContext());
            // Posted after the stream is started, so bus subscribers learn that a row was tapped.
            EventbusUtil.post(new VideoColumnClickEvent());
            // Hands the row's root view to VideoParamHelper after the launch call.
            VideoParamHelper.INSTANCE.pushVideoParam(mBinding.getRoot());
        }
    }


    /**
     * Holder for TYPE_COLUMN rows. It extends BaseBindingViewHolder directly rather than
     * AbColumnHolder, so it has its own copies of the index check, the click flow and fuller card
     * logs. Its binding is raw and is cast to ItemVideoColumnBinding at each use.
     */
    public class ColumnHolder extends BaseBindingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ColumnHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        /**
         * Same rule as AbColumnHolder.addColumnIndex: the show index must be greater than 0.
         */
        private boolean addColumnIndex(FeedEntity entity) {
            if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 34537, new Class[]{FeedEntity.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 34537, new Class[]{FeedEntity.class}, Boolean.TYPE);
            }
            return entity != null && entity.getColumnInfo() != null && entity.getColumnInfo().getColumnShowIndex() > 0;
        }

        @Override
        public void onBindViewHolder(Object t, List payload) {
            if (PatchProxy.proxy(new Object[]{t, payload}, this, changeQuickRedirect, false, 34538, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Casts the raw payload to FeedEntity and forwards it to the typed overload. A row
            // whose data is not a FeedEntity would fail with a ClassCastException here.
            onBindViewHolder((FeedEntity) t, payload);
        }

        /**
         * Binds one row. A null entity returns before the exposure log or any view updates.
         */
        public void onBindViewHolder(FeedEntity entity, List<Object> payload) {
            if (PatchProxy.proxy(new Object[]{entity, payload}, this, changeQuickRedirect, false, 34535, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity == null) {
                return;
            }
            // The exposure is logged on every bind, so a row that is rebound or recycled back into
            // view is logged again.
            cardExposureLog(entity);
            ((ItemVideoColumnBinding) mBinding).root.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 34539, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Repeats the AbColumnHolder.onClickItem flow inline, with the same index lookup,
                // logs, stream launch, event and param push.
                List<FeedEntity> list = getFeedList();
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    FeedEntity item = list.get(i);
                    if (item == null) {
                        continue;
                    }
                    if (TextUtils.equals(item.getId(), entity.getId())) {
                        index = i;
                        break;
                    }
                }
                String feedId = mFeed == null ? Util.d("") : mFeed.getId();
                ColumnLogHelper.clkSpecialColumnVideo(feedId, mColumnId, mColumnName, entity.getId());
                cardClickLog(entity);
                new GlVideoStreamActivityV2.Builder()
                        .setFeedList(list)
                        .setDataStart(index)
                        .setFetchMore(true)
                        .setFromPageKey(Util.d(""))
                        .setListType(3)
                        .setExtParams(mSortType)
                        .startVideoStream(itemView.getContext());
                EventbusUtil.post(new VideoColumnClickEvent());
                VideoParamHelper.INSTANCE.pushVideoParam(((ItemVideoColumnBinding) mBinding).root);
            });

            // Highlights the row whose id matches mFeed. Other rows clear their background so a
            // recycled view does not keep the highlight.
            if (mFeed != null && TextUtils.equals(mFeed.getId(), entity.getId())) {
                ((ItemVideoColumnBinding) mBinding).root.setBackgroundResource(R.drawable.bg_video_column_current);
            } else {
                ((ItemVideoColumnBinding) mBinding).root.setBackground(null);
            }
            // Only the first media item is used. The cover falls back to the media url when the
            // cover string is empty.
            if (entity.getMedias() != null && entity.getMedias().size() > 0 && entity.getMedias().get(0) != null) {
                Media video = entity.getMedias().get(0);
                String url = TextUtils.isEmpty(video.cover) ?
                        video.url : video.cover;
                GLImageLoader.build(((ItemVideoColumnBinding) mBinding).cover).displayImage(url).into(((ItemVideoColumnBinding) mBinding).cover);
                long duration = video.duration;
                ((ItemVideoColumnBinding) mBinding).durationTv.setText(TimeUtil.getVideoTimeStr(duration));
            }
            // The title is set only when the processed content is non-empty.
            CharSequence content = getContent(entity.getBodyText(), entity);
            if (!TextUtils.isEmpty(content)) {
                ((ItemVideoColumnBinding) mBinding).titleTv.setText(content);
            }
            // The like count is shown as plain text, for example 42 becomes "42". It is skipped
            // when the entity has no record.
            if (entity.getRecord() != null) {
                ((ItemVideoColumnBinding) mBinding).likeTv.setText(entity.getRecord().getLikeCount() + "");
            }
        }

        /**
         * Runs the body text through FeedContentUtil with the default mask, link tags without
         * titles and media tags that cannot be clicked. The result of getGlContent is turned into
         * a plain String, which drops any spans it produced.
         */
        public CharSequence getContent(String content, FeedEntity entity) {
            if (PatchProxy.isSupport(new Object[]{content, entity}, this, changeQuickRedirect, false, 34536, new Class[]{String.class, FeedEntity.class}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{content, entity}, this, changeQuickRedirect, false, 34536, new Class[]{String.class, FeedEntity.class}, CharSequence.class);
            }
            FeedClientContent feedClientContent = new FeedClientContent.Builder()
                    .context(ContextProvider.getGlobalContext())
                    .source(new SpannableString(content))
                    .mask(FeedContentUtil.createDefaultMask())
                    .feedEntity(entity)
                    .isLinkTagShowTitle(false)
                    .isMediaTagClickable(false)
                    .build();
            String text = FeedContentUtil.getGlContent(feedClientContent).first.toString();
            CharSequence result = text;
            // Adds the episode index only when addColumnIndex passes. If the processed text is
            // empty, the result is the formatted index alone.
            if (addColumnIndex(entity) && entity.getColumnInfo() != null) {
                String index = String.format(Util.d(""), entity.getColumnInfo().getColumnShowIndex());
                if (text.isEmpty()) {
                    result = index;
                } else {
                    // Builds index, 5dp gap, divider image, 5dp gap, then the text. The spacing is
                    // converted from dp to pixels for the current display.
                    result = new SpanUtils()
                            .append(index)
                            .appendSpace(DisplayUtil.dip2px(context, 5))
                            .appendImage(R.drawable.sh_column_index_divider, 2)
                            .appendSpace(DisplayUtil.dip2px(context, 5))
                            .append(text)
                            .create();
                }
            }
            return result;
        }

        /**
         * Builds a small JSON string with the card content and the holder's current adapter
         * position. If building it throws, the stack trace is printed and null is returned.
         */
        private String getCardInfoLog(FeedEntity entity) {
            if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 34534, new Class[]{FeedEntity.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 34534, new Class[]{FeedEntity.class}, String.class);
            }
            String info;
            try {
                JsonObject object = new JsonObject();
                object.addProperty(Util.d(""), CardLogger.getCardContent(entity));
                object.addProperty(Util.d(""), getBindingAdapterPosition());
                info = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            return info;
        }

        /**
         * Fuller exposure log than the base class. It adds id, type, request id and recommendation
         * strategies when they are present, plus card info from getCardInfoLog.
         */
        private void cardExposureLog(FeedEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 34532, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity == null) {
                return;
            }
            FeedLogInfo logInfo = new FeedLogInfo();
            logInfo.id = entity.getId();
            logInfo.type = String.valueOf(entity.getType());
            logInfo.cardType = Util.d("");
            logInfo.moment_info = entity.getMomentInfo();
            if (entity.feedProtoExt != null) {
                logInfo.reqId = entity.feedProtoExt.getReqId();
            }
            if (entity.feedRecommentData != null) {
                logInfo.airecStrategys = JsonUtil.toJsonString(entity.feedRecommentData.airecStrategys);
            }
            // Card info is filled only when the field is still empty, so a value already set on
            // the log object is kept.
            if (TextUtils.isEmpty(logInfo.cardInfo)) {
                logInfo.cardInfo = getCardInfoLog(entity);
            }
            CardLogger.card_exposure(logInfo, mPageId);
        }

        /**
         * Same optional fields as the exposure log, except id and type, sent as a click.
         */
        public void cardClickLog(FeedEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 34533, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity == null) {
                return;
            }
            FeedLogInfo logInfo = new FeedLogInfo();
            logInfo.cardType = Util.d("");
            logInfo.moment_info = entity.getMomentInfo();
            if (entity.feedProtoExt != null) {
                logInfo.reqId = entity.feedProtoExt.getReqId();
            }
            if (entity.feedRecommentData != null) {
                logInfo.airecStrategys = JsonUtil.toJsonString(entity.feedRecommentData.airecStrategys);
            }
            if (TextUtils.isEmpty(logInfo.cardInfo)) {
                logInfo.cardInfo = getCardInfoLog(entity);
            }
            CardLogger.card_click(logInfo, mPageId);
        }
    }


    /**
     * Holder for TYPE_COMIC, the type every added row receives. It binds through
     * ItemVideoComicBinding, uses the base class for logging and clicks, and shows the index and
     * the text in separate views.
     */
    public class ComicHolder extends AbColumnHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ComicHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(Object t, List payload) {
            if (PatchProxy.proxy(new Object[]{t, payload}, this, changeQuickRedirect, false, 34542, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Casts the raw payload to FeedEntity before calling the typed overload, as
            // ColumnHolder does.
            onBindViewHolder((FeedEntity) t, payload);
        }

        public void onBindViewHolder(FeedEntity entity, List<Object> payload) {
            if (PatchProxy.proxy(new Object[]{entity, payload}, this, changeQuickRedirect, false, 34540, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (entity == null) {
                return;
            }
            // Exposure is logged on every bind, using the base class's short log.
            cardExposureLog(entity);
            ((ItemVideoComicBinding) mBinding).root.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 34543, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The whole click flow is delegated to AbColumnHolder.onClickItem.
                onClickItem(entity);
            });
            // Same current-row highlight rule as ColumnHolder: a matching id sets the drawable,
            // anything else clears the background.
            if (mFeed != null && TextUtils.equals(mFeed.getId(), entity.getId())) {
                ((ItemVideoComicBinding) mBinding).root.setBackgroundResource(R.drawable.bg_video_column_current);
            } else {
                ((ItemVideoComicBinding) mBinding).root.setBackground(null);
            }
            // The cover comes from the first media item, falling back to its url when the cover is
            // empty, and the duration is formatted next to it.
            if (entity.getMedias() != null && entity.getMedias().size() > 0 && entity.getMedias().get(0) != null) {
                Media video = entity.getMedias().get(0);
                String url = TextUtils.isEmpty(video.cover) ? video.url : video.cover;
                GLImageLoader.build(((ItemVideoComicBinding) mBinding).ivCover).displayImage(url).into(((ItemVideoComicBinding) mBinding).ivCover);
                ((ItemVideoComicBinding) mBinding).tvDuration.setText(TimeUtil.getVideoTimeStr(video.duration));
            }
            // The index goes into its own title view here instead of being joined with the text.
            // The title is not cleared when the check fails.
            if (addColumnIndex(entity) && entity.getColumnInfo() != null) {
                String index = String.format(Util.d(""), entity.getColumnInfo().getColumnShowIndex());
                ((ItemVideoComicBinding) mBinding).tvTitle.setText(index);
            }
            // The first pattern match is removed before content processing, and the result is
            // always set, even when it is empty.
            String text = removeIllegalPrefix(entity.getBodyText());
            CharSequence content = getContent(text, entity);
            ((ItemVideoComicBinding) mBinding).tvContent.setText(content);
        }

        /**
         * Same processing as ColumnHolder.getContent, without the index prefix. It returns a plain
         * String, so any spans from getGlContent are lost.
         */
        public CharSequence getContent(String content, FeedEntity entity) {
            if (PatchProxy.isSupport(new Object[]{content, entity}, this, changeQuickRedirect, false, 34541, new Class[]{String.class, FeedEntity.class}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{content, entity}, this, changeQuickRedirect, false, 34541, new Class[]{String.class, FeedEntity.class}, CharSequence.class);
            }
            FeedClientContent feedClientContent = new FeedClientContent.Builder()
                    .context(ContextProvider.getGlobalContext())
                    .source(new SpannableString(content))
                    .mask(FeedContentUtil.createDefaultMask())
                    .feedEntity(entity)
                    .isLinkTagShowTitle(false)
                    .isMediaTagClickable(false)
                    .build();
            return FeedContentUtil.getGlContent(feedClientContent).first.toString();
        }
    }
}

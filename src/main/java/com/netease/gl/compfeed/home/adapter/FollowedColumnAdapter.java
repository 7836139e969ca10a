/*
 * Feeds a list of followed columns, with an empty-state row and a "no more" footer. The normal
 * delegate builds a ColumnHolder for TYPE_COLUMN rows; the special delegate builds the empty
 * holder for type 569101 and the footer holder for 569103. initData replaces the rows, appendData
 * adds to them, setEmpty leaves a single empty row, and addNoMore appends a footer. Each
 * ColumnHolder shows cover, title, update time and content count, and observes a LiveData from the
 * shared CycleGameViewModel for its tag text, tied to mFragment's lifecycle.
 */
package com.netease.gl.compfeed.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemFollowedColumnBinding;
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity;
import com.netease.gl.compfeed.home.adapter.holder.FollowColumnFooterViewHolder;
import com.netease.gl.compfeed.log.ColumnLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.EmptyViewHolder;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class FollowedColumnAdapter extends AdvancedAdapter {
    /**
     * The view type stored in each BaseViewHolderData built from a ColumnCardEntity;
     * columnDelegate maps it to ColumnHolder.
     */
    private static final int TYPE_COLUMN = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the LifecycleOwner for tag observation, as the context for column logging, and for
     * its hashCode in the footer entity.
     */
    private GLFragment mFragment;
    private CycleGameViewModel mCycleGameViewModel;

    public FollowedColumnAdapter(GLFragment fragment, CycleGameViewModel cycleGameViewModel) {
        mFragment = fragment;
        mCycleGameViewModel = cycleGameViewModel;
        AdvancedDelegate columnDelegate = new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 58622, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (proxyResult.isSupported) return (BaseViewHolder) proxyResult.result;
                switch (viewType) {
                    // Any other type gets null from this delegate.
                    case TYPE_COLUMN: return new ColumnHolder(parent, R.layout.item_followed_column);
                }
                return null;
            }
        };
        // Handles the rows added through add() with the numeric types 569101 and 569103.
        setSpecialDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(type)}, this, changeQuickRedirect, false, 58623, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (proxyResult.isSupported) return (BaseViewHolder) proxyResult.result;
                switch (type) {
                    case 569101:
                        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(parent, R.layout.item_follow_column_empty, AppProfile.getContext().getString(R.string.empty_tip_no_followed_column));
                        emptyViewHolder.setEmptyViewImageResource(R.drawable.pic_byebye);
                        return emptyViewHolder;
                    case 569103:
                        return new FollowColumnFooterViewHolder(parent);
                }
                return null;
            }
        });
        setDelegate(columnDelegate);
    }

    public void initData(List<ColumnCardEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 58618, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // A null or empty list returns before clear(), so the old rows stay; showing an empty
        // state needs setEmpty.
        if (CollectionUtil.isEmpty(data)) return;
        // Clearing first makes this a replace: with 3 rows shown, initData with 2 entities leaves
        // exactly 2.
        clear();
        for (ColumnCardEntity columnCardEntity : data) {
            dataList.add(new BaseViewHolderData(TYPE_COLUMN, columnCardEntity));
        }
        notifyDataSetChanged();
    }

    public void appendData(List<ColumnCardEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 58619, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // Empty input changes nothing; otherwise the new rows go after every existing row.
        if (CollectionUtil.isEmpty(data)) return;
        for (ColumnCardEntity columnCardEntity : data) {
            dataList.add(new BaseViewHolderData(TYPE_COLUMN, columnCardEntity));
        }
        notifyDataSetChanged();
    }

    public void setEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58620, new Class[0], Void.TYPE).isSupported) return;
        // Clearing first leaves the empty row as the only one; the empty string is its data.
        clear();
        add(569101, "");
        notifyDataSetChanged();
    }

    public void addNoMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58621, new Class[0], Void.TYPE).isSupported) return;
        // Each call appends one more footer row; nothing here checks whether a footer is already
        // present.
        add(569103, new FooterEntity(mFragment.hashCode(), 6));
        notifyDataSetChanged();
    }

    public class ColumnHolder extends BaseBindingViewHolder {
        /**
         * The LiveData observed for the current bind, kept so the next bind can detach from it.
         */
        private LiveData<AppConfigEntity> mLoadGameCycleLd;
        /**
         * One observer per holder, built once and reused across binds, so it can be removed by
         * identity.
         */
        private Observer<AppConfigEntity> mLoadGameCycleObserver;

        public ColumnHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            // A null entity or an empty name hides the tag; otherwise the name is shown.
            mLoadGameCycleObserver = (entity) -> {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 58627, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) return;
                if (entity == null || TextUtils.isEmpty(entity.name)) {
                    ((ItemFollowedColumnBinding) mBinding).columnTagTv.setVisibility(View.GONE);
                } else {
                    ((ItemFollowedColumnBinding) mBinding).columnTagTv.setText(entity.name);
                    ((ItemFollowedColumnBinding) mBinding).columnTagTv.setVisibility(View.VISIBLE);
                }
            };
        }

        public void onBindViewHolder(ColumnCardEntity entity, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 58624, new Class[]{ColumnCardEntity.class, List.class}, Void.TYPE).isSupported) return;
            // Detaches from the previous column's LiveData before rebinding, so a recycled holder
            // does not show a tag from the column it showed before.
            if (mLoadGameCycleLd != null && mLoadGameCycleObserver != null) {
                mLoadGameCycleLd.removeObserver(mLoadGameCycleObserver);
            }
            // With no column, cover, title, click listener and update time keep whatever an
            // earlier bind set, and the tag observer stays detached.
            if (entity.column != null){
                GLImageLoader.build(((ItemFollowedColumnBinding) mBinding).columnCoverIv).displaySmallRoundImage(entity.column.icon, 6).into(((ItemFollowedColumnBinding) mBinding).columnCoverIv);
                ((ItemFollowedColumnBinding) mBinding).columnTitleTv.setText(entity.column.columnName);

                // A fresh LiveData is fetched per bind, keyed by squareTag; observing with
                // mFragment ties delivery to the fragment's lifecycle.
                mLoadGameCycleLd = mCycleGameViewModel.loadGameCycleFromCache(entity.column.squareTag);
                mLoadGameCycleLd.observe(mFragment, mLoadGameCycleObserver);

                ((ItemFollowedColumnBinding) mBinding).clColumn.setOnClickListener(view -> {
                    // Tracking runs before the patch check, so the click is tracked even when a
                    // patch takes over the body.
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 58626, new Class[]{ColumnCardEntity.class, View.class}, Void.TYPE).isSupported) return;
                    // Opens the column detail with the column id and a Util.d source string, then
                    // logs the click with position -1.
                    ColumnDetailActivity.start(itemView.getContext(), entity.column.id, Util.d("zw==\n"));
                    ColumnLogHelper.clickColumnCard(entity, mFragment, -1);
                });
                ((ItemFollowedColumnBinding) mBinding).columnUpdateTimeTv.setText(entity.getColumnUpdateTimeText());
            }
            // Without a record the count is hidden; with one, feedCount 12 becomes "12" and is
            // formatted into column_content_num.
            if (entity.record != null) {
                ((ItemFollowedColumnBinding) mBinding).columnNumTv.setVisibility(View.VISIBLE);
                ((ItemFollowedColumnBinding) mBinding).columnNumTv.setText(String.format(AppProfile.getContext().getString(R.string.column_content_num), entity.record.feedCount + ""));
            } else {
                ((ItemFollowedColumnBinding) mBinding).columnNumTv.setVisibility(View.GONE);
            }
            // Exposure is logged on every bind, including rebinds of the same card.
            ColumnLogHelper.exposureColumnCard(entity, mFragment, -1);
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 58625, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) return;
            // The cast holds because only TYPE_COLUMN rows, each built from a ColumnCardEntity,
            // are bound by this holder.
            onBindViewHolder((ColumnCardEntity) data, payloads);
        }
    }
}

/*
 * Shows the feed list for one square, whose id comes in through the fragment arguments. initView
 * reads that id and calls updateSquare. updateSquare looks the square up in the square cache,
 * gives it to CreatorTopFeedViewModel and starts a refreshing load. The view model must hold the
 * square before any fetch runs, because the fetch reads its tag. When results arrive,
 * onHandleResult runs the base handling and then switches loadWidget to state 1.
 */
package com.netease.gl.compfeed.feed.list.sub.top.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatorTopFeedListFragment extends FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, CreatorTopFeedViewModel> {
    /**
     * Keeps the square id in the arguments bundle so it survives fragment recreation; initView
     * reads it back under the same key.
     */
    public static CreatorTopFeedListFragment newInstance(String squareId) {
        CreatorTopFeedListFragment fragment = new CreatorTopFeedListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), squareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set from the arguments in initView and replaced on each updateSquare call.
     */
    private String mSquareId;

    @Override
    public int validMoreLimit() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();

        // Links the refresh layout to this fragment's refreshable, then turns off the pull
        // gesture. Loads therefore start from code calls such as refreshSelf and updateSquare.
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.disablePull();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mSquareId = bundle.getString(Util.d(""));
            // A null or empty id skips updateSquare, so no square reaches the view model and
            // nothing is fetched here.
            if (!TextUtils.isEmpty(mSquareId)) {
                updateSquare(mSquareId);
            }
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                switch (type) {
                    // empty-list view holder type
                    case 569101:
                        return new FeedEmptyVH(parent);
                }
                return null;
            }
        };
    }

    @Override
    @Nullable
    public Map<Integer, String> getFooterTips() {
        Map<Integer, String> map = new HashMap<>();
        // The tip is null when the fragment has no context, yet key 6 is still put into the map
        // with that null value.
        String tip = getContext() == null ? null : getContext().getString(R.string.creator_hot_top_load_more_view_holder_tip);
        map.put(6, tip);
        return map;
    }

    @Override
    public String getEmptyTips() {
        return Util.d("");
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean refresh) {
        super.onHandleResult(result, refresh);
        // Runs after the base handling, whether the result was null or not.
        mBinding.loadWidget.onStateChanged(1);
    }

    @Override
    public boolean refreshSelf() {
        // State 2 is shown only when the list is empty, so existing items stay on screen during a
        // refresh.
        if (isListEmpty()) {
            mBinding.loadWidget.onStateChanged(2);
        }
        getRefreshable().refresh();
        // The base class's return value is passed through unchanged.
        return super.refreshSelf();
    }

    public void updateSquare(String square) {
        // setSquare must come before refreshData(true), because the fetch builds its query from
        // the square's tag.
        mBinding.loadWidget.onStateChanged(2);
        mSquareId = square;
        AppConfigEntity entity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(mSquareId);
        dataSourceViewModel.setSquare(entity);
        refreshData(true);
    }

    @Override
    public int getType() {
        return FeedListType.CREATE_TOP.type;
    }

    @NonNull
    @Override
    public Class<CreatorTopFeedViewModel> modelClass() {
        return CreatorTopFeedViewModel.class;
    }
}

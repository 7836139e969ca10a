/*
 * Shows a debate's opinion feed in a list whose sort type and debate id come from the fragment
 * arguments. onActivityCreated reads those arguments and hands them to OpinionPkFeedViewModel at
 * page 1 with an empty side. onResume then triggers the first load, and refreshData(type,
 * debateId, debateSide) reconfigures the view model and reloads it. Pull-to-refresh is switched
 * off, so the refresh spinner is set and cleared only from code: it is set before a load and
 * cleared in onHandleResult when a reset result arrives.
 */
package com.netease.gl.compfeed.feed.list.sub.opinion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedOpinionHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 类描述：论点 pk Feed 流 fragment
 */
public class OpinionPkFeedListFragment extends FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, OpinionPkFeedViewModel> {
    private int mType;
    private String mDebateId;
    private int mPage;
    private String mDebateSide;
    public static final String TYPE = "type";
    public static final String DEBATE_ID = "debate_id";

    /**
     * The sort type is always stored, but the debate id is stored only when it is non-empty.
     * onActivityCreated reads both back with the same Util.d("") keys, so any change to a key here
     * must be made there too.
     */
    public static OpinionPkFeedListFragment newInstance(int type, String debateId) {
        OpinionPkFeedListFragment fragment = new OpinionPkFeedListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), type);
        if (!TextUtils.isEmpty(debateId)) {
            bundle.putString(Util.d(""), debateId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Class modelClass() {
        return OpinionPkFeedViewModel.class;
    }

    @Override
    public int getType() {
        return FeedListType.OPINION_PK.type;
    }

    @Override
    public boolean hasFeedRefreshLog() {
        return true;
    }

    @Override
    public String getEmptyTips() {
        return ContextProvider.getGlobalContext().getString(R.string.main_opinion_pk_feed_list_fragment_shoot_your_bullet_);
    }

    /**
     * A toast is wanted only for non-reset results, never for a result that replaces the list.
     */
    @Override
    public boolean isNeedToast(boolean needReset) {
        return !needReset;
    }

    /**
     * Feed view types get a FeedOpinionHolder tied to this fragment, the adapter's feed action and
     * the OPINION_PK list type. View type 569101 gets an empty-state holder whose title and
     * background colours are overridden. Any other view type gets null.
     */
    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                if (Sdks.serviceFeedSdk.feedUtil().isFeedViewHolder(viewType)) {
                    holder = new FeedOpinionHolder(parent, OpinionPkFeedListFragment.this, feedAdapter.getFeedAction(), OpinionPkFeedListFragment.this.getType());
                } else if (viewType == 569101) {
                    holder = new FeedEmptyVH(parent);
                    TextView textView = holder.itemView.findViewById(R.id.title);
                    textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.textColorFourth));
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.bgColorPrimary));
                }
                return holder;
            }
        };
    }

    /**
     * Without arguments, mType stays 0 and mDebateId stays null, and both are still passed to the
     * view model. The refresh layout is attached but has pulling and refreshing disabled.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(Util.d(""));
            mDebateId = bundle.getString(Util.d(""));
        }
        dataSourceViewModel.initData(mType, mDebateId, 1, "");
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.setRefreshEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Both the isResumed and isHadRefreshToLoadData checks must pass, so later resumes do not
     * reload a list that has already been loaded.
     */
    public void initData() {
        if (isResumed() && !isHadRefreshToLoadData()) {
            isRefreshSelf = true;
            mBinding.refreshLayout.setRefreshing(true);
            refreshData(true);
        }
    }

    /**
     * Replaces the view model's query, always restarting at page 1, so switching the sort or side
     * begins a fresh list.
     */
    public void refreshData(int type, String debateId, String debateSide) {
        isRefreshSelf = true;
        mBinding.refreshLayout.setRefreshing(true);
        dataSourceViewModel.initData(type, debateId, 1, debateSide);
        this.refreshData(false);
    }

    /**
     * Only reset results stop the spinner; results that are not reset leave it in its current
     * state.
     */
    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> response, boolean needReset) {
        super.onHandleResult(response, needReset);
        if (needReset) {
            mBinding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Inside a LogActivity, the page info is copied from the activity for this fragment; otherwise
     * the base page info is used.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).copyActivityPageInfo(this);
        } else {
            return super.buildPageInfo();
        }
    }
}

/*
 * Shows a card of recommended users inside search results. The public create method inflates the
 * binding, and the constructor takes RecommendViewModel from the fragment's getSharedViewModel.
 * init runs initView, which sets up the list, its click handlers and collapses the card, and then
 * initData. When the search-home recommendation switch is on, initData observes the view model's
 * LiveData and requests a fetch. Each result sets mGetDataAlready, applies any stored top-margin
 * choice, and fills and expands the card or keeps it collapsed. A caller may invoke
 * setTopMarginsShowOrGone before data arrives; the choice is stored and applied on the first
 * result.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.databinding.ItemRecommendHotEnterNewBinding;
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.compfeed.widget.userrecommend.ShowFollowMoreDialogHelper;
import com.netease.gl.compfeed.widget.userrecommend.UserDataWrapper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.extra.Releaseable;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * viewHolder : 搜索列表推荐大神
 */
public class RecommendGodInSearchViewHolder extends RecyclerView.ViewHolder implements Releaseable, CommonCardLog {
    /**
     * Routing hook used by every PatchProxy.proxy call below. When the proxy reports the call as
     * supported, its result is returned and the method body is skipped. Each call site passes its
     * own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MAX_ITEM = 6;
    private static final int TOP_MARGINS = 10;
    private static final int BOTTOM_MARGINS = 10;

    /**
     * Used as the LiveData lifecycle owner, as the source of the page id and for its child
     * fragment manager.
     */
    private GLFragment mFragment;
    private Activity mActivity;
    private ItemRecommendHotEnterNewBinding mBinding;
    private RecommendViewModel mViewModel;

    /**
     * Both ids are nullable and are only passed through to the search fetch; mSquareId also goes
     * to the follow-more dialog.
     */
    private String mSquareId;
    private String mSearchSquareTagId = "";

    /** 是否需要显示TOP OR 隐藏 */
    private boolean mTopMarginsGone = false;

    /**
     * Stays false until the first LiveData delivery. It stays false forever when the search-home
     * switch is off, so the top margin is then never applied.
     */
    private boolean mGetDataAlready = false;

    public RecommendGodInSearchViewHolder(Activity activity, GLFragment fragment, ItemRecommendHotEnterNewBinding binding, @Nullable String squareId, @Nullable String searchSquareTagId) {
        super(binding.getRoot());
        mActivity = activity;
        mFragment = fragment;
        mBinding = binding;
        mViewModel = fragment.getSharedViewModel(RecommendViewModel.class);
        mSquareId = squareId;
        mSearchSquareTagId = searchSquareTagId;

        init();
    }

    /**
     * Inflates with attachToRoot false: parent only supplies layout params, and the RecyclerView
     * attaches the view itself. parent may be null.
     */
    public static RecommendGodInSearchViewHolder create(@NonNull Activity activity, @NonNull GLFragment fragment, @Nullable ViewGroup parent, @Nullable String squareId, @Nullable String searchSquareTagId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, fragment, parent, squareId, searchSquareTagId}, null, changeQuickRedirect, true, 67173, new Class[]{Activity.class, GLFragment.class, ViewGroup.class, String.class, String.class}, RecommendGodInSearchViewHolder.class);
        if (result.isSupported) {
            return (RecommendGodInSearchViewHolder) result.result;
        }

        ItemRecommendHotEnterNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_recommend_hot_enter_new, parent, false);
        return new RecommendGodInSearchViewHolder(activity, fragment, binding, squareId, searchSquareTagId);
    }

    private String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67180, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return PageUtils.findPageId(mFragment);
    }

    /**
     * initView must run before initData, because the observer fills mBinding.recyclerView, which
     * initView sets up.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67174, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        initView();
        initData();
    }

    /**
     * 获取搜索数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67176, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (GameCircleHelper.recommendUserIsSearchHomeOpen()) {
            // The fragment is the lifecycle owner, so deliveries follow its lifecycle. Each holder
            // built this way adds its own observer to the shared LiveData.
            mViewModel.getRecommendUserEntitiesLD().observe(mFragment, list -> {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 67182, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                mGetDataAlready = true;
                // Re-applies the stored top-margin choice now that mGetDataAlready allows it.
                setTopMarginsShowOrGone(mTopMarginsGone);
                // An empty list collapses the card to zero height instead of showing an empty row.
                if (CollectionUtil.isNoEmpty(list)) {
                    mBinding.recyclerView.setData(UserDataWrapper.listFromRecommendUserEntity(list), PageUtils.findPageId(mFragment));
                    showOrHideItem(true);
                } else {
                    showOrHideItem(false);
                }
            });
            mViewModel.fetchRecommendUserForSearch(mSquareId, mSearchSquareTagId);
        }
    }

    /**
     * 显示或隐藏整个条目
     */
    private void showOrHideItem(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67177, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Height 0 collapses the card while keeping it in the adapter;
        // ViewGroup.LayoutParams.WRAP_CONTENT lets it size to its content. The cast assumes
        // RecyclerView params. Any exception, such as a failed cast or null params, is printed,
        // and the height stays unchanged.
        try {
            int height = 0;
            if (isShow) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mBinding.rootView.getLayoutParams();
            layoutParams.height = height;
            mBinding.getRoot().setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67175, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Hands the shared view model and fragment to the list before any data is set.
        mBinding.recyclerView.setupView(mViewModel, mFragment);

        mBinding.tvMore.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67184, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Without an activity there is nothing to start, so the click neither logs nor
            // navigates.
            if (mActivity == null) {
                return;
            }
            SearchLogger.clk_search_rec_user_more(getPageId());
            DiscoverFriendActivity.startRecommendFriend(mActivity);
        });

        mBinding.recyclerView.setOnFollowedListener(data -> {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 67183, new Class[]{UserDataWrapper.class}, Void.TYPE).isSupported) {
                return;
            }

            // After a follow in the list, the dialog is opened only when both the fragment and the
            // followed item are present. It receives the item's user source type and is shown
            // through the child fragment manager.
            if (mFragment == null || data == null) {
                return;
            }
            //弹出推荐好友
            ShowFollowMoreDialogHelper.showFollowMoreDialog(mSquareId, data.getUserSourceType(), mFragment.getChildFragmentManager());
        });

        // Starts collapsed so no empty card shows before the first result.
        showOrHideItem(false);
    }


    /**
     * Holds no resources to free; the LiveData observer is bound to the fragment's lifecycle.
     */
    @Override
    public void release() {
    }

    /**
     * 设置底部边距
     */
    public void setBottomMargin(int isLastPosition) {
        if (PatchProxy.proxy(new Object[]{isLastPosition}, this, changeQuickRedirect, false, 67178, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // setMargins overwrites all four margins, so this call resets the top margin to 0, and
        // setTopMarginsShowOrGone in turn resets the bottom margin to 0. The last call wins.
        try {
            int bottomMargin = ScreenUtil.dip2px(BOTTOM_MARGINS);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mBinding.rootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, bottomMargin);
            mBinding.getRoot().setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录是否隐藏TOP，数据已加载时设置顶部边距
     *
     * @param gone true:GONE,false:SHOW
     */
    public void setTopMarginsShowOrGone(boolean gone) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(gone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67179, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The choice is always stored, but only applied once data has arrived. A call before that
        // is replayed by the observer.
        mTopMarginsGone = gone;
        if (mGetDataAlready) {
            try {
                // gone gives 0; otherwise TOP_MARGINS dp is converted to pixels through
                // ScreenUtil.dip2px.
                int marginsHeight = mTopMarginsGone ? 0 : ScreenUtil.dip2px(TOP_MARGINS);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mBinding.rootView.getLayoutParams();
                layoutParams.setMargins(0, marginsHeight, 0, 0);
                mBinding.getRoot().setLayoutParams(layoutParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposure and consume logging are left empty for this card.
     */
    @Override
    public void logExposure() {

    }

    @Override
    public void logConsume(long duration) {

    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67181, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Whether the card counts as a log unit is decided from itemView by
        // FeedContentUtil.isValidHorizontalLogUnit.
        return FeedContentUtil.isValidHorizontalLogUnit(itemView);
    }
}

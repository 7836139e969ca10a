/*
 * Builds a search-discovery card of hot search words that fills itself from the view model's
 * search repository. The constructor calls init, which starts observing the LiveData for
 * mSearchSquareTagId with the fragment as lifecycle owner. Loading therefore begins as soon as the
 * holder exists, and updates arrive only while the fragment is active. The card stays collapsed to
 * zero height until an emission contains words. Each non-empty emission rebuilds a two-column grid
 * through HotWordsAdapterV4 and logs an exposure of all words, while an empty one collapses the
 * card again. Tapping a word forwards it to mHistoryOrTipsListener and logs both the search and
 * the click.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemHotTopicInSearchBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.adapter.HotWordsAdapterV4;
import com.netease.gl.compfeed.search.adapter.SearchHistoryRecommendUserTopicAdapter;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicesearch.proto.model.SearchByTagEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 搜索发现热词 V4 卡片
 */
public class HotWordsSearchViewHolder extends RecyclerView.ViewHolder implements CommonCardLog {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected ItemHotTopicInSearchBinding mBinding;
    protected Context mContext;
    protected GLFragment mFragment;
    protected HistoryDeleteOrTipsClickListener mHistoryOrTipsListener;
    private HotWordsAdapterV4 adapterV4;
    protected DefaultViewModel mDefaultViewModel;
    private RecyclerView v4RecyclerView;
    private boolean mTopMarginsGone = false;
    /**
     * Gate for setTopMarginsShowOrGone: when this is false, that method only records its flag.
     */
    private boolean mGetDataAlready = false;
    /**
     * Mirrors the argument of the last showOrHideItem call and is exposed through isShowData.
     */
    private boolean mIsShowData = false;
    protected String mSearchSquareTagId = "";
    protected String mSquareId = "";
    protected String mSquareName = "";
    private String mPageId;
    /**
     * Set only after construction, through setSetupHolderTopMarginHelper. The collapse done during
     * init therefore never reaches it, and only later hides notify it.
     */
    protected SearchHistoryRecommendUserTopicAdapter.SetupHolderTopMarginHelper mSetupHolderTopMarginHelper;
    /**
     * Top margin in dp, converted by ScreenUtil.dip2px and applied when the card is shown.
     */
    private static final int TOP_MARGINS = 0;

    public static HotWordsSearchViewHolder create(Context context, ViewGroup parent, @NonNull GLFragment fragment, DefaultViewModel defaultViewModel, String searchSquareTagId, String squareId, String squareName, HistoryDeleteOrTipsClickListener historyOrTipsListener) {
        if (PatchProxy.isSupport(new Object[]{context, parent, fragment, defaultViewModel, searchSquareTagId, squareId, squareName, historyOrTipsListener}, null, changeQuickRedirect, true, 67101, new Class[]{Context.class, ViewGroup.class, GLFragment.class, DefaultViewModel.class, String.class, String.class, String.class, HistoryDeleteOrTipsClickListener.class}, HotWordsSearchViewHolder.class)) {
            return (HotWordsSearchViewHolder) PatchProxy.accessDispatch(new Object[]{context, parent, fragment, defaultViewModel, searchSquareTagId, squareId, squareName, historyOrTipsListener}, null, changeQuickRedirect, true, 67101, new Class[]{Context.class, ViewGroup.class, GLFragment.class, DefaultViewModel.class, String.class, String.class, String.class, HistoryDeleteOrTipsClickListener.class}, HotWordsSearchViewHolder.class);
        } else {
            // Inflates using the passed context and does not attach the result, since the
            // RecyclerView attaches the root.
            ItemHotTopicInSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_hot_topic_in_search, parent, false);
            return new HotWordsSearchViewHolder(binding, fragment, defaultViewModel, searchSquareTagId, squareId, squareName, historyOrTipsListener);
        }
    }

    public HotWordsSearchViewHolder(ItemHotTopicInSearchBinding binding, @NonNull GLFragment fragment, DefaultViewModel defaultViewModel, String searchSquareTagId, String squareId, String squareName, HistoryDeleteOrTipsClickListener historyOrTipsListener) {
        super(binding.getRoot());
        mBinding = binding;
        mContext = binding.getRoot().getContext();
        mFragment = fragment;
        mDefaultViewModel = defaultViewModel;
        mSearchSquareTagId = searchSquareTagId;
        mSquareId = squareId;
        mSquareName = squareName;
        mHistoryOrTipsListener = historyOrTipsListener;
        // init runs last so that every field it reads is already set: the binding, fragment, view
        // model and tag id.
        init();
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 67102, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 67102, new Class[0], Void.TYPE);
        } else {
            // The container is cast to RecyclerView. The layout must declare it as one, or this
            // line throws ClassCastException.
            v4RecyclerView = (RecyclerView) mBinding.v4TwoColumnContainer;
            // The card is collapsed before observation starts, so it stays hidden until the first
            // emission that contains words.
            initViews();
            initData();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 67103, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 67103, new Class[0], Void.TYPE);
        } else {
            showOrHideItem(false);
        }
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 67104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 67104, new Class[0], Void.TYPE);
        } else {
            // observe ties the callback to mFragment's lifecycle. Each emission decides the card's
            // state afresh, so an empty list hides a card that was showing.
            mDefaultViewModel.getSearchRepo().getSearchByTag(mSearchSquareTagId).observe(mFragment, list -> {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 67111, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 67111, new Class[]{List.class}, Void.TYPE);
                } else {
                    if (CollectionUtil.isNoEmpty(list)) {
                        // The card is expanded before the grid is filled.
                        showOrHideItem(true);
                        setupHotWordsUI(list);

                        // Words are collected in list order. For example, two entities with the
                        // words a and b are logged as the JSON array ["a","b"].
                        List<String> searchTagList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            searchTagList.add(list.get(i).getSearchWord());
                        }
                        SearchLogHelper.expSearchHotWord(PageUtils.findPageId(mFragment), Util.d(""), JsonUtil.toJsonString(searchTagList));
                    } else {
                        showOrHideItem(false);
                    }
                }
            });
        }
    }

    public void setupHotWordsUI(List<SearchByTagEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 67105, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 67105, new Class[]{List.class}, Void.TYPE);
        } else {
            // A null list leaves the current grid and visibility untouched.
            if (list == null) return;
            // searchHotContainer is hidden whenever the grid is built.
            mBinding.searchHotContainer.setVisibility(View.GONE);
            // A new adapter is created on every call, replacing the previous one along with its
            // data. The click callback is a Kotlin function returning Unit, and returning null
            // from Java is accepted for it.
            adapterV4 = new HotWordsAdapterV4(mContext, (historyItem) -> {
                if (PatchProxy.isSupport(new Object[]{historyItem}, this, changeQuickRedirect, false, 67110, new Class[]{SearchByTagEntity.class}, Unit.class)) {
                    return (Unit) PatchProxy.accessDispatch(new Object[]{historyItem}, this, changeQuickRedirect, false, 67110, new Class[]{SearchByTagEntity.class}, Unit.class);
                } else {
                    handleHotWordClick(historyItem);
                    return null;
                }
            });

            // With two spans in the default vertical orientation, words fill the left then the
            // right cell of each row.
            v4RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            v4RecyclerView.setAdapter(adapterV4);
            v4RecyclerView.setVisibility(View.VISIBLE);
            // Data is handed over after the adapter is attached to the RecyclerView.
            adapterV4.setData(list);
        }
    }

    private void handleHotWordClick(SearchByTagEntity historyItem) {
        if (PatchProxy.isSupport(new Object[]{historyItem}, this, changeQuickRedirect, false, 67106, new Class[]{SearchByTagEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{historyItem}, this, changeQuickRedirect, false, 67106, new Class[]{SearchByTagEntity.class}, Void.TYPE);
        } else {
            // This one searchFrom value is passed to the listener and to both log calls.
            String searchFrom = Util.d("");
            // Without a listener the tapped word is only logged.
            if (mHistoryOrTipsListener != null) {
                mHistoryOrTipsListener.onSelectedTipsOrHistory(historyItem.getSearchWord(), searchFrom);
            }

            // The visit location and the search id are looked up from mContext.
            SearchLogHelper.logSearchResult(PageUtils.findPageId(mFragment), searchFrom, historyItem.getSearchWord(), SearchLogHelper.getLogVisitLocation(mContext), SearchLogHelper.findSearchIdOrNull(mContext));
            SearchLogHelper.clkSearchHotWord(PageUtils.findPageId(mContext), searchFrom, historyItem.getSearchWord());
        }
    }

    /**
     * @param isShow 是否显示搜索卡片
     */
    private void showOrHideItem(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (isShow ? 1 : 0))}, this, changeQuickRedirect, false, 67107, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (isShow ? 1 : 0))}, this, changeQuickRedirect, false, 67107, new Class[]{boolean.class}, Void.TYPE);
        } else {
            try {
                mIsShowData = isShow;
                // Collapsing sets height to 0 rather than using GONE, so the card keeps its list
                // slot but takes no space. For example, isShow false gives height 0 and top margin
                // 0, while true gives WRAP_CONTENT and dip2px(TOP_MARGINS).
                int height = isShow ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                int topMargins = isShow ? ScreenUtil.dip2px(TOP_MARGINS) : 0;
                ViewGroup.MarginLayoutParams layoutParams;
                // The cast expects RecyclerView.LayoutParams. Any other type throws and is caught
                // below, leaving the layout as it was, although mIsShowData has already been
                // updated by then.
                layoutParams = (RecyclerView.LayoutParams) mBinding.llWholeView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.setMargins(0, topMargins, 0, 0);
                // The params read from llWholeView are applied to the root view.
                mBinding.getRoot().setLayoutParams(layoutParams);

                // Once the card is hidden, let the helper adjust the top margin of the following item
                if (mSetupHolderTopMarginHelper != null && !isShow) {
                    // The helper is called only when the card collapses.
                    mSetupHolderTopMarginHelper.checkRecommendGodFirstItemSetTopMarginGone();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTopMarginsShowOrGone(boolean isGone) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (isGone ? 1 : 0))}, this, changeQuickRedirect, false, 67108, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (isGone ? 1 : 0))}, this, changeQuickRedirect, false, 67108, new Class[]{boolean.class}, Void.TYPE);
        } else {
            // The flag is recorded on every call, but margins are reapplied only once
            // mGetDataAlready is true.
            mTopMarginsGone = isGone;
            // 刷新Margins
            if (mGetDataAlready) {
                try {
                    int topMargins = ScreenUtil.dip2px(TOP_MARGINS);
                    ViewGroup.MarginLayoutParams layoutParams;
                    // This uses the same cast as showOrHideItem, and a failure is caught and
                    // printed without rethrowing.
                    layoutParams = (RecyclerView.LayoutParams) mBinding.llWholeView.getLayoutParams();
                    layoutParams.setMargins(0, topMargins, 0, 0);
                    mBinding.getRoot().setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isGetDataAlready() {
        return mGetDataAlready;
    }

    public boolean isShowData() {
        return mIsShowData;
    }

    public void setSetupHolderTopMarginHelper(SearchHistoryRecommendUserTopicAdapter.SetupHolderTopMarginHelper setupHolderTopMarginHelper) {
        mSetupHolderTopMarginHelper = setupHolderTopMarginHelper;
    }

    @Override
    public void logExposure() {

    }

    @Override
    public boolean isVailLogUnit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 67109, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 67109, new Class[0], Boolean.TYPE);
        } else {
            // FeedContentUtil decides from itemView whether this card counts as a loggable unit.
            return FeedContentUtil.isVailLogUnit(itemView);
        }
    }

    @Override
    public void logConsume(long closeView) {

    }
}

/*
 * Builds a search landing list in which each row is a whole section: search history, hot words,
 * hot topics, recommended users, an ad banner, AI cards, guessed searches or today's hot searches.
 * getData clears the row list and the history copy, refills them with either the newer layout or
 * the legacy layout, and then notifies the RecyclerView. Each row is a marker object compared by
 * identity, so getItemViewType maps a marker to a view type and onCreateViewHolder turns that type
 * into a holder, reusing one cached holder per section for most types. onBindViewHolder stores
 * holders in those caches, hands over the history and sets paddings and top margins, with the
 * inner helper choosing margins from the history and hot-words state. onDestroy releases several
 * cached holders.
 */
package com.netease.gl.compfeed.search.adapter;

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
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemSearchHistoryV4Binding;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.helper.AIRecommendHelper;
import com.netease.gl.compfeed.search.helper.SearchAIHelper;
import com.netease.gl.compfeed.search.helper.SearchHistoryPreferences;
import com.netease.gl.compfeed.search.viewholder.AIRecommendViewHolder;
import com.netease.gl.compfeed.search.viewholder.GuessSearchViewHolder;
import com.netease.gl.compfeed.search.viewholder.HotWordsSearchViewHolder;
import com.netease.gl.compfeed.search.viewholder.RecommendAskAIViewHolderV4;
import com.netease.gl.compfeed.search.viewholder.RecommendGodFriendSearchViewHolder;
import com.netease.gl.compfeed.search.viewholder.RecommendGodInSearchViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchAdViewHolderV4;
import com.netease.gl.compfeed.search.viewholder.SearchHistoryItemViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchHistoryItemViewHolderV4;
import com.netease.gl.compfeed.search.viewholder.SearchHotTopicViewHolder;
import com.netease.gl.compfeed.search.viewholder.TodayHotSearchViewHolder;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryRecommendUserTopicAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each id stands for one whole section, not one list entry.
     */
    private static final int HISTORY_ITEM_TYPE = 10;
    private static final int RECOMMEND_GOD_ITEM_TYPE = 11;
    private static final int HOT_TYPE = 12;
    private static final int AD_BANNER_TYPE = 13;
    private static final int RECOMMEND_GOD_FRIEND = 14;
    private static final int HOT_TOPIC = 15;
    private static final int ASK_AI = 16;
    private static final int AI_RECOMMEND = 17;
    private static final int GUESS_SEARCH_TYPE = 18;
    private static final int TODAY_HOT_TYPE = 19;
    /**
     * Static redirect consulted at the start of most methods; when it reports a call as supported,
     * the method returns at once, with the redirect's result where one is given.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marker objects that make up mData: each is unique by identity, so getItemViewType can tell
     * sections apart with == and no payload, and the order in which they are added is the order of
     * sections on screen.
     */
    private Object mAdVideoFlag = new Object();
    private Object mRecommendGodFlag = new Object();
    private Object mHotSearchFlag = new Object();
    private Object mSearchHistoryFlag = new Object();
    private Object mRecommendGodFromFriendFlag = new Object();
    private Object mRecommendHotTopicFlag = new Object();
    private Object mAskAIFlag = new Object();
    private Object mAIRecommendFlag = new Object();
    private Object mGuessSearchFlag = new Object();
    private Object mTodayHotFlag = new Object();

    /**
     * Section markers in display order, rebuilt from scratch by getData; its size is the item
     * count.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Copy of the stored search history for the last game square, filled only when a history
     * section is added and read by the history holder and the margin helper.
     */
    protected List<String> mHistory = new ArrayList<>();
    protected Activity mContext;
    private boolean mFromFriend;
    protected String mSquareId;
    protected String mSquareName;
    protected DefaultViewModel mDefaultViewModel;
    protected GLFragment mFragment;
    protected HistoryDeleteOrTipsClickListener mHistoryOrTipsListener;
    /**
     * Gates the hot-search section, in the legacy non-friend layout only;
     * setIsShowRecommendUserAndTopic changes it and rebuilds.
     */
    protected boolean mIsShowRecommendUserAndTopic = true;

    /**
     * Holders kept across binds so onCreateViewHolder can hand back the same instance instead of
     * inflating a section again; most are filled in onBindViewHolder, the history one in
     * createHistoryViewHolder.
     */
    private RecommendGodInSearchViewHolder mCacheRecommendGodInSearchViewHolder;
    private SearchHistoryItemViewHolder mCacheHistoryViewHolder;
    private SearchHistoryItemViewHolderV4 mCacheHistoryViewHolderV4;
    private HotWordsSearchViewHolder mCacheHotTopicInSearchViewHolder;
    /**
     * Set to true by the helper once hot words have loaded empty while there is no history;
     * nothing in this class sets it back to false, so it stays in force for later binds of the
     * recommended-user section.
     */
    private boolean mIsRecommendGodItemTopMarginGone = false;

    private RecommendGodFriendSearchViewHolder mCacheRecommendGodFriendVH;
    private SearchHotTopicViewHolder mSearchHotTopicViewHolder;

    protected String mSearchSquareTagId = "";
    private SearchAdViewHolderV4 mCacheAdViewHolderV4;
    private boolean mFromGameTab;

    private AIRecommendViewHolder mAIRecommendViewHolder;
    /**
     * Inner helper that reads this adapter's history and cached holders to choose section top
     * margins; it is also handed to the hot-words holder.
     */
    private SetupHolderTopMarginHelper mSetupHolderTopMarginHelper;
    private GuessSearchViewHolder mCacheGuessSearchVH;
    private TodayHotSearchViewHolder mCacheTodayHotVH;

    private String mEntranceType;

    /**
     * The first getData runs here, before any setter, so square id, name and tag id are still at
     * their defaults and the game-tab flag is false, which means the legacy layout is built.
     * Callers that set these afterwards need updateAndNotify to rebuild with them.
     */
    public SearchHistoryRecommendUserTopicAdapter(@NonNull Activity context,
                                                  @NonNull GLFragment fragment,
                                                  boolean fromFriend,
                                                  @Nullable HistoryDeleteOrTipsClickListener historyClickListener) {
        mContext = context;
        mFragment = fragment;
        mDefaultViewModel = fragment.getDefaultViewModel();
        mHistoryOrTipsListener = historyClickListener;
        mSetupHolderTopMarginHelper = new SetupHolderTopMarginHelper();
        mFromFriend = fromFriend;
        // Public hook that runs before the first build, so a subclass can prepare state that
        // getData reads.
        onPreGetData();
        getData();
    }

    /**
     * Empty by default; see the constructor for when it runs.
     */
    public void onPreGetData() {

    }

    /**
     * Full rebuild: both lists are cleared first so repeated calls never append duplicate sections
     * or history entries, then one layout is chosen and the whole list is invalidated.
     */
    public void getData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 66777, new Class[0], Void.TYPE).isSupported)
            return;
        mData.clear();
        mHistory.clear();
        if (isNewSearchRecommendEnabled()) {
            buildNewVersionData();
        } else {
            buildLegacyData();
        }
        // A whole-list notify is used because any section may have appeared, vanished or moved.
        notifyDataSetChanged();
    }

    /**
     * Newer layout: [history if any, guess search, ad, today hot]. With no stored history that
     * gives three rows, otherwise four. History is keyed by the cached last game square id, not by
     * mSquareId.
     */
    private void buildNewVersionData() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 66778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<String> history = SearchHistoryPreferences.getSharedPreference(mContext)
                .getSearchHistory(Sdks.serviceFeedSdk.squareCache().getLastGameSquareId());
        // A null or empty history adds no section, which leaves mHistory empty; that drives the
        // 32dp guess-search padding in onBindViewHolder.
        if (history != null && !history.isEmpty()) {
            this.mHistory.addAll(history);
            mData.add(mSearchHistoryFlag);
        }
        mData.add(mGuessSearchFlag);
        mData.add(mAdVideoFlag);
        mData.add(mTodayHotFlag);
    }

    /**
     * Legacy layout. The two configs are read from mSquareId, which is still null during the first
     * build from the constructor.
     */
    private void buildLegacyData() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 66779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean aiRecommendEnable = AIRecommendHelper.getSquareConfig(mSquareId);
        boolean askAIConfig = SearchAIHelper.isShowAskAICard(mSquareId);

        // Friend entry: [AI recommend or else ask-AI (AI recommend wins when both are on), ad,
        // recommended users from friends]. History is not loaded on this path, so mHistory stays
        // empty.
        if (mFromFriend) {
            if (aiRecommendEnable) {
                mData.add(mAIRecommendFlag);
            } else if (askAIConfig) {
                mData.add(mAskAIFlag);
            }
            mData.add(mAdVideoFlag);
            mData.add(mRecommendGodFromFriendFlag);
        } else {
            // Example with AI recommend on and stored history: [history, AI recommend, hot search,
            // ad, hot topic]; without history: [AI recommend, hot search, ad, hot topic]. With AI
            // recommend off the order is [ask-AI?, history?, hot search?, ad, hot topic].
            List<String> item = SearchHistoryPreferences.getSharedPreference(mContext)
                    .getSearchHistory(Sdks.serviceFeedSdk.squareCache().getLastGameSquareId());
            boolean hasData = item != null && item.size() > 0;
            if (aiRecommendEnable) {
                if (!hasData) {
                    mData.add(mAIRecommendFlag);
                }
                if (hasData) {
                    mHistory.addAll(item);
                    mData.add(mSearchHistoryFlag);
                    mData.add(mAIRecommendFlag);
                }
            } else {
                if (askAIConfig) {
                    mData.add(mAskAIFlag);
                }
                if (hasData) {
                    mHistory.addAll(item);
                    mData.add(mSearchHistoryFlag);
                }
            }
            // The hot-search section is the only one the show flag controls; the ad and hot topic
            // sections are always added on this path.
            if (mIsShowRecommendUserAndTopic) {
                mData.add(mHotSearchFlag);
            }
            mData.add(mAdVideoFlag);
            mData.add(mRecommendHotTopicFlag);

        }
    }

    /**
     * Changing the flag only matters for the legacy non-friend layout, but a full rebuild runs in
     * every case.
     */
    public void setIsShowRecommendUserAndTopic(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 66793, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsShowRecommendUserAndTopic = isShow;
        getData();
    }

    public boolean isShowRecommendUserAndTopic() {
        return mIsShowRecommendUserAndTopic;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 66783, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HISTORY_ITEM_TYPE:
                viewHolder = createHistoryViewHolder(parent);
                break;
            case RECOMMEND_GOD_ITEM_TYPE:
                // The recommended-user cache is only filled in onBindViewHolder, so the first
                // create always builds a new holder with the current square and tag ids; later
                // square changes do not reach a reused holder.
                if (mCacheRecommendGodInSearchViewHolder == null) {
                    viewHolder = RecommendGodInSearchViewHolder.create(mContext, mFragment,
                            parent, mSquareId, mSearchSquareTagId);
                    break;
                } else {
                    viewHolder = mCacheRecommendGodInSearchViewHolder;
                    break;
                }
            case HOT_TYPE:
                viewHolder = createHotWordsViewHolder(parent);
                break;
            case RECOMMEND_GOD_FRIEND:
                if (mCacheRecommendGodFriendVH == null) {
                    viewHolder = RecommendGodFriendSearchViewHolder.create(mContext, mFragment,
                            parent, mSearchSquareTagId);
                    break;
                } else {
                    viewHolder = mCacheRecommendGodFriendVH;
                    break;
                }
            case HOT_TOPIC:
                viewHolder = createHotTopicViewHolder(parent);
                break;
            case AD_BANNER_TYPE:
                // Receives the shared view model so the ad holder can work with the fragment's
                // data.
                if (mCacheAdViewHolderV4 == null) {
                    viewHolder = SearchAdViewHolderV4.create(mContext, mFragment, parent, mSquareId, mDefaultViewModel);
                } else {
                    viewHolder = mCacheAdViewHolderV4;
                }
                break;
            case ASK_AI:
                viewHolder = createAskAIViewHolder(parent);
                break;
            case AI_RECOMMEND:
                if (mAIRecommendViewHolder == null) {
                    viewHolder = AIRecommendViewHolder.create(parent, mFragment, mSquareId);
                } else {
                    viewHolder = mAIRecommendViewHolder;
                }
                break;
            case GUESS_SEARCH_TYPE:
                if (mCacheGuessSearchVH == null) {
                    viewHolder = GuessSearchViewHolder.create(mContext, parent, mFragment);
                } else {
                    viewHolder = mCacheGuessSearchVH;
                }
                break;
            case TODAY_HOT_TYPE:
                if (mCacheTodayHotVH == null) {
                    viewHolder = TodayHotSearchViewHolder.create(mContext, parent, mFragment);
                } else {
                    viewHolder = mCacheTodayHotVH;
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,
                changeQuickRedirect, false, 66788, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case HISTORY_ITEM_TYPE:
                // The history list is passed by reference, so the holder sees the same list that
                // getData clears and refills.
                if (holder instanceof SearchHistoryItemViewHolderV4) {
                    mCacheHistoryViewHolderV4 = (SearchHistoryItemViewHolderV4) holder;
                    mCacheHistoryViewHolderV4.setHistory(mHistory);
                } else {
                    mCacheHistoryViewHolder = (SearchHistoryItemViewHolder) holder;
                    mCacheHistoryViewHolder.setHistory(mHistory);
                }
                // Bottom padding is forced to zero while the other sides are kept.
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(),
                        holder.itemView.getPaddingRight(), 0);
                break;
            case HOT_TOPIC:
                mSearchHotTopicViewHolder = (SearchHotTopicViewHolder) holder;
                break;
            // The holder is cached first so the helper's check below can reach it, then the flag
            // is applied again, which also covers binds where the check returns early.
            case RECOMMEND_GOD_ITEM_TYPE:
                mCacheRecommendGodInSearchViewHolder = (RecommendGodInSearchViewHolder) holder;
                mSetupHolderTopMarginHelper.checkRecommendGodFirstItemSetTopMarginGone();
                mCacheRecommendGodInSearchViewHolder.setTopMarginsShowOrGone(mIsRecommendGodItemTopMarginGone);
                break;
            // Caching before the helper runs is needed: the helper uses
            // mCacheHotTopicInSearchViewHolder without a null check.
            case HOT_TYPE:
                mCacheHotTopicInSearchViewHolder = (HotWordsSearchViewHolder) holder;
                mCacheHotTopicInSearchViewHolder.setSetupHolderTopMarginHelper(mSetupHolderTopMarginHelper);
                mSetupHolderTopMarginHelper.checkHotTopicFirstItemSetTopMarginGone();
                break;
            case RECOMMEND_GOD_FRIEND:
                mCacheRecommendGodFriendVH = (RecommendGodFriendSearchViewHolder) holder;
                break;
            // Example: the banner always gets a 33dp top padding converted to pixels for the
            // screen, and zero bottom padding, whatever section comes before it.
            case AD_BANNER_TYPE:
                if (holder instanceof SearchAdViewHolderV4) {
                    mCacheAdViewHolderV4 = (SearchAdViewHolderV4) holder;
                }
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(), ScreenUtil.dip2px(33.0F),
                        holder.itemView.getPaddingRight(), 0);
                break;
            case AI_RECOMMEND:
                // bind is called on every bind of this row, including when the cached holder is
                // handed back again.
                mAIRecommendViewHolder = (AIRecommendViewHolder) holder;
                mAIRecommendViewHolder.bind();
                break;
            case GUESS_SEARCH_TYPE:
                mCacheGuessSearchVH = (GuessSearchViewHolder) holder;
                // Only in the newer layout: 20dp top padding when history sits above the guess
                // section, 32dp when guess search is the first row.
                if (isNewSearchRecommendEnabled()) {
                    boolean hasHistory = mHistory != null && !mHistory.isEmpty();
                    int topPadding = hasHistory ? ScreenUtil.dip2px(20.0F) : ScreenUtil.dip2px(32.0F);
                    holder.itemView.setPadding(holder.itemView.getPaddingLeft(), topPadding,
                            holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
                }
                break;
            case TODAY_HOT_TYPE:
                mCacheTodayHotVH = (TodayHotSearchViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 66791, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66790, new Class[]{int.class}, Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : 
                (mData.get(position) == mAdVideoFlag)
                ? AD_BANNER_TYPE : (mData.get(position) == mRecommendGodFlag)
                ? RECOMMEND_GOD_ITEM_TYPE : (mData.get(position) == mHotSearchFlag)
                ? HOT_TYPE :(mData.get(position) == mRecommendGodFromFriendFlag)
                ? RECOMMEND_GOD_FRIEND : (mData.get(position) == mRecommendHotTopicFlag)
                ? HOT_TOPIC : (mData.get(position) == mAskAIFlag)
                ? ASK_AI : (mData.get(position) == mAIRecommendFlag)
                ? AI_RECOMMEND : (mData.get(position) == mGuessSearchFlag)
                ? GUESS_SEARCH_TYPE : (mData.get(position) == mTodayHotFlag)
                ? TODAY_HOT_TYPE : HISTORY_ITEM_TYPE;
    }

    /**
     * The newer layout needs both the game-tab entry and the remote test switch; any other entry
     * gets the legacy layout, even with the switch on.
     */
    private boolean isNewSearchRecommendEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 66789, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (mFromGameTab) {
            return Sdks.serviceConfigSdk.abtestHelper().isGameTabSearchMainEnhanced();
        }
        return false;
    }

    /**
     * Null square id or name is passed on as an empty string so the holder always gets non-null
     * values.
     */
    public RecyclerView.ViewHolder createHotWordsViewHolder(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this,
                changeQuickRedirect, false, 66785, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        return proxyResult.isSupported ? (RecyclerView.ViewHolder) proxyResult.result :
                HotWordsSearchViewHolder.create(parent.getContext(), parent, mFragment, mDefaultViewModel,
                mSearchSquareTagId, mSquareId != null ? mSquareId : "",
                mSquareName != null ? mSquareName : "", mHistoryOrTipsListener);
    }

    public RecyclerView.ViewHolder createHotTopicViewHolder(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this,
                changeQuickRedirect, false, 66786, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        return proxyResult.isSupported ? (RecyclerView.ViewHolder) proxyResult.result :
                SearchHotTopicViewHolder.create(parent.getContext(), mFragment, parent, mSearchSquareTagId);
    }

    /**
     * Always builds the V4 history holder with data binding, at most once until onDestroy clears
     * the cache; later calls return the same instance.
     */
    public RecyclerView.ViewHolder createHistoryViewHolder(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this,
                changeQuickRedirect, false, 66784, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        if (mCacheHistoryViewHolderV4 == null) {
            ItemSearchHistoryV4Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_search_history_v4, parent, false);
            mCacheHistoryViewHolderV4 = new SearchHistoryItemViewHolderV4(binding, mHistoryOrTipsListener,
                    mFragment);
        }
        return mCacheHistoryViewHolderV4;
    }

    public RecyclerView.ViewHolder createAskAIViewHolder(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this,
                changeQuickRedirect, false, 66787, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        return proxyResult.isSupported ? (RecyclerView.ViewHolder) proxyResult.result :
                RecommendAskAIViewHolderV4.create(parent, mSquareId != null ? mSquareId : "");
    }

    /**
     * Only stores the flag; the layout changes on the next getData, for example through
     * updateAndNotify.
     */
    public void setFromGameTab(boolean fromGameTab) {
        mFromGameTab = fromGameTab;
    }

    /**
     * Records a tracking event, removes all stored history for the last game square id, then
     * rebuilds, so the history section disappears and the margins fall back to their no-history
     * values.
     */
    public void cleanSearchRecord() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 66782, new Class[0], Void.TYPE).isSupported)
            return;
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        SearchHistoryPreferences.getSharedPreference(mContext)
                .clearAllSearchHistory(Sdks.serviceFeedSdk.squareCache().getLastGameSquareId());
        getData();
    }

    /**
     * Two-button confirmation: the left button only closes the dialog, while the right one closes
     * it and then clears the stored history.
     */
    public void showCleanSearchRecordDialog() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 66781, new Class[0], Void.TYPE).isSupported)
            return;
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setContent(R.string.ensure_clean_search_record_tip);

        dialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
            // Each anonymous listener has its own static redirect, checked after the click has
            // already been tracked.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect, false, 66794, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                dialog.dismiss();
            }
        });
        dialog.setRightAction(R.string.delete, R.color.color_red_E74742, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect, false, 66795, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                dialog.dismiss();
                cleanSearchRecord();
            }
        });
        dialog.show();
    }

    /**
     * Public entry for callers to rebuild after changing square, tag, entrance or game-tab
     * settings.
     */
    public void updateAndNotify() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 66780, new Class[0], Void.TYPE).isSupported)
            return;
        getData();
    }

    public void setEntranceType(String entranceType) {
        mEntranceType = entranceType;
    }

    public void setSearchSquareTagId(String searchSquareTagId) {
        mSearchSquareTagId = searchSquareTagId;
    }

    public void setSquareId(String squareId) {
        mSquareId = squareId;
    }

    public void setSquareName(String squareName) {
        mSquareName = squareName;
    }

    /**
     * Destroys and drops the AI, guess and today-hot holders, and drops the history and ad caches
     * without calling them. The recommended-user, friend, hot-words and hot-topic holders stay
     * cached, so a later create reuses them while the dropped types are built anew.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 66792, new Class[0], Void.TYPE).isSupported)
            return;

        if (mAIRecommendViewHolder != null) {
            mAIRecommendViewHolder.destroy();
            mAIRecommendViewHolder = null;
        }
        if (mCacheGuessSearchVH != null) {
            mCacheGuessSearchVH.onDestroy();
            mCacheGuessSearchVH = null;
        }
        if (mCacheTodayHotVH != null) {
            mCacheTodayHotVH.onDestroy();
            mCacheTodayHotVH = null;
        }
        mCacheHistoryViewHolderV4 = null;
        mCacheAdViewHolderV4 = null;
    }

    /**
     * Inner class so it can read and write the adapter's history, cached holders and margin flag
     * directly.
     */
    public class SetupHolderTopMarginHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passes true to the hot-words holder exactly when there is no history, and false
         * otherwise; the other sections present are not checked.
         */
        public void checkHotTopicFirstItemSetTopMarginGone() {
            if (PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 66796, new Class[0], Void.TYPE).isSupported)
                return;
            if (isHotTopicFirstItem()) {
                mCacheHotTopicInSearchViewHolder.setTopMarginsShowOrGone(true);
            } else {
                mCacheHotTopicInSearchViewHolder.setTopMarginsShowOrGone(false);
            }
        }

        /**
         * Example: an empty mHistory gives true, while one stored entry gives false.
         */
        private boolean isHotTopicFirstItem() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                    changeQuickRedirect, false, 66797, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            if (!isHasHistory()) {
                return true;
            }
            return false;
        }

        private boolean isHasHistory() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                    changeQuickRedirect, false, 66799, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Null-safe size check on the adapter's history copy.
            return mHistory != null && mHistory.size() > 0;
        }

        /**
         * Acts only when there is no history and the hot-words holder exists. It changes the flag
         * only after hot words have finished loading and show nothing; while a request is pending,
         * or when data is shown, the current flag is left as is.
         */
        public void checkRecommendGodFirstItemSetTopMarginGone() {
            if (PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 66798, new Class[0], Void.TYPE).isSupported)
                return;
            if (isHasHistory())
                return; //是否有搜索历史
            if (mCacheHotTopicInSearchViewHolder == null)
                return;

            if (!mCacheHotTopicInSearchViewHolder.isShowData() && mCacheHotTopicInSearchViewHolder.isGetDataAlready()) {
                mIsRecommendGodItemTopMarginGone = true;
                // The recommended-user holder may not be bound yet; in that case the flag alone is
                // stored and onBindViewHolder applies it later.
                if (mCacheRecommendGodInSearchViewHolder != null) {
                    mCacheRecommendGodInSearchViewHolder.setTopMarginsShowOrGone(mIsRecommendGodItemTopMarginGone);
                }
            }

        }
    }
}

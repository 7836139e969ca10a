/*
 * Feeds a RecyclerView that is shown when no search word is entered. Its rows are hot users and
 * keywords, composite ad rows, chat groups, topics, squares and three kinds of direct search
 * result, plus load-more and no-more footers. Each row is a DataWrapper whose type field drives
 * getItemViewType. onCreateViewHolder builds the matching holder, and onBindViewHolder reads the
 * same wrapper to fill it. The keyword and the square id and name are shared adapter state set
 * through setters: the square id and name reach hot-user holders only when those holders are
 * created, while the keyword and square id reach holders on each bind.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.compfeed.search.viewholder.SearchChatGroupItem;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAdItem;
import com.netease.gl.compfeed.search.viewholder.SearchDirectAbsVH;
import com.netease.gl.compfeed.search.viewholder.SearchDirectCardVH;
import com.netease.gl.compfeed.search.viewholder.SearchDirectImageVH;
import com.netease.gl.compfeed.search.viewholder.SearchHotUserAndKeywordViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchNoMoreItemViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchSquareItem;
import com.netease.gl.compfeed.search.viewholder.SearchTopicItem;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * 无搜索词展示
 * 热门用户和热词展示adapter
 */
public class HotUserAndWordAdapter extends SearchFooterBaseAdapter<HotUserAndWordAdapter.DataWrapper> {
    /**
     * Row type values stored in DataWrapper.type. getItemViewType maps most of them to a view type
     * of the same number, but HOT_CONFIG_TYPE rows become CONFIG_ITEM_TYPE, and HOT_KEYWORD_TYPE
     * and FOLLOW_USER_TYPE rows fall through to HOT_USER_TYPE.
     */
    public static final int HOT_USER_TYPE = 0;
    public static final int HOT_KEYWORD_TYPE = 1;
    public static final int HOT_CONFIG_TYPE = 2;
    public static final int HOT_CHAT_GROUP_TYPE = 3;
    public static final int HOT_TOPIC_TYPE = 4;
    public static final int HOT_SQUARE_TYPE = 5;
    public static final int FOLLOW_USER_TYPE = 6;
    public static final int SEARCH_DIRECT_IMAGE_TYPE = 7;
    public static final int SEARCH_DIRECT_GAME_TYPE = 8;
    public static final int SEARCH_DIRECT_CARD_TYPE = 9;
    public static final int CONFIG_ITEM_TYPE = 10;

    @IntDef({HOT_USER_TYPE, HOT_KEYWORD_TYPE, HOT_CONFIG_TYPE, HOT_CHAT_GROUP_TYPE, HOT_TOPIC_TYPE, HOT_SQUARE_TYPE, FOLLOW_USER_TYPE, SEARCH_DIRECT_IMAGE_TYPE, SEARCH_DIRECT_GAME_TYPE, SEARCH_DIRECT_CARD_TYPE, CONFIG_ITEM_TYPE})
    public @interface AdapterItemType {
    }

    /**
     * Footer markers. Both carry type 1 and null fields, so only object identity tells them apart
     * from each other and from keyword rows of the same type.
     */
    private final DataWrapper mNoMoreFlag = new DataWrapper(1, null, (UserInfo) null);
    private final DataWrapper mLoadMoreFlag = new DataWrapper(1, null, (UserInfo) null);

    /**
     * Handed only to chat group holders when they are created.
     */
    private final DefaultViewModel mDefaultViewModel;
    /**
     * Handed to the hot-user holder and to the direct-result holders on every bind, so a change
     * shows once a row is rebound.
     */
    private String mCurrentSearchKeyword;
    private GLFragment mFragment;
    private Context mContext;
    private final HistoryDeleteOrTipsClickListener mHistoryOrTipsListener;
    /**
     * The square id goes to hot-user holders at creation and to direct-result holders on each
     * bind; the square name goes only to hot-user holders at creation.
     */
    private String mSquareId;
    private String mSquareName;

    /**
     * The listener may be null and is passed unchanged to each hot-user holder.
     */
    public HotUserAndWordAdapter(Context mContext, @Nullable HistoryDeleteOrTipsClickListener listener, DefaultViewModel defaultViewModel, GLFragment fragment) {
        this.mContext = mContext;
        this.mFragment = fragment;
        this.mHistoryOrTipsListener = listener;
        mDefaultViewModel = defaultViewModel;
    }

    /**
     * Each of these predicates compares the row's type with one constant and returns false for a
     * null row, so a null entry in mDatas falls through to HOT_USER_TYPE.
     */
    private boolean isConfigItem(DataWrapper item) {
        return item != null && item.getType() == HOT_CONFIG_TYPE;
    }

    private boolean isSquareItem(DataWrapper item) {
        return item != null && item.getType() == HOT_SQUARE_TYPE;
    }

    private boolean isTopicItem(DataWrapper item) {
        return item != null && item.getType() == HOT_TOPIC_TYPE;
    }

    private boolean isChatGroupItem(DataWrapper item) {
        return item != null && item.getType() == HOT_CHAT_GROUP_TYPE;
    }

    private boolean isSearchDirectImage(DataWrapper item) {
        return item != null && item.getType() == SEARCH_DIRECT_IMAGE_TYPE;
    }

    private boolean isSearchDirectGame(DataWrapper item) {
        return item != null && item.getType() == SEARCH_DIRECT_GAME_TYPE;
    }

    private boolean isSearchDirectCard(DataWrapper item) {
        return item != null && item.getType() == SEARCH_DIRECT_CARD_TYPE;
    }

    //不同的创非常多,应该根据数据的类型来判断
    @Override
    public int getItemViewType(int position) {
        DataWrapper item = mDatas.get(position);
        // Footer checks come first: both flags have type 1, which matches no predicate below and
        // would otherwise end as HOT_USER_TYPE.
        if (isNoMoreItem(item)) {
            // no-more footer
            return 1;
        } else if (isLoadMoreItem(item)) {
            // load-more footer
            return 2;
        } else if (isConfigItem(item)) {
            // HOT_CONFIG_TYPE rows (type 2) get view type 10, which keeps them apart from the
            // load-more footer's view type 2.
            return CONFIG_ITEM_TYPE;
        } else if (isChatGroupItem(item)) {
            return HOT_CHAT_GROUP_TYPE;
        } else if (isTopicItem(item)) {
            return HOT_TOPIC_TYPE;
        } else if (isSquareItem(item)) {
            return HOT_SQUARE_TYPE;
        } else if (isSearchDirectCard(item)) {
            return SEARCH_DIRECT_CARD_TYPE;
        } else if (isSearchDirectImage(item)) {
            return SEARCH_DIRECT_IMAGE_TYPE;
        } else if (isSearchDirectGame(item)) {
            return SEARCH_DIRECT_GAME_TYPE;
        }
        // Every other type, including HOT_USER_TYPE, HOT_KEYWORD_TYPE and FOLLOW_USER_TYPE, shares
        // the hot user and keyword holder. For example, a wrapper built as (HOT_KEYWORD_TYPE,
        // "abc") matches no check above and yields 0.
        return HOT_USER_TYPE;
    }

    public DataWrapper getLoadMoreFlagWrapper() {
        return mLoadMoreFlag;
    }

    /**
     * These overrides give the base adapter the same two instances on every call, so each footer
     * lookup compares against these exact objects.
     */
    @Override
    public DataWrapper getLoadMoreFlag() {

        return getLoadMoreFlagWrapper();
    }

    public DataWrapper getNoMoreFlagWrapper() {
        return mNoMoreFlag;
    }

    @Override
    public DataWrapper getNoMoreFlag() {
        return getNoMoreFlagWrapper();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The view type is recomputed from mDatas at this position. Footer types 1 and 2 hit the
        // default branch, so footers get no data here.
        switch (getItemViewType(position)) {
            case HOT_USER_TYPE:
                // This cast is unchecked; holders for view type 0 come only from
                // SearchHotUserAndKeywordViewHolder.create in onCreateViewHolder.
                SearchHotUserAndKeywordViewHolder holder = (SearchHotUserAndKeywordViewHolder) viewHolder;
                holder.setData(mDatas.get(position), mCurrentSearchKeyword, position, mDatas.size(), isHasNoMoreItem());
                // SearchBackgroundHelper computes the background from the position, the total
                // count, whether a no-more footer exists and whether the next row is a normal one.
                holder.setBackgroundType(SearchBackgroundHelper.getBackgroundType(position, getItemCount(), isHasNoMoreItem(), isNextItemNormal(position)));
                break;
            case CONFIG_ITEM_TYPE:
                // Each of the remaining branches checks the holder class first and skips binding
                // on a mismatch instead of throwing a ClassCastException.
                if (!(viewHolder instanceof SearchCompositeAdItem)) {
                    break;
                }
                int backgroundType = SearchBackgroundHelper.getBackgroundType(position, getItemCount(), isHasNoMoreItem(), isNextItemNormal(position));
                // The ad list is read straight from the package-private field, together with the
                // keyword.
                DataWrapper wrapper = mDatas.get(position);
                ((SearchCompositeAdItem) viewHolder).onBindData(wrapper.mAdList, wrapper.getHotkeyword(), backgroundType);
                break;
            case HOT_CHAT_GROUP_TYPE:
                if (!(viewHolder instanceof SearchChatGroupItem)) {
                    break;
                }
                DataWrapper data = mDatas.get(position);
                // A null row or a null team skips binding, and the recycled holder keeps whatever
                // it showed before.
                if (data != null && data.getTeam() != null) {
                    ((SearchChatGroupItem) viewHolder).bindData(data.getTeam(), data.getHotkeyword());
                }
                break;
            case HOT_TOPIC_TYPE:
                if (!(viewHolder instanceof SearchTopicItem)) {
                    break;
                }
                DataWrapper dataTopic = mDatas.get(position);
                if (dataTopic != null && dataTopic.getTopicEntity() != null) {
                    ((SearchTopicItem) viewHolder).bindData(dataTopic.getHotkeyword(), dataTopic.getTopicEntity());
                }
                break;
            case HOT_SQUARE_TYPE:
                if (!(viewHolder instanceof SearchSquareItem)) {
                    break;
                }
                DataWrapper listDataWrapper = mDatas.get(position);
                // squareEntity is reached through getSquareList, which returns a single
                // AppConfigEntity.
                if (listDataWrapper != null && listDataWrapper.getSquareList() != null) {
                    AppConfigEntity squareEntity = listDataWrapper.getSquareList();
                    ((SearchSquareItem) viewHolder).bindData(listDataWrapper.getHotkeyword(), squareEntity);
                }
                break;
            case SEARCH_DIRECT_CARD_TYPE:
                if (!(viewHolder instanceof SearchDirectCardVH)) {
                    break;
                }
                DataWrapper cardWrapper = mDatas.get(position);
                if (cardWrapper == null || cardWrapper.getSearchDirectEntity() == null) {
                    break;
                }
                SearchDirectCardVH cardViewHolder = (SearchDirectCardVH) viewHolder;
                // Square id and keyword are set before bindViewHolder, so both are already in
                // place when it runs.
                cardViewHolder.setSquareId(mSquareId);
                cardViewHolder.setKeyword(mCurrentSearchKeyword);
                cardViewHolder.bindViewHolder(cardWrapper.getSearchDirectEntity());
                break;
            case SEARCH_DIRECT_IMAGE_TYPE:
                if (!(viewHolder instanceof SearchDirectImageVH)) {
                    break;
                }
                DataWrapper gameWrapper = mDatas.get(position);
                if (gameWrapper == null || gameWrapper.getSearchDirectEntity() == null) {
                    break;
                }
                SearchDirectImageVH imageViewHolder = (SearchDirectImageVH) viewHolder;
                imageViewHolder.setSquareId(mSquareId);
                imageViewHolder.setKeyword(mCurrentSearchKeyword);
                imageViewHolder.bindViewHolder(gameWrapper.getSearchDirectEntity());
                break;
            case SEARCH_DIRECT_GAME_TYPE:
                // Game holders come from the game SDK, so only the shared SearchDirectAbsVH type
                // is checked here.
                if (!(viewHolder instanceof SearchDirectAbsVH)) {
                    break;
                }
                DataWrapper directImageWrapper = mDatas.get(position);
                if (directImageWrapper == null || directImageWrapper.getSearchDirectEntity() == null) {
                    break;
                }
                SearchDirectAbsVH gameViewHolder = (SearchDirectAbsVH) viewHolder;
                gameViewHolder.setSquareId(mSquareId);
                gameViewHolder.setKeyword(mCurrentSearchKeyword);
                gameViewHolder.bindViewHolder(directImageWrapper.getSearchDirectEntity());
                break;
            default:
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cases 1 and 2 are the footer view types from getItemViewType, not HOT_KEYWORD_TYPE or
        // HOT_CONFIG_TYPE. A view type with no case reaches the final return.
        switch (viewType) {
            case HOT_USER_TYPE:
                // Square id and name are read at this point, so later setSquareId or setSquareName
                // calls reach only hot-user holders created afterwards.
                return SearchHotUserAndKeywordViewHolder.create(mContext, parent, mHistoryOrTipsListener, mSquareId, mSquareName, mFragment);
            case 1:
                // no-more footer
                return SearchNoMoreItemViewHolder.create(mContext, parent, "");
            case 2:
                // load-more footer
                return getLoadMoreViewHolder(mContext, parent);
            case CONFIG_ITEM_TYPE:
                return SearchCompositeAdItem.createKeyWordItem(parent, false);
            case HOT_CHAT_GROUP_TYPE:
                return SearchChatGroupItem.create(mContext, parent, mDefaultViewModel, mFragment);
            case HOT_TOPIC_TYPE:
                return SearchTopicItem.create(mContext, parent, mFragment);
            case HOT_SQUARE_TYPE:
                return SearchSquareItem.create(mContext, parent, mFragment);
            case SEARCH_DIRECT_GAME_TYPE:
                // Built by the game SDK obtained through Sdks, then cast to a RecyclerView
                // ViewHolder.
                return (RecyclerView.ViewHolder) Sdks.Companion.getCompfeedGameSdk().createSearchDirectGameVH(mFragment, parent);
            case SEARCH_DIRECT_CARD_TYPE:
                return new SearchDirectCardVH(mFragment, parent);
            case SEARCH_DIRECT_IMAGE_TYPE:
                return new SearchDirectImageVH(mFragment, parent);
        }
        return null;
    }

    /**
     * Only stores the keyword and notifies nothing, so rows already on screen pick it up at their
     * next bind.
     */
    public void setSearchKeywoard(String currentSearchKeyword) {
        this.mCurrentSearchKeyword = currentSearchKeyword;
    }

    /**
     * Used by later hot-user holder creation and by every later direct-result bind.
     */
    public void setSquareId(String squareId) {
        this.mSquareId = squareId;
    }

    public void setSquareName(String squareName) {
        this.mSquareName = squareName;
    }

    /**
     * One row of the adapter. type picks the view type, and only the fields that branch reads
     * matter: team for chat groups, topicEntity for topics, squareEntity for squares,
     * searchDirectEntity for direct results, and mAdList with hotkeyword for config rows.
     */
    public static class DataWrapper {
        int type;
        /**
         * 关键词
         */
        String hotkeyword;
        /**
         * 用户数据
         */
        UserInfo userInfo;
        /**
         * 广告集合
         */
        List<AdData> mAdList;

        Team team;

        TopicEntity topicEntity;

        AppConfigEntity squareEntity;
        List<String> subTypeList;

        /**
         * Set only through the constructor, because no setter exists.
         */
        SearchDirectEntity searchDirectEntity;

        public DataWrapper(@AdapterItemType int type, String hotkeyword) {
            this.type = type;
            this.hotkeyword = hotkeyword;
        }

        /**
         * Leaves hotkeyword null, which the direct-result bind branches never read.
         */
        public DataWrapper(int type, SearchDirectEntity directEntity) {
            this.type = type;
            this.searchDirectEntity = directEntity;
        }

        public DataWrapper(@AdapterItemType int type, String hotkeyword, UserInfo userInfo) {
            this.type = type;
            this.hotkeyword = hotkeyword;
            this.userInfo = userInfo;
        }

        /**
         * The keyword comes first here, unlike the user constructor. No constructor takes a topic
         * or a square, so those rows need setTopicEntity or setSquareList after construction
         * before their branches will bind.
         */
        public DataWrapper(String hotkeyword, @AdapterItemType int type, Team team) {
            this.type = type;
            this.team = team;
            this.hotkeyword = hotkeyword;
        }

        /**
         * Chains to the three-argument constructor, then adds the ad list that the
         * CONFIG_ITEM_TYPE branch reads.
         */
        public DataWrapper(int type, String hotkeyword, UserInfo userInfo, List<AdData> adList) {
            this(type, hotkeyword, userInfo);
            this.mAdList = adList;
        }

        public int getType() {
            return type;
        }

        /**
         * A new type takes effect the next time getItemViewType runs for this row.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getHotkeyword() {
            return hotkeyword;
        }

        public void setHotkeyword(String hotkeyword) {
            this.hotkeyword = hotkeyword;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public TopicEntity getTopicEntity() {
            return topicEntity;
        }

        public void setTopicEntity(TopicEntity topicEntity) {
            this.topicEntity = topicEntity;
        }

        public void setTeam(Team team) {
            this.team = team;
        }

        public Team getTeam() {
            return team;
        }

        /**
         * Despite its name, this returns the single square entity stored in squareEntity.
         */
        public AppConfigEntity getSquareList() {
            return squareEntity;
        }

        public void setSquareList(AppConfigEntity squareEntity) {
            this.squareEntity = squareEntity;
        }

        public List<String> getSubTypeList() {
            return subTypeList;
        }

        public void setSubTypeList(List<String> subTypeList) {
            this.subTypeList = subTypeList;
        }

        public SearchDirectEntity getSearchDirectEntity() {
            return searchDirectEntity;
        }
    }
}

/*
 * Flattens a list of game categories into one row list for a RecyclerView: each category becomes a
 * header row followed by one row per entry, either a small recommend cell or a full circle row,
 * and an entry of type 5 becomes a bottom spacer. setData rebuilds mVHDataList, and the count,
 * view type, span and bind methods all read that flattened list, so nothing shows until setData
 * has run. getCategoryIndex and getItemPosition translate between row positions and category
 * indices by matching category names. setSelectedSquareList tracks selected ids and notifies only
 * rows whose selection changed, with a payload that makes holders redraw just their flag icon.
 */
package com.netease.gl.compfeed.circle.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.entity.GameCycleMainPageEntity;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.databinding.GameListCycleItemV2CircleBinding;
import com.netease.gl.compfeed.databinding.GameListCycleItemV2RecommendBinding;
import com.netease.gl.compfeed.feed.util.FeedNumUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SquareRecord;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter whose rows are BaseViewHolderData entries holding a view type plus either a DataWrapper
 * or, for the spacer, an empty string; mDataList, mRecyclerView and the m-prefixed flags read
 * below are inherited from CycleGameListBaseAdapter.
 */
public class CycleGameListAdapterV2 extends CycleGameListBaseAdapter {
    private static final String PAYLOAD_FLAG = "payload_flag";
    /**
     * 分组
     */
    private final static int TYPE_CATEGORY = 1;

    /**
     * 小组
     */
    private final static int TYPE_ITEM_NORMAL = 3;

    /**
     * 推荐小组
     */
    private final static int TYPE_ITEM_RECOMMEND = 2;

    /**
     * 填充Item
     */
    private final static int TYPE_ITEM_FOOTER = 4;

    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flattened rows in adapter-position order, rebuilt from scratch by each setData call.
     */
    private List<BaseViewHolderData> mVHDataList = new ArrayList<>();
    /**
     * Ids of the selected entries, read by both holders' checkFlag; setSelectedSquareList replaces
     * it with the caller's set rather than copying it.
     */
    private Set<String> mCurrentSelectedSquare = new HashSet<>();

    /**
     * 分类信息
     */
    public static class DataWrapper {
        /**
         * 分类名称 分组
         */
        public String category;

        /**
         * 小组信息
         */
        public AppConfigEntity configEntity;

        /**
         * Header rows are built with a null configEntity; item rows also carry their category name
         * so position lookups and click callbacks can report it.
         */
        public DataWrapper(String category, AppConfigEntity configEntity) {
            this.category = category;
            this.configEntity = configEntity;
        }
    }

    /**
     * Only stores the list; no rows are built here, so getItemCount returns 0 until setData is
     * called.
     */
    public CycleGameListAdapterV2(List<GameCycleMainPageEntity> dataList, RecyclerView recyclerView) {
        mDataList = dataList;
        mRecyclerView = recyclerView;
    }

    @Override
    public int getCategoryIndex(int pos) {
        // Maps a row position to the index of the first category in mDataList with the same name
        // as that row's category. Example: categories A (two games) and B give rows 0 header A, 1
        // and 2 items of A, 3 header B; position 2 yields 0 and position 3 yields 1. Out-of-range
        // positions, the spacer row (its data is not a DataWrapper) and unmatched names return the
        // position unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 16070, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int result = pos;
        // 获取分组的 Position
        if (pos >= 0 && pos < mVHDataList.size()) {
            BaseViewHolderData itemData = mVHDataList.get(pos);
            // With no category list there is nothing to match against, so the raw position is
            // returned.
            if (mDataList == null) {
                return result;
            }
            if (itemData.getData() instanceof DataWrapper) {
                String groupName = ((DataWrapper) itemData.getData()).category;
                for (int i = 0; i < mDataList.size(); i++) {
                    // Names are the only key, so two categories with the same name both resolve to
                    // the first one.
                    if (TextUtils.equals(groupName, mDataList.get(i).getGameCategory())) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16078, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Counts flattened rows, not categories.
        return mVHDataList.size();
    }

    @Override
    public int getItemPosition(int categoryIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(categoryIndex)}, this, changeQuickRedirect, false, 16071, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Inverse of getCategoryIndex: finds the first row whose category name matches. setData
        // adds each header before its items, so the first match is the header row; with the
        // example above, index 1 yields row 3. An index outside mDataList is returned unchanged.
        int result = categoryIndex;
        // 获取分组的 Position
        if (categoryIndex >= 0 && categoryIndex < mDataList.size()) {
            String groupName = mDataList.get(categoryIndex).getGameCategory();
            for (int i = 0; i < mVHDataList.size(); i ++) {
                if (mVHDataList.get(i).getData() instanceof DataWrapper
                        && TextUtils.equals(((DataWrapper)mVHDataList.get(i).getData()).category, groupName)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16079, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The view type was fixed by setData when the row was built.
        return mVHDataList.get(position).getViewType();
    }

    @Override
    public int getSpanSize(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16069, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Recommend cells take one span unit and every other row takes four, so four recommend
        // cells fill the width of one header, circle or spacer row.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM_RECOMMEND) {
            return 1;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16075, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty payload list sends every holder down its full-bind path.
        bindData(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 16076, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Payloads queued by setSelectedSquareList reach the holders here, letting them refresh
        // only the flag.
        bindData(holder, position, payloads);
    }

    /**
     * Dispatches on holder class; FooterViewHolder matches no branch because its height is set
     * once in its constructor. Headers also receive whether their title should show.
     */
    private void bindData(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 16077, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bindData(mVHDataList.get(position), isNeedShowTitle(position));
        } else if (holder instanceof CycleGameListAdapterV2.RecommendViewHolder) {
            ((RecommendViewHolder) holder).bindData(mVHDataList.get(position), payloads);
        } else if (holder instanceof CycleGameListAdapterV2.CircleViewHolder) {
            ((CircleViewHolder) holder).bindData(mVHDataList.get(position), payloads);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16074, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // The default branch covers TYPE_ITEM_NORMAL and any unrecognised type, which all get a
        // circle row.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_CATEGORY:
                viewHolder = new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_cycle_item_v2_category, parent, false));
                break;

            case TYPE_ITEM_RECOMMEND:
                viewHolder = new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_cycle_item_v2_recommend, parent, false));
                break;
            case TYPE_ITEM_FOOTER:
                // The spacer's height is computed in the FooterViewHolder constructor from the
                // RecyclerView height at creation time.
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_place_holder_empty, parent, false);
                viewHolder = new FooterViewHolder(footer);
                break;
            default:
                viewHolder = new CircleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_cycle_item_v2_circle, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void setData(List<GameCycleMainPageEntity> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 16072, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // dataList must be non-null because it is iterated directly; the list is kept as given for
        // later lookups.
        mDataList = dataList;
        mVHDataList.clear();
        for (GameCycleMainPageEntity entity : dataList) {
            // Type 5 entries add only a spacer row, with no header and no items.
            if (entity.getType() == 5) {
                mVHDataList.add(new BaseViewHolderData(TYPE_ITEM_FOOTER,""));
                continue;
            }
            // Every other entry adds a header row, even when its game list is empty.
            mVHDataList.add(new BaseViewHolderData(TYPE_CATEGORY,new DataWrapper(entity.getGameCategory(), null)));
            if (CollectionUtil.isNoEmpty(entity.getGameList())) {
                // The category's recommend flag decides the row type for all of its entries at
                // once.
                if (entity.isCategoryRecommend()) {
                    for (AppConfigEntity subEntity : entity.getGameList()) {
                        mVHDataList.add(new BaseViewHolderData(TYPE_ITEM_RECOMMEND,new DataWrapper(entity.getGameCategory(), subEntity)));
                    }
                } else {
                    for (AppConfigEntity subEntity : entity.getGameList()) {
                        mVHDataList.add(new BaseViewHolderData(TYPE_ITEM_NORMAL,new DataWrapper(entity.getGameCategory(), subEntity)));
                    }
                }
            }
        }
        // The whole row list was replaced, so a full refresh is the only notification that
        // matches.
        notifyDataSetChanged();
    }

    /**
     * Passing null is ignored and keeps the previous selection.
     */
    public void setSelectedSquareList(Set<String> selectedSquareIdSet) {
        if (PatchProxy.proxy(new Object[]{selectedSquareIdSet}, this, changeQuickRedirect, false, 16073, new Class[]{Set.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selectedSquareIdSet == null) {
            return;
        }
        // Union of old and new ids; the loop below keeps only those in exactly one set. Example:
        // old {a, b} and new {b, c} give {a, b, c}, and refreshSet becomes {a, c}.
        Set<String> changeSet = new HashSet<>();
        changeSet.addAll(mCurrentSelectedSquare);
        changeSet.addAll(selectedSquareIdSet);

        Set<String> refreshSet = new HashSet<>();
        for (String s : changeSet) {
            // 原先选中且最新选中，则不需要刷新
            if (mCurrentSelectedSquare.contains(s) && selectedSquareIdSet.contains(s)) {
                continue;
            }
            refreshSet.add(s);
        }

        // Stored by reference, so later changes the caller makes to this set are seen by checkFlag
        // on the next bind.
        mCurrentSelectedSquare = selectedSquareIdSet;
        // Scans every row; headers are skipped by their null configEntity and the spacer by its
        // non-DataWrapper data. An id appearing in several rows notifies each of them.
        for (int i = 0; i < mVHDataList.size(); i++) {
            BaseViewHolderData itemData = mVHDataList.get(i);
            if (itemData == null || !(itemData.getData() instanceof DataWrapper)) {
                continue;
            }
            DataWrapper dataItem = (DataWrapper) itemData.getData();
            if (null == dataItem.configEntity) {
                continue;
            }
            if (refreshSet.contains(dataItem.configEntity.id)) {
                // The payload is the same Util.d("") value the holders compare their first payload
                // against to choose the flag-only path.
                notifyItemChanged(i, Util.d(""));
            }
        }

    }

    /**
     * 圈子 Viewholder
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Binds the generated data-binding class to the inflated layout once, so bindData can
         * reach its views directly.
         */
        public CircleViewHolder(final View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
        private GameListCycleItemV2CircleBinding mBinding;
        /**
         * Returns without drawing for rows that are not DataWrappers or have no entity, such as
         * header rows.
         */
        public void bindData(BaseViewHolderData data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 16081, new Class[]{BaseViewHolderData.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!(data.getData() instanceof DataWrapper)) {
                return;
            }
            AppConfigEntity entity = ((DataWrapper) data.getData()).configEntity;
            String category = ((DataWrapper) data.getData()).category;
            if (entity == null) {
                return;
            }
            // Selection-change path: only the flag is redrawn, keeping the listener, texts and
            // image set by the previous full bind.
            if (CollectionUtil.isNoEmpty(payloads) && payloads.get(0) instanceof String && TextUtils.equals(Util.d(""), (String) payloads.get(0))) {
                checkFlag(entity);
                return;
            }
            // The listener captures this bind's entity and category; on click it writes the
            // category into entity.logJson before reporting the current adapter position to the
            // inherited listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{entity, category, v}, CircleViewHolder.this, CircleViewHolder.changeQuickRedirect, false, 16083, new Class[]{AppConfigEntity.class, String.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    entity.logJson = category;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(getAdapterPosition(), entity, category);
                    }
                }
            });
            checkFlag(entity);
            // name
            String name = entity.name;
            // Falls back to the entity's content when its name is empty.
            if (!TextUtils.isEmpty(name)) {
                mBinding.tvName.setText(name);
            } else {
                mBinding.tvName.setText(entity.content);
            }
            // The hot count shows only when the forum exists, is open and has more than zero
            // members.
            if (entity.forum != null && entity.forum.open) {
                long hotNum = entity.forum.memberNum;
                mBinding.tvHot.setText(FeedNumUtil.getFormatNum(hotNum, ContextProvider.getGlobalContext().getString(R.string.circle_hot_text)));
                mBinding.tvHot.setVisibility(hotNum > 0 ? View.VISIBLE : View.GONE);
            } else {
                mBinding.tvHot.setVisibility(View.GONE);
            }
            // When fans are shown, the count is 0 without a squareRecord, and the label is
            // followerNickname or, if that is empty, a default string.
            if (GameCircleHelper.shouldHideFans(itemView.getContext(), entity.id)) {
                mBinding.tvFans.setVisibility(View.GONE);
            } else {
                long followNum = (entity.squareRecord == null ? 0L : entity.squareRecord.getFollowCount());
                mBinding.tvFans.setText(FeedNumUtil.getFormatNum(followNum, TextUtils.isEmpty(entity.followerNickname) ? ContextProvider.getGlobalContext().getString(R.string.circle_nickname_player) : entity.followerNickname));
                mBinding.tvFans.setVisibility(View.VISIBLE);
            }
            // Runs after both visibilities are settled: the divider separates the two counts and
            // appears only when both are visible.
            if (mBinding.tvHot.getVisibility() == View.VISIBLE && mBinding.tvFans.getVisibility() == View.VISIBLE) {
                mBinding.divider.setVisibility(View.VISIBLE);
            } else {
                mBinding.divider.setVisibility(View.GONE);
            }
            // Shows a themed placeholder while the icon loads, drawn with a corner value of 8.
            Drawable holder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader
                    .build(mBinding.ivHeadIcon)
                    .displaySmallRoundImage(entity.icon, 8)
                    .setPlaceHolder(holder)
                    .into(mBinding.ivHeadIcon);
        }

        /**
         * Three states: a selected icon when the id is in the selection set, otherwise an add icon
         * when mShowSelected is on, otherwise hidden; selection takes priority.
         */
        private void checkFlag(AppConfigEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 16082, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCurrentSelectedSquare.contains(entity.id)) {
                mBinding.ivFlag.setImageResource(R.drawable.ic_square_list_select);
                mBinding.ivFlag.setVisibility(View.VISIBLE);
            } else if (mShowSelected) {
                mBinding.ivFlag.setImageResource(R.drawable.ic_square_list_add);
                mBinding.ivFlag.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 推荐 Viewholder
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The last bound category and entity are kept in fields so the click listener and
         * checkFlag always use the current row after recycling.
         */
        private String mGameCategory;
        private AppConfigEntity mData;
        private GameListCycleItemV2RecommendBinding mBinding;
        public RecommendViewHolder(final View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * Both fields are assigned before the null check, so a row without an entity still
         * overwrites them before returning.
         */
        public void bindData(BaseViewHolderData data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 16084, new Class[]{BaseViewHolderData.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!(data.getData() instanceof DataWrapper)) {
                return;
            }
            mData = ((DataWrapper) data.getData()).configEntity;
            mGameCategory = ((DataWrapper) data.getData()).category;
            if (mData == null) {
                return;
            }
            // Selection-change path: redraws only the flag, leaving the rest from the previous
            // full bind.
            if (CollectionUtil.isNoEmpty(payloads) && payloads.get(0) instanceof String && TextUtils.equals(Util.d(""), (String) payloads.get(0))) {
                checkFlag();
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, RecommendViewHolder.this, RecommendViewHolder.changeQuickRedirect, false, 16086, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reads the fields at click time, so the click reports whatever row this
                    // holder was last bound to.
                    mData.logJson = mGameCategory;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(getAdapterPosition(), mData, mGameCategory);
                    }
                }
            });
            checkFlag();
            // name
            String name = mData.name;
            if (!TextUtils.isEmpty(name)) {
                mBinding.tvName.setText(name);
            } else {
                mBinding.tvName.setText(mData.content);
            }
            // The length is measured on the text actually set, name or content, and the mask
            // appears only when ChineseCharUtil reports more than 12.
            int length = ChineseCharUtil.getLength(mBinding.tvName.getText().toString());
            mBinding.ivMask.setVisibility(length > 12 ? View.VISIBLE : View.GONE);

            Drawable holder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader
                    .build(mBinding.ivImg)
                    .displaySmallRoundImage(mData.icon, 8)
                    .setPlaceHolder(holder)
                    .into(mBinding.ivImg);
            // Both branches set the background so a recycled holder never keeps the other state;
            // resource 0 clears it.
            if (mIsItemBackgroundSelected) {
                itemView.setBackgroundResource(R.drawable.se_round_list_normal_item);
            } else {
                itemView.setBackgroundResource(0);
            }
        }

        /**
         * Same three-state rule as the circle row's checkFlag, using the small icon variants.
         */
        private void checkFlag() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16085, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (mCurrentSelectedSquare.contains(mData.id)) {
                mBinding.ivFlag.setImageResource(R.drawable.ic_square_list_select_small);
                mBinding.ivFlag.setVisibility(View.VISIBLE);
            } else if (mShowSelected) {
                mBinding.ivFlag.setImageResource(R.drawable.ic_square_list_add_small);
                mBinding.ivFlag.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivFlag.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 分类 ViewHolder
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView mCategoryTv;
        /**
         * Static, so it cannot read adapter state; whether to show the title is passed into
         * bindData.
         */
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mCategoryTv = itemView.findViewById(R.id.tv_cycle_item_title);
        }

        public void bindData(BaseViewHolderData data, boolean isShowTitle) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16080, new Class[]{BaseViewHolderData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!(data.getData() instanceof DataWrapper)) {
                return;
            }
            try {
                // Casting to RecyclerView.LayoutParams keeps the inherited height field editable;
                // the surrounding catch only prints failures such as unexpected or missing params.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                final String groupName = ((DataWrapper) data.getData()).category;
                mCategoryTv.setText(groupName);
                // A shown title takes its content height; a hidden one is set GONE and its height
                // set to 10dp converted to pixels.
                if (isShowTitle) {
                    itemView.setVisibility(View.VISIBLE);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    itemView.setVisibility(View.GONE);
                    params.height = DisplayUtil.dip2px(itemView.getContext(), 10);
                }
                itemView.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mShowFirstTitle 为 false 时第 0 项不显示 Title
     */
    private boolean isNeedShowTitle(int position) {
        // Only row 0 can lose its title, and only when mShowFirstTitle is false; every other
        // position always shows it.
        return mShowFirstTitle || position != 0;
    }

    /**
     * FooterViewHolder
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Height is computed once at creation, so a recycled spacer keeps the height worked out
         * when it was first made.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            try {
                // With no RecyclerView, no list or fewer than two entries, there is no last
                // category to measure, so the spacer just wraps its content.
                if (mRecyclerView == null || mDataList == null || mDataList.size() < 2) {
                    itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    return;
                }
                /* 最后一个是空类型，取倒数第二个  */
                GameCycleMainPageEntity entity = mDataList.get(mDataList.size() - 2);
                int gameSize = 0;
                if (entity.getGameList() != null) {
                    gameSize = entity.getGameList().size();
                }
                // Each game row is counted as 72dp and the header as 40dp, both converted to
                // pixels.
                int itemHeight = ScreenUtil.dip2px(72);
                int dividedHeight = ScreenUtil.dip2px(40);

                int height = mRecyclerView.getHeight();
                // Leaves enough room for the last category to scroll to the top: with a 1000px
                // RecyclerView, three games, 72dp = 216px and 40dp = 120px, the spacer gets 1000 −
                // (648 + 120) = 232px. A result below zero, or a RecyclerView not yet laid out
                // with height 0, gives 0.
                itemView.getLayoutParams().height =  Math.max(0, height - ( gameSize * itemHeight + dividedHeight));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}

/*
 * Feeds a three-column RecyclerView grid of role screenshots grouped by month. setData flattens
 * each RoleAlbumDataWrapper into one title entry followed by one entry per picture. That run is
 * framed by a head sentinel (tips row or top spacer) and a tail sentinel (bottom spacer or loading
 * row). The delegate maps entries to view types, checking sentinel identity first and then the
 * entry's own type; the span lookup and item decoration read the same live dataList, so titles and
 * footer rows fill a whole row while pictures fill one column. Selection and mode state live in
 * the RolePictureManagementer singleton, which picture holders read when binding and write when
 * their checkbox changes.
 */
package com.netease.gl.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.bean.RoleAlbumDataWrapper;
import com.netease.gl.databinding.ItemGridRoldPictureTipsBinding;
import com.netease.gl.databinding.ItemGridRoldPictureTitleBinding;
import com.netease.gl.databinding.ItemRoleAlbumPictureBinding;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.activity.RoleAlbumPreviewActivity;
import com.netease.gl.ui.adapter.holder.LoadMoreJustShowLoadingHolder;
import com.netease.gl.ui.event.RoleImageDataChangeEvent;
import com.netease.gl.ui.helper.GameRoleInfoViewHolder;
import com.netease.gl.ui.helper.RoleImageTipsPreferencesHelper;
import com.netease.gl.ui.helper.RolePictureManagementer;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时光相册展示用DataAdapter
 */

public class RoleAlbumAdapter extends BaseAdapter<RoleAlbumAdapter.RoleAlbumData> {

    /**
     * 包含两种数据类型，一种是月份(Title)，另一种是具体的图片信息（Detail Data)
     * RoleAlbumData内部包含这个Type,月份数据从dataWrapperForMonth中获取，图片数据从picture中获取
     */
    public static class RoleAlbumData {

        /**
         * Entry kind codes; an entry built with the no-arg constructor keeps type 0, so
         * isTitleType returns true for it.
         */
        private static final int TITLE_TYEP = 0;
        private static final int PICTURE_TYPE = 1;

        /**
         * Set only for title entries; picture and sentinel entries keep it null.
         */
        private RoleAlbumDataWrapper dataWrapperForMonth;
        /**
         * Set only for picture entries; title and sentinel entries keep it null, which
         * getAllPicture and removePicture rely on to skip them.
         */
        private RoleGamePicture picture;
        private int type;

        /**
         * Used for the adapter's sentinel entries, which are told apart by reference rather than
         * by type.
         */
        public RoleAlbumData() {
        }

        public RoleAlbumData(int type, RoleAlbumDataWrapper wrapper) {
            this.type = type;
            dataWrapperForMonth = wrapper;
        }

        public RoleAlbumData(int type, RoleGamePicture picture) {
            this.type = type;
            this.picture = picture;
        }

        public static RoleAlbumData createPictureData(RoleGamePicture picture) {
            return new RoleAlbumData(PICTURE_TYPE, picture);
        }

        public static RoleAlbumData createTitleData(RoleAlbumDataWrapper wrapper) {
            return new RoleAlbumData(TITLE_TYEP, wrapper);
        }

        public RoleAlbumDataWrapper getDataWrapperForMonth() {
            return dataWrapperForMonth;
        }

        public RoleGamePicture getPicture() {
            return picture;
        }

        public boolean isPictureType() {
            return type == PICTURE_TYPE;
        }

        public boolean isTitleType() {
            return type == TITLE_TYEP;
        }
    }

    public static class TitleViewHolder extends BaseViewHolder<RoleAlbumData> {

        private ItemGridRoldPictureTitleBinding mBinding;

        public TitleViewHolder(ItemGridRoldPictureTitleBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public static TitleViewHolder create(Context context, ViewGroup parent) {
            ItemGridRoldPictureTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_grid_rold_picture_title, parent, false);
            return new TitleViewHolder(binding);
        }

        @Override
        public void findViews() {

        }

        /**
         * Formats the month header: the wrapper's month is used as a zero-based Calendar month,
         * and the year is prefixed only when it differs from the current year.
         */
        @Override
        public void onBindViewHolder(RoleAlbumData item, List<Object> payload) {
            if (item != null && item.getDataWrapperForMonth() != null) {
                RoleAlbumDataWrapper wrapper = item.getDataWrapperForMonth();
                // Calendar.getInstance is lenient by default, so an out-of-range month rolls into
                // a neighbouring year; reading YEAR and MONTH back gives the normalised pair, e.g.
                // year Y with month 12 reads back as year Y+1, month 0.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, (int) wrapper.getYear());
                calendar.set(Calendar.MONTH, (int) wrapper.getMonth());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Guards the array index; a month outside the table leaves tvTitle unchanged.
                if (month >= 0 && month < TimeUtil.CHINESE_12_MONTH.length) {
                    if (year == currentYear) {
                        mBinding.tvTitle.setText(TimeUtil.CHINESE_12_MONTH[month]);
                    } else {
                        mBinding.tvTitle.setText(String.valueOf(year) + ContextProvider.getGlobalContext().getString(R.string.main_role_album_adapter_year) + TimeUtil.CHINESE_12_MONTH[month]);
                    }
                }
            } else {
                // Null items or items without a month wrapper clear the text so a recycled holder
                // shows no earlier header.
                mBinding.tvTitle.setText("");
            }
        }
    }

    public static class PictureViewHolder extends BaseViewHolder<RoleAlbumData> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        private ItemRoleAlbumPictureBinding binding;
        private RoleGamePicture picture;
        private ChatRoleEntity roleEntity;

        public PictureViewHolder(ItemRoleAlbumPictureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static PictureViewHolder create(Context context, ViewGroup parent) {
            ItemRoleAlbumPictureBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_role_album_picture, parent, false);
            return new PictureViewHolder(binding);
        }

        /**
         * Copies the same-month list from the GameRoleInfoViewHolder singleton into a new
         * ArrayList for the preview launch; returns null for a null picture or a null or empty
         * result.
         */
        private ArrayList<RoleGamePicture> getSameMonthPicture(RoleGamePicture picture) {
            if (picture != null) {
                List<RoleGamePicture> list = GameRoleInfoViewHolder.getInstance().getSameMonthPicture(picture);
                if (list != null && list.size() > 0) {
                    ArrayList<RoleGamePicture> temp = new ArrayList<>();
                    temp.addAll(list);
                    return temp;
                }
            }
            return null;
        }

        /**
         * Detaches the listener while setting the box so that binding a recycled holder does not
         * call selectPicture or unSelectPicture on the manager.
         */
        private void setCheckedWithoutCallback(boolean checked) {
            binding.cbCheck.setOnCheckedChangeListener(null);
            binding.cbCheck.setChecked(checked);
            binding.cbCheck.setOnCheckedChangeListener(this);
        }

        /**
         * Leaves the listener attached, so this toggle goes through onCheckedChanged and updates
         * the manager's selection.
         */
        private void switchCheckedState() {
            binding.cbCheck.setChecked(!binding.cbCheck.isChecked());
        }

        @Override
        public void findViews() {
            // Sizes the cell as a square of one third of the screen width after 15dp padding on
            // both edges and two 4dp gaps; if dip2px gives 45 and 12 on a 1080px screen, each side
            // is (1080 - 90 - 24) / 3 = 322px.
            ViewGroup.LayoutParams params = binding.rlRootView.getLayoutParams();
            if (params != null) {
                int padding = ScreenUtil.dip2px(15);
                int spacing = ScreenUtil.dip2px(4);
                int width = (int) ((ScreenUtil.screenWidth - (padding * 2) - (spacing * 2)) / 3.0f);
                params.width = width;
                params.height = width;
                binding.rlRootView.setLayoutParams(params);
            }
            // A click toggles the box in manage or share mode and otherwise opens the preview.
            binding.cbCheck.setOnCheckedChangeListener(this);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(RoleAlbumData item, List<Object> payload) {
            // Caches the picture for the click and check handlers; a null picture or URL loads an
            // empty URL.
            picture = item.getPicture();
            String url = "";
            if (picture != null) {
                url = picture.getUrl();
            }
            if (url == null) {
                url = "";
            }
            boolean isManageMode = RolePictureManagementer.getInstance().isManageMode();
            boolean isShareMode = RolePictureManagementer.getInstance().isShareMode();
            // The checkbox is visible in either selection mode, but its checked state is synced
            // from the manager in every mode.
            binding.cbCheck.setVisibility((isManageMode || isShareMode) ? View.VISIBLE : View.GONE);
            boolean isSelect = RolePictureManagementer.getInstance().isSelected(picture);
            setCheckedWithoutCallback(isSelect);
            // Unselected cells get the mask once the manager reports the share limit reached;
            // selected cells never get it.
            if (!isSelect && RolePictureManagementer.getInstance().isSharePictureReachMaxSize()) {
                //超过最大数量限制，并且图片没有没被选择中
                binding.ivMask.setVisibility(View.VISIBLE);
            } else {
                binding.ivMask.setVisibility(View.GONE);
            }
            GLImageLoader.build(binding.imageIcon).displayRoundImage(url, 6, false).into(binding.imageIcon);
        }

        /**
         * Writes user checkbox changes into the manager; a check made while the share limit is
         * reached is reverted without a callback instead of selected, and unchecking unselects.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ViewClickTracker.track(buttonView);
            // A holder bound to an entry without a picture has nothing to select, so the manager
            // is left untouched.
            if (picture == null) {
                return;
            }
            if (isChecked) {
                if (RolePictureManagementer.getInstance().isSharePictureReachMaxSize()) {
                    setCheckedWithoutCallback(false);
                } else {
                    RolePictureManagementer.getInstance().selectPicture(picture);
                }
            } else {
                RolePictureManagementer.getInstance().unSelectPicture(picture);
            }
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.track(v);
            // Both selection modes just flip the box, which reaches the manager through
            // onCheckedChanged.
            if (RolePictureManagementer.getInstance().isManageMode()) {
                //管理模式
                switchCheckedState();
            } else if (RolePictureManagementer.getInstance().isShareMode()) {
                //分享模式
                switchCheckedState();
            } else {
                //点击展示大图
                if (picture == null || TextUtils.isEmpty(picture.getUrl())) {
                    return;
                }
                //需要把同月的其它图片也一并展示过去
                ArrayList<RoleGamePicture> ps = getSameMonthPicture(picture);
                // Nothing opens if the singleton has no same-month list for this picture.
                if (ps != null && ps.size() > 0) {
                    ArrayList<YixinImage> images = new ArrayList<>();
                    // The clicked picture is matched by reference, so if the list holds other
                    // instances the preview starts at index 0.
                    int index = 0;
                    for(int i = 0; i < ps.size(); i++) {
                        YixinImage.Builder builder = YixinImage.Builder.newBuilder();
                        builder.setPath(ps.get(i).getUrl());
                        if (ps.get(i) == picture) {
                            index = i;
                        }
                        images.add(builder.build());
                    }
                    RoleAlbumPreviewActivity.launch(context, index, images, roleEntity, ps);
                }
            }
        }

        /**
         * Called by the delegate right after creation, so each picture holder has the adapter's
         * role entity before binding.
         */
        public void setRoleEntity(ChatRoleEntity roleEntity) {
            this.roleEntity = roleEntity;
        }
    }

    /**
     * Non-static so it can read the adapter's dataList to find where each picture sits relative to
     * its month title.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private static final int NOT_FIND = -1;
        private int spacing = ScreenUtil.dip2px(4);

        public GridSpacingItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions outside dataList, including RecyclerView.NO_POSITION (-1), get the default
            // offsets.
            int pos = parent.getChildAdapterPosition(view);
            if (dataList == null || dataList.size() <= 0 || pos < 0 || pos >= dataList.size()) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            RoleAlbumData data = dataList.get(pos);
            if (data.isTitleType()) {
                //如果是日期(月份)类型,左右都没有间隔，上下有间隔
                outRect.top = outRect.bottom = spacing;
            } else if (data.isPictureType()) {
                int titlePosition = getLastTitlePosition(pos);
                if (titlePosition != NOT_FIND) {
                    // The column is counted from the nearest title above, since each title takes a
                    // full row and its section starts a new row.
                    int col = (pos - titlePosition - 1) % 3;

                    // Splits one spacing across three columns so each cell's left plus right is
                    // two thirds of it and neighbours sum to one spacing; with spacing 12px,
                    // columns 0, 1, 2 get left/right 0/8, 4/4, 8/0.
                    outRect.left = col * spacing / 3 ;
                    outRect.right = spacing - (col + 1) * spacing / 3 ;

                    // The first row of a section gets no top offset because the title above
                    // already has bottom spacing.
                    if (pos - titlePosition - 1 >= 3) {
                        //当前行距离它的title要超过一行都会有顶部的margin
                        outRect.top = spacing;
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }

        }

        /**
         * Walks backwards from the item before pos and returns the nearest title index, or
         * NOT_FIND when no title precedes it.
         */
        private int getLastTitlePosition(int pos) {
            for (int i = pos - 1; i >= 0; i--) {
                if (dataList != null && dataList.size() > 0 && i >= 0 && i < dataList.size()) {
                    RoleAlbumData data = dataList.get(i);
                    if (data.isTitleType()) {
                        return i;
                    }
                }
            }
            return NOT_FIND;
        }

    }

    public class RoleAlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Positions outside dataList get span 0.
            if (dataList == null || dataList.size() <= 0 || position < 0 || position >= dataList.size()) {
                return 0;
            }
            RoleAlbumData data = dataList.get(position);
            // Asks the delegate rather than the entry so sentinels, which read as titles, resolve
            // to their own view types.
            int type = baseDelegate.getItemViewType(data, position);
            if (type == GRID_PICTURE_TYPE) {
                //如果是图片类型，占用1
                return 1;
            } else if (type == TITLE_TYPE) {
                //如果是title类型，占用空间为3
                return 3;
            } else if (type == LOAD_MORE_ITEM_TYEP){
                //如果是正在加载更多类型，占用3个空间
                return 3;
            } else if(type == TIPS_TYPE){
                //如果是Tips item 类型，占用3个空间
                return 3;
            }
            return 0;
        }

    }

    /**
     * View-type codes returned by the delegate; they are separate from RoleAlbumData's own title
     * and picture codes (TITLE_TYPE is 3 here, the entry title code is 0).
     */
    private static final int TIPS_TYPE = 1;
    private static final int TITLE_TYPE = 3;
    private static final int COLUMN_COUNT = 3;
    private static final int LOAD_MORE_ITEM_TYEP = 2;
    private static final int GRID_PICTURE_TYPE = 0;

    /**
     * Shared sentinel entries placed only at the head or tail of dataList and recognised by
     * reference in the delegate and TipsViewHolder; the same instances are reused on every
     * setData.
     */
    private RoleAlbumData tipsFlag = new RoleAlbumData();
    private RoleAlbumData topSpaceFlag = new RoleAlbumData();
    private RoleAlbumData bottomSpaceFlag = new RoleAlbumData();
    private RoleAlbumData loadMoreFlag = new RoleAlbumData();

    /**
     * Both read dataList live, so they follow every change made to the list.
     */
    private RoleAlbumSpanSizeLookup spanSizeLookup = new RoleAlbumSpanSizeLookup();
    private GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration();

    private Context mContext;
    private ChatRoleEntity chatRoleEntity;

    public RoleAlbumAdapter(Context context, List<RoleAlbumData> dataList, ChatRoleEntity roleEntity) {
        super(dataList);
        this.mContext = context;
        this.chatRoleEntity = roleEntity;
        // baseDelegate is an instance field, so its initializer has already run after super() and
        // it is non-null here.
        setDelegate(baseDelegate);
    }

    /**
     * Posts the current dataList on the event bus; setData and removePicture call this before
     * notifyDataSetChanged.
     */
    private void callbackDataChange() {
        EventbusUtil.post(new RoleImageDataChangeEvent(dataList));
    }

    /**
     * Flattens wrappers in order into title-then-pictures runs; wrappers with 2 and 0 pictures
     * give [title1, pic, pic, title2]. Returns null for null or empty input and skips null
     * wrappers.
     */
    private List<RoleAlbumData> converData(List<RoleAlbumDataWrapper> dataWrappers) {
        if (dataWrappers != null && dataWrappers.size() > 0) {
            List<RoleAlbumData> dataList = new ArrayList<>();
            for (int i = 0; i < dataWrappers.size(); i++) {
                List<RoleAlbumData> temp = createRoleAlbumData(dataWrappers.get(i));
                if (temp != null && temp.size() > 0) {
                    dataList.addAll(temp);
                }
            }
            return dataList;
        }
        return null;
    }

    /**
     * A wrapper with no pictures still yields its title entry.
     */
    private List<RoleAlbumData> createRoleAlbumData(RoleAlbumDataWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        List<RoleAlbumData> list = new ArrayList<>();
        //添加标题数据
        list.add(RoleAlbumData.createTitleData(wrapper));
        if (wrapper.getPictures() != null && wrapper.getPictures().size() > 0) {
            for (int i = 0; i < wrapper.getPictures().size(); i++) {
                RoleGamePicture picture = wrapper.getPictures().get(i);
                list.add(RoleAlbumData.createPictureData(picture));
            }
        }
        return list;
    }

    /**
     * Collects pictures in grid order; titles and sentinels have no picture and are skipped.
     */
    public List<RoleGamePicture> getAllPicture() {
        List<RoleGamePicture> temp = new ArrayList<>();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getPicture() != null) {
                    temp.add(dataList.get(i).getPicture());
                }
            }
        }
        return temp;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return spacingItemDecoration;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    /**
     * Matches each requested picture to the first entry with an equal id via
     * StringUtil.safeEquals, removes those entries, then posts the change event and refreshes the
     * grid. Month titles stay even if their section becomes empty.
     */
    public void removePicture(List<RoleGamePicture> pictures) {
        if(dataList == null || pictures == null){
            return;
        }
        if(pictures.size() <= 0){
            return;
        }
        List<RoleAlbumData> removeList = new ArrayList<>();
        for(int i = 0; i < pictures.size(); i++){
            RoleGamePicture picture1 = pictures.get(i);
            for(int j = 0; j < dataList.size(); j++){
                if(dataList.get(j).getPicture() != null){
                    if(StringUtil.safeEquals(dataList.get(j).getPicture().getId(), picture1.getId())){
                        removeList.add(dataList.get(j));
                        break;
                    }
                }
            }
        }
        // RoleAlbumData does not override equals, so removeAll drops exactly the matched entry
        // objects.
        dataList.removeAll(removeList);
        callbackDataChange();
        notifyDataSetChanged();
    }

    /**
     * Removes title entries whose wrapper is the same instance as one passed in; their picture
     * entries stay, and no event is posted and the adapter is not notified.
     */
    public void removeRoleImageAdapterMonthData(List<RoleAlbumDataWrapper> roleImageAdapterMonthDataList) {
        if (roleImageAdapterMonthDataList == null || roleImageAdapterMonthDataList.size()<=0){
            return;
        }
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        List<RoleAlbumData> removeList = new ArrayList<>();
        for (int i = 0; i < roleImageAdapterMonthDataList.size(); i++) {
            RoleAlbumDataWrapper roleImageAdapterMonthData = roleImageAdapterMonthDataList.get(i);
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).getDataWrapperForMonth() != null) {
                    if (dataList.get(j).getDataWrapperForMonth() == roleImageAdapterMonthData) {
                        removeList.add(dataList.get(j));
                    }
                }
            }
        }
        if (removeList.size() > 0){
            dataList.removeAll(removeList);
        }
    }

    /**
     * Rebuilds the whole list: one head sentinel, the flattened month sections, then one tail
     * sentinel, followed by the change event and a full refresh.
     */
    public void setData(boolean hasMore, List<RoleAlbumDataWrapper> dataWrappers) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        //头部添加一个空白占位或提示
        boolean showTips = RoleImageTipsPreferencesHelper.getBoolean(mContext, Util.d(""), false);
        if(showTips) {
            dataList.add(topSpaceFlag);
        }else{
            dataList.add(tipsFlag);
            GameRoleInfoViewHolder.getInstance().markShowTips();
        }
        List<RoleAlbumData> datas = converData(dataWrappers);
        if (datas != null && datas.size() > 0) {
            dataList.addAll(datas);
        }
        // hasMore true adds the bottom spacer; false adds the loading row.
        if(hasMore) {
            dataList.add(bottomSpaceFlag);
        }else{
            dataList.add(loadMoreFlag);
        }
        callbackDataChange();
        notifyDataSetChanged();
    }

    /**
     * Sentinels are tested by reference first because they were built with the no-arg constructor
     * and would otherwise read as titles.
     */
    private BaseDelegate baseDelegate = new BaseDelegate<RoleAlbumData>() {

        @Override
        public int getItemViewType(RoleAlbumData item, int position) {
            if(item == tipsFlag || item == bottomSpaceFlag || item == topSpaceFlag){
                return TIPS_TYPE;
            }
            if(item == loadMoreFlag){
                return LOAD_MORE_ITEM_TYEP;
            }
            // Any entry that is neither picture nor title also falls back to the title layout.
            if (item.isPictureType()) {
                return GRID_PICTURE_TYPE;
            } else if (item.isTitleType()) {
                return TITLE_TYPE;
            } else {
                return TITLE_TYPE;
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types outside the four codes yield a null holder.
            BaseViewHolder holder = null;
            switch (viewType) {
                case GRID_PICTURE_TYPE:
                    PictureViewHolder pictureViewHolder = PictureViewHolder.create(mContext, parent);
                    pictureViewHolder.setRoleEntity(chatRoleEntity);
                    holder = pictureViewHolder;
                    break;
                case TIPS_TYPE:
                    ItemGridRoldPictureTipsBinding itemGridRoldPictureTipsBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_grid_rold_picture_tips, parent, false);
                    holder = new TipsViewHolder(itemGridRoldPictureTipsBinding);
                    break;
                case TITLE_TYPE:
                    holder = TitleViewHolder.create(mContext, parent);
                    break;
                case LOAD_MORE_ITEM_TYEP:
                    holder = new LoadMoreJustShowLoadingHolder(parent);
                    break;
                default:
                    holder = null;
                    break;
            }
            return holder;
        }
    };

    /**
     * Non-static so bind can compare items against the adapter's sentinel instances; one layout
     * serves as the tips row and both spacers.
     */
    public class TipsViewHolder extends BaseViewHolder<RoleAlbumData>{

        ItemGridRoldPictureTipsBinding mBinding;

        public TipsViewHolder(ItemGridRoldPictureTipsBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(RoleAlbumData item, List<Object> payload) {
            // Any other item is styled as the bottom spacer.
            if(item == tipsFlag ) {
                setupForTips();
            }else if(item == bottomSpaceFlag){
                setupForBottomSpace();
            }else if(item == topSpaceFlag){
                setupForTopSpace();
            } else {
                setupForBottomSpace();
            }
        }

        /**
         * Shrinks the row to a 10dp bar, hides icon and title, and paints it with the
         * feed_detail_bottom_action colour.
         */
        public void setupForTopSpace(){
            ViewGroup.LayoutParams params = mBinding.root.getLayoutParams();
            if(params != null){
                params.height = ScreenUtil.dip2px(10);
                mBinding.root.setLayoutParams(params);
            }
            mBinding.icon.setVisibility(View.GONE);
            mBinding.tvTitle.setVisibility(View.GONE);
            mBinding.root.setBackgroundColor(SkinUtils.getColor(context, R.color.feed_detail_bottom_action));
        }
        /**
         * Gives the row wrap-content height, makes the root visible and sets the tips text.
         */
        public void setupForTips(){
            ViewGroup.LayoutParams params = mBinding.root.getLayoutParams();
            if(params != null){
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mBinding.root.setLayoutParams(params);
            }
            mBinding.root.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(context.getResources().getString(R.string.app_role_image_tips_text));
        }
        /**
         * Same 10dp bar as the top spacer, but with the bgColorListRoundCard background.
         */
        public void setupForBottomSpace(){
            ViewGroup.LayoutParams params = mBinding.root.getLayoutParams();
            if(params != null){
                params.height = ScreenUtil.dip2px(10);
                mBinding.root.setLayoutParams(params);
            }
            mBinding.icon.setVisibility(View.GONE);
            mBinding.tvTitle.setVisibility(View.GONE);
            mBinding.root.setBackgroundColor(SkinUtils.getColor(context, R.color.bgColorListRoundCard));
        }
    }


}

/*
 * Shows one sticker category as a list of at most two rows: a header row with cover, name,
 * description and an add/use button, then one row holding a nested four-column grid of the
 * category's stickers. setData rebuilds those rows from a StickerCategory, and the delegate picks
 * the holder for each row by its type. The header button's label also serves as its state. Tapping
 * "use" posts events that select the category. Tapping "add" sends the user's id list, with this
 * id in front, to the repository and sets the label from the result. mActivity is the lifecycle
 * owner for that result and the page for logging, and mVisitLocation is passed into every click
 * log.
 */
package com.netease.gl.business.sticker.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.log.StickerLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemStickerDetailsHeaderBinding;
import com.netease.gl.im.databinding.ItemStickerDetailsListBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.EmotionTabSelectEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.v2.StickerManagerNew;

import java.util.ArrayList;
import java.util.List;

public class StickerDetailsAdapter extends AdvancedAdapter {

    /**
     * Row types for the outer list; only TYPE_HEADER is tested when holders are created.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_STICKER = 2;

    private GLActivity mActivity;
    private String mVisitLocation;

    public StickerDetailsAdapter(final GLActivity activity){
        mActivity = activity;
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Only the header type is singled out; TYPE_STICKER and any other type get the
                // grid holder.
                if(viewType == TYPE_HEADER){
                    return new StickerHeaderViewHolder(parent);
                }else{
                    return new StickerListViewHolder(parent);
                }
            }
        });
    }

    /**
     * Clears, then adds the header row and, only when the category has stickers, one row carrying
     * the whole sticker list. A category with 10 stickers gives 2 rows, the second holding all 10
     * items. A null category leaves the adapter cleared without calling notifyDataSetChanged.
     */
    public void setData(final StickerCategory category){
        clear();
        if(category != null){
            dataList.add(new BaseViewHolderData(TYPE_HEADER, category));

            if(CollectionUtil.isNoEmpty(category.getStickers())){
                dataList.add(new BaseViewHolderData(TYPE_STICKER, category.getStickers()));
            }
            notifyDataSetChanged();
        }
    }

    public void setVisitLocation(String visitLocation){
        mVisitLocation = visitLocation;
    }

    public class StickerHeaderViewHolder extends BaseViewHolder<StickerCategory>{

        private ItemStickerDetailsHeaderBinding mBinding;

        public StickerHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sticker_details_header);
        }

        @Override
        public void findViews() {
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindViewHolder(StickerCategory category, List<Object> payloads) {
            GLImageLoader.build(mBinding.ivStickerIcon)
                    .displayImage(category.getCover())
                    .into(mBinding.ivStickerIcon);

            mBinding.tvStickerName.setText(category.getName());
            mBinding.tvStickerDesc.setText(category.getDesc());
            boolean isUsed = false;
            // The category counts as used when the current category's id string list contains this
            // category's id. An empty list leaves isUsed false, so the button offers "add".
            if(!CollectionUtil.isEmpty(StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString()) &&
                    StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString().contains(category.getId())){
                isUsed = true;
            }
            mBinding.tvAddSticker.setText(AppProfile.getContext().getString(isUsed?R.string.use_sticker:R.string.add_sticker));
            mBinding.tvAddSticker.setOnClickListener(v -> {
                // The shown text is the button's state. While an add is pending the text is blank
                // and the button is not clickable, so a tap can only be "use" or "add".
                if(TextUtils.equals(mBinding.tvAddSticker.getText(), AppProfile.getContext().getString(R.string.use_sticker))){
                    EventbusUtil.post(new StickerUseEvent(category));
                    EventbusUtil.post(new EmotionTabSelectEvent(category.getId()));
                    StickerLogHelper.getInstance().clkEmoticonUseButton(PageUtils.findPageId(mActivity), mVisitLocation, category.getId(), category.getName());
                } else{
                    // With no user info repository the "add" tap does nothing: no spinner, no
                    // request, no log.
                    if(RepoHelper.getUInfoRepo() != null) {
                        List<String> idList = StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString();
                        if(CollectionUtil.isEmpty(idList)){
                            idList = new ArrayList<>();
                        }
                        // Works on a copy, so the manager's list is not changed by this tap, and
                        // puts the new id first. ["a","b"] plus "c" becomes ["c","a","b"].
                        List<String> newIdList = new ArrayList<>(idList);
                        newIdList.add(0, category.getId());
                        // A rotating spinner, a blank label and a disabled button mark the request
                        // as pending until the result arrives.
                        mBinding.ivLoading.setVisibility(View.VISIBLE);
                        Animation makeInAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_stciker_adding);
                        mBinding.ivLoading.startAnimation(makeInAnimation);
                        mBinding.tvAddSticker.setText("");
                        mBinding.tvAddSticker.setClickable(false);
                        // Observed with the activity as lifecycle owner. The callback stops the
                        // spinner and re-enables the button. It shows "use" only when the result
                        // is non-null and successful; otherwise it shows a toast and puts back
                        // "add".
                        RepoHelper.getUInfoRepo().updateEmoticonList(newIdList).observe(mActivity, (UpdateEmoticonListProto result) -> {
                            if(mBinding.ivLoading.getAnimation() != null) {
                                mBinding.ivLoading.clearAnimation();
                            }
                            mBinding.ivLoading.setVisibility(View.GONE);
                            mBinding.tvAddSticker.setClickable(true);
                            if(result != null && result.getResult().isSuccess()){
                                mBinding.tvAddSticker.setText(AppProfile.getContext().getString(R.string.use_sticker));
                            } else {
                                ToastUtil.showToast(itemView.getContext(), R.string.biz_error);
                                mBinding.tvAddSticker.setText(AppProfile.getContext().getString(R.string.add_sticker));
                            }
                        });
                        // The add click is logged when the request is sent, whatever the result
                        // turns out to be.
                        StickerLogHelper.getInstance().clkEmoticonAddButton(PageUtils.findPageId(mActivity), mVisitLocation, category.getId(), category.getName());
                    }
                }
            });

        }
    }

    /**
     * One row that holds the whole sticker list in an inner RecyclerView grid, so the outer list
     * scrolls it as a single item.
     */
    public class StickerListViewHolder extends BaseViewHolder<List<StickerItem>>{

        public static final int COLUMN_COUNT = 4; //一行4个
        private ItemStickerDetailsListBinding mBinding;

        public StickerListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sticker_details_list);
        }

        @Override
        public void findViews() {
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindViewHolder(List<StickerItem> stickerItems, List<Object> payloads) {
            // Each bind builds a new grid layout manager and a new inner adapter, then hands over
            // the items.
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), COLUMN_COUNT));
            StickerDetailsListAdapter adapter = new StickerDetailsListAdapter();
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setDataList(stickerItems);
            mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    //第一行加顶部间距
                    if(parent.getChildLayoutPosition(view) < COLUMN_COUNT){
                        outRect.top = DisplayUtil.dip2px(itemView.getContext(), 20);
                    }
                }
            });
            mBinding.recyclerView.setFocusableInTouchMode(false);
            mBinding.recyclerView.requestFocus();
        }
    }

}

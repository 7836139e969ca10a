/*
 * Backs a RecyclerView list of sticker categories that switches between a browse mode and an edit
 * mode. setDataList wraps each StickerCategory as a TYPE_NORMAL row, and the view holder binds its
 * name and cover. In edit mode each row shows a checkbox whose changes update the adapter-wide
 * mSelectedStickers id list and report it through StickerSelectedCallback. A long press on the
 * action area hands the row to the injected ItemTouchHelper for dragging, and the drag hooks
 * resize the row and forward onItemSelected and onItemClear to the callback. In browse mode a tap
 * opens StickerDetailsActivity for that category, and getDataList reads the categories back in
 * adapter order.
 */
package com.netease.gl.business.sticker.activity;

import android.annotation.SuppressLint;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemStickyCategoryManagerBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryManagerAdapter extends AdvancedAdapter {

    private static final int TYPE_NORMAL = 1;

    /**
     * Ids of checked categories, shared by every row holder; emptied by setDataList and whenever a
     * row binds outside edit mode.
     */
    private List<String> mSelectedStickers = new ArrayList<>();
    private StickerSelectedCallback mCallback;
    private boolean mIsEditMode;
    /**
     * Supplied by the constructor; a row's long press calls startDrag on it, so it must be
     * non-null whenever edit mode is on.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Passed through to StickerDetailsActivity when a row is tapped outside edit mode.
     */
    private String mVisitLocation;

    /**
     * Rebinding every row is what applies the mode: bind shows or hides the checkbox and the
     * long-press drag, and leaving edit mode empties the selection as the rows bind.
     */
    public void changeEditMode(final boolean isEditMode) {
        mIsEditMode = isEditMode;
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list by casting each row's payload back to StickerCategory, which holds
     * because setDataList only ever adds categories; the order follows dataList.
     */
    public List<StickerCategory> getDataList() {
        List<StickerCategory> list = new ArrayList<>();
        for (BaseViewHolderData data : dataList) {
            list.add((StickerCategory) data.getData());
        }
        return list;
    }

    public StickerCategoryManagerAdapter(ItemTouchHelper itemTouchHelper) {
        // Every view type gets a StickerCategoryViewHolder, and only TYPE_NORMAL is ever added.
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new StickerCategoryViewHolder(parent);
            }
        });
        mItemTouchHelper = itemTouchHelper;
    }

    public void setCallback(StickerSelectedCallback callback) {
        mCallback = callback;
    }

    public void setDataList(List<StickerCategory> list) {
        // Old rows and any selected ids are dropped first, so a null or empty list leaves an empty
        // adapter with no selection.
        clear();
        mSelectedStickers.clear();
        if (CollectionUtil.isNoEmpty(list)) {
            for (StickerCategory category : list) {
                add(TYPE_NORMAL, category);
            }
        }
        notifyDataSetChanged();
    }

    public void setVisitLocation(String visitLocation) {
        mVisitLocation = visitLocation;
    }

    public interface StickerSelectedCallback {

        void onStickerSelected(List<String> ids);

        void onItemSelected();

        void onItemClear();
    }

    public class StickerCategoryViewHolder extends BaseViewHolder implements ItemTouchHelperViewHolder {

        private ItemStickyCategoryManagerBinding mBinding;

        public StickerCategoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sticky_category_manager);
        }

        @Override
        public void findViews() {
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onItemSelected() {
            if (mCallback != null) {
                mCallback.onItemSelected();
            }
            // Drag start enlarges the row from 50 to 60 and swaps in the drag background;
            // onItemClear restores both.
            setItemViewHeight(60, R.drawable.bg_item_sticker_drag);
        }

        @Override
        public void onItemClear() {
            if (mCallback != null) {
                mCallback.onItemClear();
            }
            setItemViewHeight(50, R.drawable.se_sticker_manager_item);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onBindViewHolder(Object data, List payloads) {
            onBindViewHolder((StickerCategory) data, payloads);
        }

        @SuppressLint("MissingPermission")
        public void onBindViewHolder(StickerCategory category, List<Object> payloads) {
            mBinding.tvSticker.setText(category.getName());
            GLImageLoader.build(mBinding.ivSticker)
                    .displayImage(category.getCover())
                    .into(mBinding.ivSticker);

            if (mIsEditMode) {
                mBinding.ivAction.setImageResource(R.drawable.ic_my_sticker_sort);
                // Long press on the action area starts dragging the item and gives haptic feedback
                mBinding.layoutAction.setOnLongClickListener(view -> {
                    mItemTouchHelper.startDrag(this);
                    try {
                        // The service name comes from Util.d; any failure while getting the
                        // service or vibrating is caught, so the long press still ends as handled.
                        Vibrator vibrator = (Vibrator) itemView.getContext().getSystemService(Util.d(""));
                        vibrator.vibrate(100);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // Returning true marks the long press as handled.
                    return true;
                });
                // The previous listener is detached first because a recycled holder still carries
                // the lambda of its old category, and setChecked would otherwise fire it and add
                // or remove that category's id.
                mBinding.cbCheck.setOnCheckedChangeListener(null);
                // Checked state is read from the shared id list rather than kept in the view, so
                // it survives recycling and scrolling.
                mBinding.cbCheck.setChecked(mSelectedStickers.contains(category.getId()));
                mBinding.cbCheck.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivAction.setImageResource(R.drawable.ic_action_arrow);
                mBinding.layoutAction.setOnLongClickListener(null);
                mBinding.cbCheck.setVisibility(View.GONE);
                // Any bind in browse mode wipes the whole selection, not just this row's id.
                mSelectedStickers.clear();
            }

            // Installed in both modes, but the checkbox is visible and toggled by a row tap only
            // in edit mode; the callback receives the adapter's own list, so it also sees later
            // changes.
            mBinding.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ViewClickTracker.trackClick(buttonView);
                if (isChecked) {
                    mSelectedStickers.add(category.getId());
                } else {
                    mSelectedStickers.remove(category.getId());
                }
                if (mCallback != null) {
                    mCallback.onStickerSelected(mSelectedStickers);
                }
            });
            itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (mIsEditMode) {
                    // Toggling routes through the checkbox listener above, so a row tap and a
                    // direct check update the selection the same way.
                    mBinding.cbCheck.setChecked(!mBinding.cbCheck.isChecked());
                } else {
                    StickerDetailsActivity.start(itemView.getContext(), category.getId(), mVisitLocation);
                }
            });
        }

        /**
         * The height is a dp value passed through DisplayUtil.dip2px with the app context; any
         * exception is printed and ignored.
         */
        private void setItemViewHeight(int height, int backgroundRes) {
            try {
                ViewGroup.LayoutParams params = mBinding.root.getLayoutParams();
                params.height = DisplayUtil.dip2px(AppProfile.getContext(), height);
                mBinding.root.setLayoutParams(params);
                mBinding.root.setBackgroundResource(backgroundRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

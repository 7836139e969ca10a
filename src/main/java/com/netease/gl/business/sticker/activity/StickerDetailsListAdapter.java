/*
 * Supplies the nested sticker grid, one cell per StickerItem showing its thumbnail and name.
 * Long-pressing a cell vibrates and opens a popup above it with the full sticker image. Lifting or
 * cancelling the touch closes it. The holder keeps the popup in a field, because the long-press
 * listener opens it and the separate touch listener dismisses it.
 */
package com.netease.gl.business.sticker.activity;

import android.annotation.SuppressLint;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemStickerDetailsStickerBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.view.StickerImageView;
import com.netease.xcrash.Util;

import java.util.List;

public class StickerDetailsListAdapter extends AdvancedAdapter {

    /**
     * The only row type; the delegate ignores viewType and always builds a StickerViewHolder.
     */
    private static final int TYPE_NORMAL = 1;

    public StickerDetailsListAdapter(){
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new StickerViewHolder(parent);
            }
        });
    }

    /**
     * Adds one row per item. notifyDataSetChanged runs even when the list is empty, so the grid is
     * emptied rather than left stale.
     */
    public void setDataList(List<StickerItem> stickerItems){
        clear();
        if(CollectionUtil.isNoEmpty(stickerItems)){
            for(StickerItem item : stickerItems) {
                dataList.add(new BaseViewHolderData(TYPE_NORMAL, item));
            }
        }
        notifyDataSetChanged();
    }

    public class StickerViewHolder extends BaseViewHolder<StickerItem>{

        private ItemStickerDetailsStickerBinding mBinding;
        private SafePopupWindow mPreviewPopupWindow;
        private View mPreviewView;

        public StickerViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sticker_details_sticker);
        }

        @Override
        public void findViews() {
            mBinding = DataBindingUtil.bind(itemView);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onBindViewHolder(StickerItem stickerItem, List<Object> payloads) {
            // Uses the full image URL when the thumbnail is empty.
            GLImageLoader.build(mBinding.ivStickerIcon)
                    .displayImage(TextUtils.isEmpty(stickerItem.getThumbnail())?stickerItem.getUrl():stickerItem.getThumbnail())
                    .into(mBinding.ivStickerIcon);

            mBinding.tvStickerName.setText(stickerItem.getName());
            // Returning true consumes the long press, so no click follows it. The vibration sits
            // in a catch of Throwable, so a missing or failing vibrator only prints a stack trace
            // and the preview stays open.
            mBinding.root.setOnLongClickListener(view -> {
                showPreview(stickerItem);
                try {
                    Vibrator vibrator = (Vibrator) itemView.getContext().getSystemService(Util.d(""));
                    vibrator.vibrate(100);
                }catch (Throwable e){
                    e.printStackTrace();
                }
                return true;
            });
            // Returns false so the view's own press and long-press handling still get every event.
            // On up or cancel it closes any open preview and lets parents intercept touches again.
            mBinding.root.setOnTouchListener((view, motionEvent) -> {
                int action = motionEvent.getAction();
                if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
                    if(mPreviewPopupWindow != null){
                        mPreviewPopupWindow.dismiss();
                    }
                    mBinding.root.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }

        private void showPreview(StickerItem stickerItem){
            // Keeps the scrolling parents from taking over the gesture while the preview is open,
            // so the release reaches this cell's touch listener.
            mBinding.root.requestDisallowInterceptTouchEvent(true);
            // A new popup is built on each long press and replaces the one held in the field.
            mPreviewView = LayoutInflater.from(context).inflate(R.layout.layout_details_emoticon_preivew, null);
            mPreviewPopupWindow = new SafePopupWindow(mPreviewView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout layout = mPreviewView.findViewById(R.id.emoticon_bg_layout);

            int xoff;
            // Column of the cell in a 4-column grid. Column 0 uses the left bubble shifted 4dp,
            // column 3 the right bubble shifted 54dp, and columns 1–2 the centre bubble shifted
            // half the icon width. Adapter position 7 gives column 3.
            int position = getAdapterPosition() % 4;
            if(position == 0){
                layout.setBackgroundResource(com.netease.share.sticker.R.drawable.emoticon_bg_left);
                xoff = -DisplayUtil.dip2px(AppProfile.getContext(), 4);
            } else if(position == 3){
                layout.setBackgroundResource(com.netease.share.sticker.R.drawable.emoticon_bg_right);
                xoff = -DisplayUtil.dip2px(AppProfile.getContext(), 54);
            } else {
                layout.setBackgroundResource(com.netease.share.sticker.R.drawable.emoticon_bg_center);
                xoff = -(mBinding.ivStickerIcon.getWidth() / 2);
            }

            // Dropping down from the icon and then moving up by its height plus 123dp places the
            // popup above the icon.
            mPreviewPopupWindow.showAsDropDown(mBinding.ivStickerIcon, xoff, -mBinding.ivStickerIcon.getHeight() - DisplayUtil.dip2px(AppProfile.getContext(), 123), Gravity.TOP | Gravity.START);
            StickerImageView image = mPreviewView.findViewById(R.id.sticker_base_iamge_view);
            // The preview loads the full URL even when a thumbnail exists.
            image.loadImage(stickerItem.getUrl());
        }
    }
}

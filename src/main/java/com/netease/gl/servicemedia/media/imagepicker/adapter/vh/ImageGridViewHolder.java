/*
 * Binds a SectionModel image or video into a picker grid cell and adds or removes it from the
 * shared PickerSetting selection. Checking the box first validates the item and may refuse an
 * oversized original; an accepted add is also logged. Binding reloads the thumbnail unless this
 * same model object was already loaded successfully. In multi mode only, binding also shows a gif
 * tag, greys out items that can't be picked, and shows the item's 1-based selection order.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.imagepicker.holder.MediaGridViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionModel;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import java.util.List;

public class ImageGridViewHolder extends MediaGridViewHolder {

    /**
     * Compared by reference, so a different model object with equal content still counts as a new
     * item.
     */
    private SectionModel currentData;
    /**
     * Written from the Glide listener callbacks; together with currentData it decides whether a
     * rebind may skip the load.
     */
    private boolean isLoadPictureSuccess = false;

    public ImageGridViewHolder(final ViewGroup parent, AdvancedAdapter adapter, @NonNull PickerSetting pickerSetting) {
        super(parent, adapter, pickerSetting);
    }

    @Override
    public void findViews() {
        super.findViews();
        // By the time this listener runs the checkbox has already toggled, so isChecked reports
        // the new state the user asked for.
        cbCheck.setOnClickListener(v -> {
            if (model == null) {
                return;
            }
            if (cbCheck.isChecked()) {
                Context context = cbCheck.getContext();
                // A non-empty tip means the item may not be selected; the box is unchecked again
                // so the UI and the selection stay in step.
                String error = pickerSetting.getSelectErrorTip(model.getImage());
                if (!TextUtils.isEmpty(error)) {
                    showWarning(context, error);
                    cbCheck.setChecked(false);
                    return;
                }
            }
            // Applies only to images being checked while the original option is on; when the size
            // check returns true, the check is undone and nothing is added. Here context is the
            // holder's field, since the local declared above exists only inside the earlier block.
            if (model.getImage() != null && !model.getImage().isVideo() && pickerSetting.getPickerOption().isShowOriginal() && cbCheck.isChecked() && ImageSizeLimitUtil.showDialogIfImageTooLarge(model.getImage().getPath(), context)) {
                cbCheck.setChecked(false);
            } else if (cbCheck.isChecked()) {
                pickerSetting.addSelectedMediaItem(model.getImage());
                List<Fragment> list = ActivityUtils.getCurrentVisiblePageItem(context);
                // With no visible fragment the previous page id is logged as an empty string.
                String prePage = list != null && !list.isEmpty() ? PageUtils.findPageId(list.get(0)) : "";
                Sdks.compFeedSdk.postLogHelper().clkPubMaterialAdd(prePage, Util.d(""), Util.d(""));
            } else {
                pickerSetting.removeSelectedMediaItem(model.getImage(), -1);
            }
        });
    }

    @Override
    public void onBindViewHolder(SectionModel itemData, List<Object> payload) {
        super.onBindViewHolder(itemData, payload);
        YixinImage item = itemData.getImage();
        timeMask.setVisibility(View.GONE);
        // Example: binding model A twice, with A's first load finished, skips the load; binding B
        // after A reloads.
        boolean isSameItem = currentData == itemData;
        currentData = itemData;
        if (isSameItem && isLoadPictureSuccess) {
            //同一条目已加载成功，无需重新加载
        } else {
            // The flag is reset before loading so that a pending or failed load is retried on the
            // next bind.
            isLoadPictureSuccess = false;
            GLImageLoader.build(ivThumb).options().setPlaceHolder(R.drawable.avatar_default_head).setRequestListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    isLoadPictureSuccess = true;
                    // Returning false lets Glide go on to place the resource into the target, so
                    // the listener only records the outcome.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    isLoadPictureSuccess = false;
                    return false;
                }
            }).load(item.getMediaUri()).setAsBitmap().into(ivThumb);
        }
        if (pickerSetting.getPickerOption().isMultiMode()) {
            //gif标签显示
            if (TextUtils.equals(item.getMimeType(), Util.d(""))) {
                gifTagIv.setVisibility(View.VISIBLE);
            } else {
                gifTagIv.setVisibility(View.GONE);
            }

            // A video is selectable only if its duration is at least the configured minimum; for
            // example, 2000 against a minimum of 3000 is not selectable, even when there is no
            // error tip.
            boolean isSelectable = TextUtils.isEmpty(pickerSetting.getSelectErrorTip(item)) && (!item.isVideo() || item.getDuration() >= pickerSetting.getPickerOption().getMinVideoDuration());
            // Items that are already selected are never greyed out, so they can still be
            // unchecked.
            if (!pickerSetting.isSelected(item) && !isSelectable) {
                showCantSelectStyle();
            } else {
                mask.setVisibility(View.GONE);
                // The background color is reset as well because showCantSelectStyle may have
                // changed it on this recycled holder.
                mask.setBackgroundColor(mask
                        .getResources().getColor(R.color.image_item_view_holder_mask_bg));
            }

            //显示选中次序
            int selectedIndex = pickerSetting.getSelectedIndex(item);
            // A stored index of 0 shows "1"; the order number is hidden when repeated adding is
            // allowed.
            if (selectedIndex > -1 && !pickerSetting.getPickerOption().isAddedRepeated()) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf(selectedIndex + 1));
            } else {
                indexTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Covers the cell with the semi-transparent color resource that marks an item as not
     * selectable.
     */
    public void showCantSelectStyle() {
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(mask.getResources().getColor(R.color.white_alpha_70));
    }
}

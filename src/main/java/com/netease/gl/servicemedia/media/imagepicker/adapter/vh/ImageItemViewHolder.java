/*
 * Binds one grid cell of the image picker and turns taps on its checkbox into selection changes on
 * the shared ImagePicker. When the checkbox becomes checked, the click handler first asks the
 * picker whether the item may be chosen, then checks the file size, and unchecks the box again if
 * either check refuses. A passed check adds the item and sends a report through the launcher's
 * router listener, while unchecking removes the item. Binding loads the thumbnail and remembers
 * whether the last load succeeded, so rebinding the same model does not reload it. In multi-select
 * mode, binding also sets the GIF tag, the can't-select mask and the 1-based selection number.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.imagepicker.holder.MediaItemViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionModel;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.gl.servicemedia.MediaRouterListener;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.xcrash.Util;

import java.util.List;

public class ImageItemViewHolder extends MediaItemViewHolder {
    /**
     * Set by the Glide listener and stays false after a failed load, so the next bind of the same
     * model tries the load again.
     */
    private boolean isLoadPictureSuccess = false;
    /**
     * Size limit passed to ImageSizeLimitUtil; zero or less turns the size check off unless the
     * picker is in origin mode.
     */
    private int mSizeLimit;
    /**
     * Last model bound, compared by reference in onBindViewHolder to tell a rebind of the same
     * item from a new one.
     */
    private SectionModel currentData;

    public ImageItemViewHolder(ViewGroup parent, ImagePicker imagePicker, ImagePickerOption imagePickerOption, AdvancedAdapter adapter,
                               boolean insertFooter, int sizeLimit) {
        super(parent, imagePicker, imagePickerOption, adapter, insertFooter);
        mSizeLimit = sizeLimit;
    }

    @Override
    public void findViews() {
        super.findViews();
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before any model is bound has nothing to select, so it is ignored.
                if (model == null) {
                    return;
                }

                // 选中之前校验是否可选
                if (cbCheck.isChecked()) {
                    Context context = cbCheck.getContext();
                    String reason = imagePicker.isSelectEnable(context, model.getImage(), imagePickerOption);
                    // A non-empty result is the refusal message; the checkbox has already toggled
                    // on, so it is set back off and nothing is selected.
                    if (!TextUtils.isEmpty(reason)) {
                        imagePicker.showWarning(context, reason);
                        cbCheck.setChecked(false);
                        return;
                    }
                }

                // 图片大小校验
                if (model.getImage() != null && !model.getImage().isVideo() && (imagePicker.isOrigin() || mSizeLimit > 0) && cbCheck.isChecked()) {
                    // Only checked non-video items are size-checked, and only in origin mode or
                    // with a positive limit; when the dialog is shown the checkbox is reverted and
                    // the item is not added.
                    if (ImageSizeLimitUtil.showDialogIfImageTooLarge(model.getImage().getPath(), context, mSizeLimit)) {
                        cbCheck.setChecked(false);
                        return;
                    }
                }

                // At this point the checkbox state is the accepted choice: checked adds the image
                // to the picker's selection, unchecked removes it.
                if (cbCheck.isChecked()) {
                    imagePicker.addSelectedImageItem(model.getImage());
                    String pageParam;
                    // The page parameter for the report comes from the context when the context is
                    // a PageItem.
                    if (context instanceof PageItem) {
                        pageParam = PageUtils.getPageParam((PageItem) context);
                    } else {
                        pageParam = Util.d("");
                    }
                    // The report is sent only when the launcher has a router listener set.
                    if (ImagePickerLauncher.getInstance().getMediaRouterListener() != null) {
                        MediaRouterListener mediaRouterListener = ImagePickerLauncher.getInstance().getMediaRouterListener();
                        mediaRouterListener.dataReport(Util.d(""), new Pair<>(Util.d(""), pageParam), new Pair<>(Util.d(""), Util.d("")), new Pair<>(Util.d(""), Util.d("")));
                    }
                } else {
                    imagePicker.delSelectedImageItem(model.getImage(), -1);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SectionModel data, List<Object> payloads) {
        super.onBindViewHolder(data, payloads);
        // Without options, nothing beyond the base class binding is done.
        if (imagePickerOption == null) {
            return;
        }
        final YixinImage media = data.getImage();
        timeMask.setVisibility(View.GONE);

        boolean isSameData = this.currentData == data;
        this.currentData = data;

        // Reload unless this is the same model object and its last load succeeded; rebinding the
        // same item after a success keeps the current image, while a new item or an earlier
        // failure starts a fresh load.
        if (!isSameData || !isLoadPictureSuccess) {
            isLoadPictureSuccess = false;
            GLImageLoader.build(ivThumb)
                    .options()
                    .setPlaceHolder(R.drawable.avatar_default_head)
                    .setRequestListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            isLoadPictureSuccess = false;
                            if (e != null) {
                                e.printStackTrace();
                            }
                            // Returning false from either callback lets Glide carry on with its
                            // default handling of the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            isLoadPictureSuccess = true;
                            return false;
                        }
                    })
                    .load(media.getMediaUri())
                    .setAsBitmap()
                    .into(ivThumb);
        }

        if (imagePickerOption.isMultiMode()) {
            // GIF 标识
            if (TextUtils.equals(media.getMimeType(), Util.d(""))) {
                gifTagIv.setVisibility(View.VISIBLE);
            } else {
                gifTagIv.setVisibility(View.GONE);
            }


            // An item is selectable when the picker gives no refusal reason and, for a video, its
            // duration is at least the option's minimum; with a minimum of 3000, a video of
            // duration 2000 is not selectable.
            boolean isSelectEnable = TextUtils.isEmpty(imagePicker.isSelectEnable(context, media, imagePickerOption))
                    && ((!media.isVideo()) || (media.isVideo() && media.getDuration() >= imagePickerOption.getMinVideoDuration()));

            // An item that is already selected is never masked, even when a new selection of it
            // would be refused.
            if (imagePicker.isSelect(media) || isSelectEnable) {
                mask.setVisibility(View.GONE);
                mask.setBackgroundColor(mask.getResources().getColor(R.color.image_item_view_holder_mask_bg));
            } else {
                showCantSelectStyle();
            }

            int currentSelectionIndex = imagePicker.getSelectionIndex(media);
            // The selection index is 0-based and shown 1-based, so index 0 displays 1; -1 means
            // not selected, and the number is also hidden while addAgainStyle is set.
            if (currentSelectionIndex > -1 && !addAgainStyle) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf((currentSelectionIndex + 1)));
            } else {
                indexTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the mask with the semi-transparent white background used for items that cannot be
     * chosen.
     */
    public void showCantSelectStyle() {
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(mask.getResources().getColor(R.color.white_alpha_70));
    }
}

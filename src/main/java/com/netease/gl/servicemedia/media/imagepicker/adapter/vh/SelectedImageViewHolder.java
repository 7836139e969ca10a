/*
 * Binds one thumbnail in the strip of chosen images under the preview screen, reading all of its
 * state from the shared ImagePicker. Each bind loads the image and, in preview type 1, masks the
 * item when it is no longer in the selected list. It then outlines the item when it equals the
 * selected image at the picker's current preview index, and shows the time overlay only for
 * videos.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;

import java.util.List;

/**
 * 用于预览界面下方已选择图片的 Holder
 */
public class SelectedImageViewHolder extends BaseViewHolder<YixinImage> {

    private ImageView imageIv;
    private View maskV;
    private View shapeV;
    private TextView videoTime;
    /**
     * Shared picker whose selection list and preview index drive each bind.
     */
    private ImagePicker imagePicker;
    private ImagePickerOption imagePickerOption;

    public SelectedImageViewHolder(ViewGroup parent, ImagePicker imagePicker, ImagePickerOption imagePickerOption) {
        super(parent, R.layout.item_selected_image);
        this.imagePicker = imagePicker;
        this.imagePickerOption = imagePickerOption;
    }

    @Override
    public void findViews() {
        imageIv = (ImageView) itemView.findViewById(R.id.iv_image);
        maskV = itemView.findViewById(R.id.v_mask);
        shapeV = itemView.findViewById(R.id.v_shape);
        videoTime = itemView.findViewById(R.id.time_mask);
    }

    @Override
    public void onBindViewHolder(YixinImage data, List<Object> payloads) {
        GLImageLoader.build(imageIv).options().load(data.getMediaUri()).into(imageIv);
        // The mask is updated only in preview type 1; in other types it keeps the visibility it
        // already had.
        if (imagePicker.getPreViewType() == 1) {
            boolean isSelected = imagePicker.isSelect(data);
            maskV.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        }

        int pos = imagePicker.getIndexOfPreviewInSelectedList();
        // The index is checked against the list size before lookup: with three selected images, an
        // index of -1 or 3 hides the outline instead of throwing.
        if (pos > -1 && pos < imagePicker.getSelectedImages().size()) {
            YixinMedia current = imagePicker.getSelectedImages().get(pos);
            // The comparison uses equals, so an equal but distinct object also gets the outline.
            if (current.equals(data)) {
                shapeV.setVisibility(View.VISIBLE);
            } else {
                shapeV.setVisibility(View.GONE);
            }
        } else {
            shapeV.setVisibility(View.GONE);
        }

        videoTime.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
    }
}

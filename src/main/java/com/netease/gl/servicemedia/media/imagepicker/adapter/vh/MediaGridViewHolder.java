/*
 * Abstract base for the media tiles of the picker grid. The layout is chosen at construction: a
 * variant with a re-pick area when the option allows adding an item again. findViews wires the
 * thumbnail and add-again clicks. onBindViewHolder stores the SectionModel, registers a listener
 * so model changes refresh this row through the adapter, and, in multi-select mode, shows the
 * selection state. Both methods are @CallSuper, so subclasses must call them.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;

import java.util.List;

public abstract class MediaGridViewHolder extends BaseViewHolder {
    View mask;
    SuperCheckBox cbCheck;
    TextView indexTv;
    ImageView ivThumb;
    View addAgain;
    ImageView gifTagIv;
    TextView timeMask;

    protected SectionModel model;
    private final AdvancedAdapter adapter;
    protected final PickerSetting pickerSetting;

    MediaGridViewHolder(ViewGroup parent, AdvancedAdapter adapter, @NonNull PickerSetting pickerSetting) {
        // The layout is fixed once per holder by isAddedRepeated and is not re-checked on bind.
        super(parent, pickerSetting.getPickerOption().isAddedRepeated() ? R.layout.item_image_list_layout_with_repick : R.layout.item_image_list_layout);
        this.adapter = adapter;
        this.pickerSetting = pickerSetting;
    }

    @CallSuper
    @Override
    public void findViews() {
        ivThumb = itemView.findViewById(R.id.iv_thumb);
        mask = itemView.findViewById(R.id.mask);
        cbCheck = itemView.findViewById(R.id.cb_check);
        timeMask = itemView.findViewById(R.id.time_mask);
        gifTagIv = itemView.findViewById(R.id.iv_gif_tag);
        indexTv = itemView.findViewById(R.id.tv_index);
        // The mask starts hidden. In multi-select mode, bind sets it from the selection state.
        mask.setVisibility(View.GONE);
        addAgain = itemView.findViewById(R.id.layout_add_again);
        // The add-again view only exists in the re-pick layout, so it is null otherwise.
        if (addAgain != null) {
            addAgain.setOnClickListener(v -> {
                if (cbCheck.isChecked()) {   //加入已选择的数组
                    Context context = cbCheck.getContext();
                    YixinImage image = model.getImage();
                    // A non-empty tip means the image cannot be added. The warning is shown and
                    // the add is skipped.
                    String errorTip = pickerSetting.getSelectErrorTip(image);
                    if (!TextUtils.isEmpty(errorTip)) {
                        showWarning(context, errorTip);
                        return;
                    }
                    pickerSetting.addSelectedMediaItem(image);
                }
            });
        }
        ivThumb.setOnClickListener(v -> {
            // Guards taps made before the first bind has set the model.
            if (model == null) {
                return;
            }
            // Drops rapid repeat taps so the model is not notified twice.
            if (Utils.isFastClick()) {
                return;
            }
            model.notifyClicked(v);
        });
    }

    @CallSuper
    public void onBindViewHolder(SectionModel model, List<Object> payloads) {
        this.model = model;
        // The listener is a per-holder field, so the model's change notices go to whichever row
        // currently shows it.
        model.setListener(listener);
        if (pickerSetting.getPickerOption().isMultiMode()) {
            cbCheck.setVisibility(View.VISIBLE);
            // The checkbox, the mask and the add-again area all follow this one selection state.
            boolean isSelected = pickerSetting.isSelected(model.getImage());
            mask.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            cbCheck.setChecked(isSelected);
            if (addAgain != null) {
                addAgain.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }
        } else {
            cbCheck.setVisibility(View.GONE);
        }
    }

    @Override
    @CallSuper
    public void onBindViewHolder(Object o, List list) {
        // Bridges the untyped base call. Anything other than a SectionModel throws
        // ClassCastException here.
        onBindViewHolder((SectionModel) o, list);
    }

    private final SectionModel.Listener listener = new SectionModel.Listener() {
        @Override
        public void onChanged() {
            // NO_POSITION means the holder is not bound to a current adapter item. Skipping it
            // avoids notifying an invalid position.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(pos);
            }
        }
    };


    /**
     * Shows the message in a dialog whose one action dismisses it.
     */
    public void showWarning(Context context, String message) {
        CommonDialog subDialog = new CommonDialog(context);
        subDialog.setContent(message);
        subDialog.hideLeft();
        subDialog.setLeftAction(AppProfile.getContext().getString(R.string.servicemedia_image_picker_i_got_it_), v -> subDialog.dismiss());
        subDialog.show();
    }
}

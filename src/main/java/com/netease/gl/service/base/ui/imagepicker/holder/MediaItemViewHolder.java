/*
 * Abstract picker grid cell that binds a SectionModel and delegates selection rules to a
 * caller-supplied IImagePicker and ImagePickerOption. The caller's addAgainStyle flag picks the
 * layout with the re-pick control. findViews wires the clicks, and onBindViewHolder stores the
 * model and sets the check box, mask and re-pick visibility. When a bound model reports a change,
 * the listener asks the adapter to redraw this holder's position. Both methods are marked
 * CallSuper because the click handlers depend on the fields they set.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.List;

public abstract class MediaItemViewHolder extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivThumb;
    public View mask;
    public SuperCheckBox cbCheck;
    public TextView timeMask;
    public ImageView gifTagIv;
    public TextView indexTv;
    public View addAgain;

    public final IImagePicker imagePicker;
    public final ImagePickerOption imagePickerOption;
    public final AdvancedAdapter adapter;
    protected SectionModel model;

    /**
     * Created once per holder. It ignores NO_POSITION, which getAdapterPosition returns while the
     * holder has no current adapter position.
     */
    private SectionModel.Listener listener = new SectionModel.Listener() {
        @Override
        public void onChanged() {

                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(pos);
                }

        }
    };
    public boolean addAgainStyle;

    public MediaItemViewHolder(ViewGroup parent, IImagePicker imagePicker, ImagePickerOption imagePickerOption, AdvancedAdapter adapter, boolean addAgainStyle) {
        // The layout is fixed at construction by addAgainStyle, which is also kept in a public
        // field; addAgain is null-checked wherever it is used, because a layout may not contain
        // that view.
        super(parent, addAgainStyle ? R.layout.item_image_list_layout_with_repick : R.layout.item_image_list_layout);
        this.imagePickerOption = imagePickerOption;
        this.imagePicker = imagePicker;
        this.adapter = adapter;
        this.addAgainStyle = addAgainStyle;
    }

    @CallSuper
    @Override
    public void findViews() {

            ivThumb = itemView.findViewById(R.id.iv_thumb);
            mask = itemView.findViewById(R.id.mask);
            cbCheck = itemView.findViewById(R.id.cb_check);
            timeMask = (TextView)itemView.findViewById(R.id.time_mask);
            gifTagIv = itemView.findViewById(R.id.iv_gif_tag);
            indexTv = itemView.findViewById(R.id.tv_index);
            // The mask starts hidden; binding shows it only for checked items in multi mode.
            mask.setVisibility(View.GONE);
            addAgain = itemView.findViewById(R.id.layout_add_again);
            if (null != addAgain) {
                addAgain.setOnClickListener(v -> {

                        // Re-picking is offered only for an item that is already checked, adding
                        // it to the selection once more.
                        if (cbCheck.isChecked()) {
                            Context context = cbCheck.getContext();
                            YixinImage item = model.getImage();
                            // A non-empty message from isSelectEnable blocks the add and is shown
                            // through the picker. Only an empty message leads on to the
                            // isSelectValid check.
                            String errorText = imagePicker.isSelectEnable(context, item, imagePickerOption);
                            if (!TextUtils.isEmpty(errorText)) {
                                imagePicker.showWarning(context, errorText);
                            } else {
                                // This second check must also pass before the item is added; when
                                // it fails, nothing is added and this holder shows no message.
                                if (imagePicker.isSelectValid(context, item, imagePickerOption)) {
                                    imagePicker.addSelectedImageItem(item);
                                }
                            }
                        }

                });
            }
            ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps before the first bind find model null and do nothing. There is no
                    // fast-click filter here, so rapid taps each notify the model.
                    if (null != model) {
                        model.notifyClicked(v);
                    }

                }
            });

    }

    public IImagePicker getImagePicker() {
        return imagePicker;
    }

    @CallSuper
    public void onBindViewHolder(SectionModel item, List<Object> payloads) {

            this.model = item;
            // Attaching the holder's listener here ties the newly bound model's change events to
            // this holder's position.
            model.setListener(listener);
            if (imagePickerOption.isMultiMode()) {
                cbCheck.setVisibility(View.VISIBLE);
                // In multi mode the checked state comes from imagePicker.isSelect and drives the
                // check box, the mask and the re-pick view together.
                boolean isChecked = imagePicker.isSelect(item.getImage());
                mask.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cbCheck.setChecked(isChecked);
                if (null != addAgain) {
                    addAgain.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            } else {
                // In single mode only the check box is hidden; the mask and addAgain are left as
                // they were.
                cbCheck.setVisibility(View.GONE);
            }

    }

    @Override
    @CallSuper
    public void onBindViewHolder(Object item, List payloads) {
        // The untyped override from BaseViewHolder casts to SectionModel, so an item of any other
        // type throws ClassCastException.
        onBindViewHolder((SectionModel) item, payloads);
    }

}

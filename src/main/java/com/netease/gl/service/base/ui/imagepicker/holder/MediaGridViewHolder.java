/*
 * Abstract picker grid cell that binds a SectionModel and shows its selection state as recorded by
 * a PickerSetting. The constructor picks a layout with a re-pick control when the picker option
 * allows adding the same item repeatedly. findViews looks up the child views and wires the clicks.
 * onBindViewHolder stores the model, attaches the holder's listener and refreshes the check box,
 * mask and re-pick control. When a bound model reports a change, the listener asks the adapter to
 * redraw this holder's current position. Both methods are marked CallSuper because the click
 * handlers depend on the fields they set.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;

import java.util.List;

public abstract class MediaGridViewHolder extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivThumb;
    public View mask;
    public SuperCheckBox cbCheck;
    public TextView timeMask;
    public ImageView gifTagIv;
    public TextView indexTv;
    public View addAgain;

    protected final PickerSetting pickerSetting;
    protected  SectionModel model;
    private final AdvancedAdapter adapter;
    /**
     * Created once per holder. It skips NO_POSITION, which getAdapterPosition returns while the
     * holder is not attached to a current adapter position.
     */
    private final SectionModel.Listener listener = new SectionModel.Listener() {
        @Override
        public void onChanged() {

                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(pos);
                }

        }
    };

    public MediaGridViewHolder(ViewGroup parent, AdvancedAdapter adapter, @NonNull PickerSetting pickerSetting) {
        // The layout is chosen once, when the holder is created. addAgain is null-checked wherever
        // it is used, because a layout may not contain that view.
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
            timeMask = (TextView)itemView.findViewById(R.id.time_mask);
            gifTagIv = itemView.findViewById(R.id.iv_gif_tag);
            indexTv = itemView.findViewById(R.id.tv_index);
            // The mask starts hidden; binding shows it only for selected items in multi mode.
            mask.setVisibility(View.GONE);
            addAgain = itemView.findViewById(R.id.layout_add_again);
            if (null != addAgain) {
                // A re-pick tap acts only on an already checked item. A non-empty error tip from
                // PickerSetting is shown in a dialog; otherwise the same item is added to the
                // selection again.
                addAgain.setOnClickListener(v -> {

                        if (cbCheck.isChecked()) {
                            Context context = cbCheck.getContext();
                            YixinImage item = model.getImage();
                            String errorText = pickerSetting.getSelectErrorTip(item);
                            if (!TextUtils.isEmpty(errorText)) {
                                showWarning(context, errorText);
                            } else {
                                pickerSetting.addSelectedMediaItem(item);
                            }
                        }

                });
            }
            ivThumb.setOnClickListener(v -> {

                    // Taps are ignored before the first bind, while model is still null, and
                    // whenever Utils.isFastClick reports a rapid repeat.
                    if (null != model && !Utils.isFastClick()) {
                        model.notifyClicked(v);
                    }

            });

    }

    @CallSuper
    public void onBindViewHolder(SectionModel item, List<Object> payloads) {

            this.model = item;
            // Attaching this holder's listener to the newly bound model means that model's later
            // changes redraw this holder's position.
            model.setListener(listener);
            // In single mode only the check box is hidden; the mask and addAgain keep whatever
            // visibility they already had.
            if (pickerSetting.getPickerOption().isMultiMode()) {
                cbCheck.setVisibility(View.VISIBLE);
                boolean isChecked = pickerSetting.isSelected(item.getImage());
                mask.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cbCheck.setChecked(isChecked);
                if (null != addAgain) {
                    addAgain.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            } else {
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

    public void showWarning(Context context, String warning) {

            // Each call builds and shows a new dialog with the warning text and a button, labelled
            // from a string resource, that dismisses it.
            CommonDialog subDialog = new CommonDialog(context);
            subDialog.setContent(warning);
            subDialog.hideLeft();
            subDialog.setLeftAction(AppProfile.getContext().getString(R.string.servicemedia_image_picker_i_got_it_), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    subDialog.dismiss();
                }
            });
            subDialog.show();

    }

}

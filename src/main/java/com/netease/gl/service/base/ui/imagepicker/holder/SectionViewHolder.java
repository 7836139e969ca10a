/*
 * Binds a section header row of the picker: it shows the section key and, in multi-select mode, a
 * choose-all CheckBox that reflects whether every image of the section is selected. Tapping the
 * box either selects as many unselected, selectable images of the section as the picker's
 * remaining quota allows, or deselects them all. Binding registers this holder's listener on the
 * SectionModel. Then notifyChanged from any model of the section triggers notifyItemChanged for
 * this row, and the rebind recomputes the checked state. findViews assigns sectionTitle and
 * chooseAll, so it has to have run before binding.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.modulebase.R;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import tracking.ViewClickTracker;

import java.util.List;

public class SectionViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckBox chooseAll;
    public TextView sectionTitle;
    private final IImagePicker imagePicker;
    private final ImagePickerOption imagePickerOption;

    private final SectionModel.Listener listener = new SectionModel.Listener() {
        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90969,new Class[0],Void.TYPE).isSupported){return;}
            int pos = getAdapterPosition();
            // getAdapterPosition gives -1 when the holder has no current adapter position, in
            // which case there is no row to refresh.
            if (pos != -1) {
                adapter.notifyItemChanged(pos);
            }
        }
    };

    public SectionViewHolder(ViewGroup parent, IImagePicker picker, ImagePickerOption option, AdvancedAdapter adapter) {
        super(parent, R.layout.adapter_image_list_section);
        imagePicker = picker;
        imagePickerOption = option;
        this.adapter = adapter;
    }

    /**
     * Target of notifyItemChanged when the bound section reports a change.
     */
    private final AdvancedAdapter adapter;

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90964,new Class[0],Void.TYPE).isSupported){return;}
        sectionTitle = (TextView) itemView.findViewById(R.id.section_title);
        chooseAll = (CheckBox) itemView.findViewById(R.id.choose_all);
        chooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,90970,new Class[]{View.class},Void.TYPE).isSupported){return;}
                // Clicks before the first bind do nothing.
                if (model == null) return;
                List<YixinMedia> images = model.getImages();
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the state the user just chose.
                if (chooseAll.isChecked()) { // check the item and to add image to selectList
                    if (!imagePicker.isSelectedMaxCount(imagePickerOption)) {
                        // For example, with 5 images, 1 already selected and 2 slots left,
                        // enableSize is 4 and length is 2, so at most two images are added.
                        int enableSize = countSizeOfUnselected(images, imagePicker);
                        int length = Math.min(imagePicker.getSelectImageLeftCount(imagePickerOption), enableSize);
                        boolean allAdd = true;
                        // Walks in list order and skips images already selected. It counts only
                        // images actually added and stops when length is reached or the list ends.
                        for (int i = 0, count = 0; i < images.size() && count < length; i++) {
                            YixinMedia item = images.get(i);
                            if (!imagePicker.isSelect(item)) {
                                // A non-empty string from isSelectEnable means the image cannot be
                                // picked. The image is skipped here and the box is unchecked after
                                // the loop.
                                if (!TextUtils.isEmpty(imagePicker.isSelectEnable(context, item, imagePickerOption))) {
                                    allAdd = false;
                                    continue;
                                }
                                imagePicker.addSelectedImageItem(item);
                                count++;
                            }
                        }
                        // The box stays checked only when isSelectEnable rejected no image before
                        // the loop stopped.
                        if (!allAdd) {
                            chooseAll.setChecked(false);
                            return;
                        }
                    } else {
                        Context context = itemView.getContext();
                        // The picker is already full, so show the option's maximum and undo the
                        // toggle.
                        ToastUtil.showToast(context.getApplicationContext(),context.getString(R.string.choose_max_num,imagePickerOption.getValidSelectMax()));
                        chooseAll.setChecked(false);
                    }
                } else { // delete all the item
                    // Every image of the section is passed to delSelectedImageItem with -1,
                    // whether or not it was selected.
                    for (int i = 0; i < images.size(); i++) {
                        YixinMedia item = images.get(i);
                        imagePicker.delSelectedImageItem(item, -1);
                    }
                }
            }
        });
    }

    /**
     * Last bound section, set only in onBindViewHolder.
     */
    private SectionModel model;

    public void onBindViewHolder(SectionModel item, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{item,payloads},this,changeQuickRedirect,false,90966,new Class[]{SectionModel.class,List.class},Void.TYPE).isSupported){return;}
        model = item;
        // Replaces any earlier listener on this model, so this holder is the one refreshed when
        // the section changes.
        model.setListener(listener);
        sectionTitle.setText(item.getKey());
        if (imagePickerOption.isMultiMode()) {
            chooseAll.setVisibility(View.VISIBLE);
            List<YixinMedia> images = item.getImages();
            // Recomputed on every bind, so refreshes triggered through the listener keep the box
            // in step with the picker's selection.
            chooseAll.setChecked(imagePicker.isSelectAll(images));
        } else {
            // Single-select mode has no choose-all control.
            chooseAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(Object item, List payloads) {
        if (PatchProxy.proxy(new Object[]{item,payloads},this,changeQuickRedirect,false,90967,new Class[]{Object.class,List.class},Void.TYPE).isSupported){return;}
        // Generic entry point for the adapter. The item at this position must be a SectionModel or
        // the cast throws.
        onBindViewHolder((SectionModel) item, payloads);
    }

    private int countSizeOfUnselected(List<YixinMedia> images, IImagePicker imagePicker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{images,imagePicker},this,changeQuickRedirect,false,90965,new Class[]{List.class,IImagePicker.class},Integer.TYPE);
        if (result.isSupported){return ((Integer) result.result).intValue();}
        int current = 0;
        for (YixinMedia image : images) {
            if (imagePicker.isSelect(image)) {
                current++;
            }
        }
        // For example, 5 images with 2 selected gives 3, and an empty list gives 0.
        return images.size() - current;
    }
}

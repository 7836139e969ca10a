/*
 * Renders one video cell of the media picker grid and handles toggling its selection. findViews
 * attaches a checkbox listener that asks pickerSetting for a rejection tip before adding or
 * removing the item. onBindViewHolder loads the thumbnail, writes the duration label, masks cells
 * that cannot be picked and shows the selection order. Both paths read and write the shared
 * pickerSetting selection state, so the index drawn on a later bind reflects earlier checkbox
 * clicks. Apart from the constructor, each method first asks PatchProxy and skips its own body
 * when the result reports supported.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.imagepicker.holder.MediaGridViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionModel;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 视频网格展示SectionViewHolder
 **/

public class VideoGridViewHolder extends MediaGridViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoGridViewHolder(ViewGroup parent, AdvancedAdapter adapter, @NonNull PickerSetting pickerSetting) {
        super(parent, adapter, pickerSetting);
    }

    @Override
    public void findViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115923, new Class[0], Void.TYPE).isSupported) {
            super.findViews();
            // The code treats isChecked() as the state the click is asking for. A null model,
            // meaning a cell not yet bound, makes the click do nothing.
            cbCheck.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 115927, new Class[]{View.class}, Void.TYPE).isSupported && model != null) {
                    // The tip is fetched only when checking. Unchecking never consults it, so a
                    // deselect is always applied.
                    String errorTip = "";
                    if (cbCheck.isChecked()) {
                        errorTip = pickerSetting.getSelectErrorTip(model.getImage());
                    }

                    // A non-empty tip vetoes the selection: the warning is shown, the box is set
                    // back to unchecked and pickerSetting is left untouched.
                    if (cbCheck.isChecked() && !TextUtils.isEmpty(errorTip)) {
                        Context context = cbCheck.getContext();
                        if (!TextUtils.isEmpty(errorTip)) {
                            showWarning(context, errorTip);
                            cbCheck.setChecked(false);
                        }
                    } else {
                        if (cbCheck.isChecked()) {
                            pickerSetting.addSelectedMediaItem(model.getImage());

                            // After a successful add, the page id of the first visible fragment is
                            // sent with a material-add click log. An empty string is sent when
                            // there is no page list or it is empty.
                            List<Fragment> pageList = ActivityUtils.getCurrentVisiblePageItem(this.context);
                            String pageId = pageList != null && !pageList.isEmpty() ? PageUtils.findPageId(pageList.get(0)) : "";
                            Sdks.compFeedSdk.postLogHelper().clkPubMaterialAdd(pageId, Util.d(""), Util.d(""));
                        } else {
                            pickerSetting.removeSelectedMediaItem(model.getImage(), -1);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SectionModel sectionModel, List<Object> list) {
        if (!PatchProxy.proxy(new Object[]{sectionModel, list}, this, changeQuickRedirect, false, 115924, new Class[]{SectionModel.class, List.class}, Void.TYPE).isSupported) {
            super.onBindViewHolder(sectionModel, list);
            YixinImage yixinImage = sectionModel.getImage();

            // Any Throwable from the image loader is caught and printed, so the duration, mask and
            // index below are still updated when the thumbnail fails.
            try {
                GLImageLoader.build(ivThumb)
                        .displayImage(yixinImage.getMediaUri())
                        .into(ivThumb);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            timeMask.setVisibility(View.VISIBLE);
            // getDuration is treated as milliseconds and truncated to whole seconds before
            // formatting; for example, 65500 becomes 65.5f and then 65.
            String duration = TimeUtil.secToTime((int) ((float) yixinImage.getDuration() / 1000.0F));
            timeMask.setText(duration);
            // A cell is pickable only when pickerSetting gives no error tip and, for videos, the
            // duration is at least the configured minimum in the same units; for example, with a
            // minimum of 3000, a 2500 video gets the mask.
            boolean enable = TextUtils.isEmpty(pickerSetting.getSelectErrorTip(yixinImage));
            boolean selectable = !yixinImage.isVideo() || yixinImage.getDuration() >= pickerSetting.getPickerOption().getMinVideoDuration();
            if (enable && selectable) {
                mask.setVisibility(View.GONE);
            } else {
                showCantSelectStyle();
            }

            // Any index above -1 counts as selected and is shown 1-based, so index 0 displays "1".
            // When repeated adds are allowed, the label is not touched for a selected item.
            int findIndex = pickerSetting.getSelectedIndex(yixinImage);
            if (findIndex > -1) {
                if (!pickerSetting.getPickerOption().isAddedRepeated()) {
                    indexTv.setVisibility(View.VISIBLE);
                    indexTv.setText(String.valueOf(findIndex + 1));
                }
            } else {
                indexTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Untyped overload that casts to SectionModel before delegating, so any other item type throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(Object object, List list) {
        if (!PatchProxy.proxy(new Object[]{object, list}, this, changeQuickRedirect, false, 115926, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            onBindViewHolder((SectionModel) object, list);
        }
    }

    /**
     * Covers the cell with the white_alpha_70 colour to mark it unselectable. A later bind of a
     * pickable item hides the mask again.
     */
    public void showCantSelectStyle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115925, new Class[0], Void.TYPE).isSupported) {
            this.mask.setVisibility(View.VISIBLE);
            this.mask.setBackgroundColor(this.mask.getResources().getColor(R.color.white_alpha_70));
        }
    }
}

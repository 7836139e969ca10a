/*
 * Binds one picker cell to a SectionModel and turns taps on its check box into selection changes
 * kept in the shared PickerSetting. findViews adds the check-box listener. A tick is first tested
 * against getSelectErrorTip and, when originals are shown, against the image size check; a
 * rejected tick is undone so the box matches PickerSetting. onBindViewHolder loads the thumbnail
 * and, in multi-select mode, sets the GIF badge, the disabled mask and the selection number from
 * the same PickerSetting. currentData and isLoadPictureSuccess let a rebind of the same model skip
 * a thumbnail that already loaded.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 多选载入的holder
 *
 */

public class ImageGridViewHolder extends MediaGridViewHolder {
    /**
     * PatchProxy reads this hook at the start of each method. When it reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The model bound last. onBindViewHolder compares it by reference to tell a rebind of the same
     * item from a new one.
     */
    private SectionModel currentData;

    /**
     * The Glide listener sets this to true when the thumbnail is ready and to false when it fails.
     * A new request also clears it. Together with currentData it decides whether the image must be
     * requested again.
     */
    private boolean isLoadPictureSuccess = false;

    public ImageGridViewHolder(ViewGroup parent, AdvancedAdapter adapter, @NonNull PickerSetting pickerSetting) {
        super(parent, adapter, pickerSetting);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        // The box has already toggled when this runs, so isChecked gives the new state. Each
        // rejection path unticks it again.
        cbCheck.setOnClickListener(v -> {
            ViewClickTracker.onViewClicked(v);
            // Returns when a patch handles the click or no model is bound, so the later getImage
            // calls are not made on null.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 90921, new Class[]{View.class}, Void.TYPE).isSupported || model == null) {
                return;
            }
            // Only a tick is tested against getSelectErrorTip, so unticking is never blocked. A
            // non-empty tip is shown and the tick is undone before PickerSetting changes.
            if (cbCheck.isChecked()) {
                Context context = cbCheck.getContext();
                String tip = pickerSetting.getSelectErrorTip(model.getImage());
                if(!TextUtils.isEmpty(tip)){
                    showWarning(context, tip);
                    cbCheck.setChecked(false);
                    return;
                }
            }
            // Videos and a null image skip the size check and go straight to add or remove.
            if (model.getImage() == null || model.getImage().isVideo()) {
                if (cbCheck.isChecked()) {
                    pickerSetting.addSelectedMediaItem(model.getImage());
                    // The page id of the first visible fragment becomes the referrer for the add
                    // log. With no visible fragment it stays as the empty literal.
                    List<Fragment> fragmentList = ActivityUtils.getCurrentVisiblePageItem(context);
                    String referrer = "";
                    if (fragmentList != null && !fragmentList.isEmpty()) {
                        referrer = PageUtils.findPageId(fragmentList.get(0));
                    }
                    Sdks.compFeedSdk.postLogHelper().clkPubMaterialAdd(referrer, Util.d(""), Util.d(""));
                } else {
                    pickerSetting.removeSelectedMediaItem(model.getImage(), -1);
                }
                return;
            }
            /*
             * 以下为图片的选择逻辑
             */
            boolean showToolargeDialog = false;
            // The size dialog applies only when original-size display is on and the box was just
            // ticked. If the dialog is shown, the tick is undone and nothing is added.
            if (pickerSetting.getPickerOption().isShowOriginal() && cbCheck.isChecked()) {
                showToolargeDialog = ImageSizeLimitUtil.showDialogIfImageTooLarge(model.getImage().getPath(), context);
            }

            if (showToolargeDialog) {
                cbCheck.setChecked(false);
            } else {
                if (cbCheck.isChecked()) {
                    pickerSetting.addSelectedMediaItem(model.getImage());
                    List<Fragment> fragmentList = ActivityUtils.getCurrentVisiblePageItem(context);
                    String referrer = "";
                    if (fragmentList != null && !fragmentList.isEmpty()) {
                        referrer = PageUtils.findPageId(fragmentList.get(0));
                    }
                    Sdks.compFeedSdk.postLogHelper().clkPubMaterialAdd(referrer, Util.d(""), Util.d(""));
                } else {
                    pickerSetting.removeSelectedMediaItem(model.getImage(), -1);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SectionModel model, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{model, payloads}, this, changeQuickRedirect, false, 90918, new Class[]{SectionModel.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(model, payloads);
        YixinImage data = model.getImage();
        timeMask.setVisibility(View.GONE);
        boolean sameData = currentData == model;
        currentData = model;
        if (!sameData || !isLoadPictureSuccess) {
            // Cleared before the request, so a load still in flight counts as not yet successful.
            isLoadPictureSuccess = false;
            GLImageLoader.build(ivThumb)
                    .options()
                    .setPlaceHolder(R.drawable.avatar_default_head)
                    .setRequestListener(new RequestListener<Drawable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90922, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            isLoadPictureSuccess = false;
                            // Returning false lets Glide go on to update the target itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90923, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            isLoadPictureSuccess = true;
                            // Marks the load done, so a later rebind of the same model skips the
                            // request. Returning false leaves the drawable to Glide's normal
                            // handling.
                            return false;
                        }
                    })
                    .load(data.getMediaUri()).setAsBitmap().into(ivThumb);
        }
        // The badge, mask and index are only updated in multi-select mode. Otherwise this method
        // leaves those views as they are.
        if (pickerSetting.getPickerOption().isMultiMode()) {
            /* show gif logo  */
            if (TextUtils.equals(data.getMimeType(), Util.d(""))) {
                gifTagIv.setVisibility(View.VISIBLE);
            } else {
                gifTagIv.setVisibility(View.GONE);
            }

            // A cell is selectable when getSelectErrorTip returns empty. A video also needs a
            // duration of at least the minimum, so a duration of 2000 against a minimum of 3000
            // makes it unselectable.
            boolean isSelectEnable =  TextUtils.isEmpty(pickerSetting.getSelectErrorTip( data));
            if (data.isVideo()) {
                isSelectEnable = isSelectEnable && (data.getDuration() >= pickerSetting.getPickerOption().getMinVideoDuration());
            }

            // An item that is already selected keeps the clear mask even if it would now fail
            // these checks. The default mask colour is restored here because showCantSelectStyle
            // replaces it.
            if (pickerSetting.isSelected(data) || isSelectEnable) {
                mask.setVisibility(View.GONE);
                mask.setBackgroundColor(mask.getResources().getColor(R.color.image_item_view_holder_mask_bg));
            } else {
                showCantSelectStyle();
            }

            // Values above -1 count as selected, and the badge shows one more than the index, so
            // index 0 shows 1. When repeated adding is allowed, no badge is shown at all.
            int selectedIndex = pickerSetting.getSelectedIndex(data);
            //多选时，如果允许重复添加图片，则不显示角标
            if (selectedIndex > -1 && !pickerSetting.getPickerOption().isAddedRepeated()) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf(selectedIndex + 1));
            } else {
                indexTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Greys out an item that cannot be picked by showing the mask in the white_alpha_70 colour.
     * onBindViewHolder puts the default colour back for selectable items.
     */
    public void showCantSelectStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(mask.getResources().getColor(R.color.white_alpha_70));
    }
}

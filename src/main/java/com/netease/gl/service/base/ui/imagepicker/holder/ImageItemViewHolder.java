/*
 * Binds one picker cell to a SectionModel. Selection rules and state come from the IImagePicker
 * and ImagePickerOption passed to the constructor, and a size limit is given as well. findViews
 * adds the check-box listener. A tick is tested with isSelectEnable and, for images, with the size
 * check when originals are on or a positive limit is set. A rejected tick is undone; an accepted
 * one is added to the picker and reported through the launcher's MediaRouterListener if one is
 * registered. onBindViewHolder reloads the thumbnail only when needed. In multi-select mode it
 * also sets the GIF badge, the disabled mask and the selection number.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.gl.servicemedia.MediaRouterListener;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ImageItemViewHolder extends MediaItemViewHolder {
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
     * Set by the Glide listener: true when the thumbnail is ready, false on failure or when a new
     * request starts.
     */
    private boolean isLoadPictureSuccess = false;
    /**
     * A value above zero turns the size check on even when originals are not chosen. With zero or
     * less, only imagePicker.isOrigin enables the check.
     */
    private int mSizeLimit;

    public ImageItemViewHolder(ViewGroup parent, IImagePicker imagePicker, ImagePickerOption imagePickerOption, AdvancedAdapter adapter, boolean isGrid, int sizeLimit) {
        super(parent, imagePicker, imagePickerOption, adapter, isGrid);
        mSizeLimit = sizeLimit;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        // The box has already toggled when onClick runs, so isChecked gives the new state. Each
        // rejection path unticks it again.
        cbCheck.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                ViewClickTracker.onViewClicked(v);
                // Returns when a patch handles the click or no model is bound, so getImage is not
                // called on null.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 90929, new Class[]{View.class}, Void.TYPE).isSupported || model == null) {
                    return;
                }
                // Only a tick is tested. isSelectEnable returns a warning text, and an empty one
                // means allowed. A non-empty text is shown and the tick is undone before the
                // picker changes.
                if (cbCheck.isChecked()) {
                    Context context = cbCheck.getContext();
                    String tip = imagePicker.isSelectEnable(context,model.getImage(), imagePickerOption);
                    if(!TextUtils.isEmpty(tip)){
                        imagePicker.showWarning(context,tip);
                        cbCheck.setChecked(false);
                        return;
                    }
                }
                // Videos and a null image skip the size check and go straight to add or remove.
                if (model.getImage() == null || model.getImage().isVideo()) {
                    if (cbCheck.isChecked()) {
                        imagePicker.addSelectedImageItem(model.getImage());
                        Context context = ImageItemViewHolder.this.context;
                        // The referrer is the page param when the holder's context is a PageItem.
                        // Otherwise a fixed Util.d fallback is used.
                        String referer = context instanceof PageItem ? PageUtils.getPageParam((PageItem)context) : Util.d("");
                        // The report is sent only when the launcher has a MediaRouterListener. The
                        // launcher is asked twice: once for the null check and once to get the
                        // listener.
                        if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null) {
                            final MediaRouterListener listener = Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener();
                            listener.dataReport(Util.d(""),
                                    new Pair<>(Util.d(""), referer),
                                    new Pair<>(Util.d(""), Util.d("")),
                                    new Pair<>(Util.d(""), Util.d("")));
                        }
                    } else {
                        imagePicker.delSelectedImageItem(model.getImage(), -1);
                    }
                    return;
                }
                /*
                 * 以下为图片的选择逻辑
                 */
                boolean showToolargeDialog = false;
                // The size check runs for a fresh tick when originals are chosen or mSizeLimit is
                // positive. For example, a limit of 0 with origin off skips it, while a limit of 5
                // with origin off still checks. If the dialog is shown, the tick is undone and
                // nothing is added.
                if ((imagePicker.isOrigin() || mSizeLimit > 0) && cbCheck.isChecked()) {
                    String imagePath = model.getImage().getPath();
                    showToolargeDialog = ImageSizeLimitUtil.showDialogIfImageTooLarge(imagePath, context, mSizeLimit);
                }

                if (showToolargeDialog) {
                    cbCheck.setChecked(false);
                } else {
                    if (cbCheck.isChecked()) {
                        imagePicker.addSelectedImageItem(model.getImage());
                        Context context = ImageItemViewHolder.this.context;
                        String referer = context instanceof PageItem ? PageUtils.getPageParam((PageItem)context) : Util.d("");
                        if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null) {
                            final MediaRouterListener listener = Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener();
                            listener.dataReport(Util.d(""),
                                    new Pair<>(Util.d(""), referer),
                                    new Pair<>(Util.d(""), Util.d("")),
                                    new Pair<>(Util.d(""), Util.d("")));
                        }
                    } else {
                        imagePicker.delSelectedImageItem(model.getImage(), -1);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SectionModel model, List<Object> payloads) {
        // Returns early when a patch handles the bind.
        if (PatchProxy.proxy(new Object[]{model, payloads}, this, changeQuickRedirect, false, 90926, new Class[]{SectionModel.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(model, payloads);
        // Without an option, only the base bind runs. The thumbnail, badge, mask and index are
        // left as they were.
        if (imagePickerOption == null) {
            return;
        }
        YixinImage data = model.getImage();
        timeMask.setVisibility(View.GONE);
        boolean sameData = currentData == model;
        currentData = model;
        // The thumbnail is requested again only when the model changed or the last load did not
        // succeed. A rebind of the same model after a successful load keeps the current image.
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
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90930, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            isLoadPictureSuccess = false;
                            // Glide passes the exception as nullable, so it is checked before
                            // printing. Returning false lets Glide go on to update the target
                            // itself.
                            if (e != null) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90931, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Marks the load done, so a later rebind of the same model skips the
                            // request.
                            isLoadPictureSuccess = true;
                            return false;
                        }
                    })
                    .load(data.getMediaUri()).setAsBitmap().into(ivThumb);
        }
        // The badge, mask and index are only updated in multi-select mode.
        if (imagePickerOption.isMultiMode()) {
            /* show gif logo  */
            if (TextUtils.equals(data.getMimeType(), Util.d(""))) {
                gifTagIv.setVisibility(View.VISIBLE);
            } else {
                gifTagIv.setVisibility(View.GONE);
            }
            // A cell is selectable when isSelectEnable returns empty text. A video also needs a
            // duration of at least the option's minimum.
            boolean isSelectEnable = TextUtils.isEmpty(imagePicker.isSelectEnable(context, data, imagePickerOption));
            if (data.isVideo()) {
                isSelectEnable = isSelectEnable && (data.getDuration() >= imagePickerOption.getMinVideoDuration());
            }
            // An item that is already selected keeps the clear mask even if it would now fail
            // these checks. The default mask colour is restored because showCantSelectStyle
            // replaces it.
            if (imagePicker.isSelect(data) || isSelectEnable) {
                mask.setVisibility(View.GONE);
                mask.setBackgroundColor(mask.getResources().getColor(R.color.image_item_view_holder_mask_bg));
            } else {
                showCantSelectStyle();
            }

            // Values above -1 count as selected, and the badge shows one more than the index, so
            // index 2 shows 3. No badge is shown while addAgainStyle is set.
            int selectionIndex = imagePicker.getSelectionIndex(data);
            // 允许重复添加图片时不显示角标
            if (selectionIndex > -1 && !addAgainStyle) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf(selectionIndex + 1));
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(mask.getResources().getColor(R.color.white_alpha_70));
    }
}

/*
 * Camera cell bound to an explicit Activity, picker and option, with an avatar mode and a
 * pluggable photo-only rule. A tap does nothing when the selection limit is reached in multi mode.
 * Otherwise it runs a permission check whose callback asks an ImageGridActivity host to start the
 * short-video flow, and it continues itself when the check returns true. In avatar mode it opens
 * avatar capture; otherwise it tracks the tap and starts the short-video screen for a result.
 * performShortVideoActivityStart replays the same click path.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.activity.ImageGridActivity;
import com.netease.gl.service.base.ui.imagepicker.MediaPermissionExplainUtil;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraViewHolder extends BaseViewHolder<Object> {

    private final IImagePicker imagePicker;
    private final ImagePickerOption imagePickerOption;
    private final Activity activity;
    /**
     * Optional source of the photo-only rule. It is queried on each tap, not at bind time.
     */
    private IsOnlyPhoto mIsOnlyPhoto;

    // 是否用于变更头像
    private boolean isForAvator = false;
    
    public CameraViewHolder(ViewGroup viewGroup, Activity activity, IImagePicker imagePicker, ImagePickerOption imagePickerOption) {
        super(viewGroup, R.layout.adapter_image_list_camera);
        this.imagePicker = imagePicker;
        this.imagePickerOption = imagePickerOption;
        this.activity = activity;
    }

    @Override
    public void findViews() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed when under the limit or in single-select mode. This is the same
                // condition that leaves the cell enabled in onBindViewHolder.
                if (!imagePicker.isSelectedMaxCount(imagePickerOption) || !imagePickerOption.isMultiMode()) {
                    // Both branches make the same permission call; the avatar and photo-only flags
                    // only matter for the launch below.
                    if (!isForAvator && !isOnlyPhoto()) {
                        // 拍照 or 短视频
                        if (!GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, MediaPermissionExplainUtil.getExplain(imagePickerOption.getToType()), () -> {
                            // The callback has an effect only when the host is an
                            // ImageGridActivity; with any other host it does nothing.
                            if (activity instanceof ImageGridActivity)
                                ((ImageGridActivity) activity).performShortVideoActivityStart();
                        })) {
                            return;
                        }
                    } else {
                        // 拍照
                        if (!GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, MediaPermissionExplainUtil.getExplain(imagePickerOption.getToType()), () -> {
                            if (activity instanceof ImageGridActivity)
                                ((ImageGridActivity) activity).performShortVideoActivityStart();
                        })) {
                            return;
                        }
                    }

                    // Avatar mode skips tracking and the request-code launch used for normal
                    // picking.
                    if (isForAvator) {
                        Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(activity);
                    } else {
                        if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null) {
                            Map<String, String> attrs = new HashMap<>();
                            attrs.put(Util.d(""), PageUtils.findPageId(itemView.getContext()));
                            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
                            Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener().setClkPhotoEventLocation(Util.d(""));
                        }
                        // short video support
                        Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(
                                activity,
                                1001,
                                isOnlyPhoto(),
                                false);
                    }
                }
            }
        });
    }

    /**
     * With no provider set, the cell stays photo-only.
     */
    private boolean isOnlyPhoto() {
        if (mIsOnlyPhoto == null) {
            return true;
        }
        return mIsOnlyPhoto.isOnlyPhoto();
    }

    public boolean isForAvator() {
        return isForAvator;
    }

    /**
     * Read when the cell is tapped, so it can be changed after binding and still take effect.
     */
    public void setForAvator(boolean forAvator) {
        isForAvator = forAvator;
    }

    @Override
    public void onBindViewHolder(Object d, List<Object> payloads) {
        boolean isEnabled = !(imagePicker.isSelectedMaxCount(imagePickerOption) && imagePickerOption.isMultiMode());
        itemView.findViewById(R.id.mask).setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.iv_thumb).setEnabled(isEnabled);
    }

    /**
     * Runs the full click handler again, including the limit guard and the permission check,
     * rather than launching directly.
     */
    public void performShortVideoActivityStart() {
        itemView.performClick();
    }

    public void setIsOnlyPhoto(IsOnlyPhoto mIsOnlyPhoto) {
        this.mIsOnlyPhoto = mIsOnlyPhoto;
    }

    /**
     * Lets the owner decide photo-only mode at tap time.
     */
    public interface IsOnlyPhoto {
        boolean isOnlyPhoto();
    }

}

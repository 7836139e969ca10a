/*
 * Acts as the grid cell that opens the camera or short-video screen. A click is ignored when
 * multi-mode selection is already full. Otherwise the camera permissions are checked with an
 * explanation chosen from the picker's target type. If they are granted, the click either opens
 * avatar capture or, after logging a tracked event, starts the short-video screen for a result.
 * Binding applies the same full-selection test to show a mask and disable the thumbnail.
 * setForAvator and setIsOnlyPhoto only affect clicks made after they are called, because both
 * flags are read inside the click handler.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.ui.activity.ImageGridActivity;
import com.netease.gl.service.base.ui.imagepicker.MediaPermissionExplainUtil;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraViewHolder extends BaseViewHolder<Object> {

    private final ImagePicker imagePicker;
    private final ImagePickerOption imagePickerOption;
    private final Activity activity;
    /**
     * When true, the click opens avatar capture and skips the event tracking and the for-result
     * launch.
     */
    private boolean isForAvator = false;
    private IsOnlyPhoto mIsOnlyPhoto;

    public boolean isForAvator() {
        return this.isForAvator;
    }

    public interface IsOnlyPhoto {
        public boolean isOnlyPhoto();
    }

    /**
     * With no provider set the cell counts as photo-only; the provider is asked on every call, so
     * a change applies to the next click.
     */
    private boolean isOnlyPhoto() {
        return mIsOnlyPhoto == null ? true : mIsOnlyPhoto.isOnlyPhoto();
    }

    public CameraViewHolder(ViewGroup parent, Activity activity, ImagePicker imagePicker, ImagePickerOption imagePickerOption) {
        super(parent, R.layout.adapter_image_list_camera);
        this.imagePicker = imagePicker;
        this.imagePickerOption = imagePickerOption;
        this.activity = activity;
    }

    @Override
    public void findViews() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only multi mode blocks at the maximum count; in single mode the click always
                // goes on to the permission check.
                if (imagePicker.isSelectedMaxCount(imagePickerOption) && imagePickerOption.isMultiMode()) {
                    return;
                }
                boolean allow;
                final String explain = MediaPermissionExplainUtil.getExplain(imagePickerOption.getToType());
                if (isForAvator || isOnlyPhoto()) {
                    // The lambda hands control back to the host's performShortVideoActivityStart
                    // when the host is an ImageGridActivity; for any other host activity it does
                    // nothing.
                    allow = GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, explain, () -> {
                        if (activity instanceof ImageGridActivity) {
                            ((ImageGridActivity) activity).performShortVideoActivityStart();
                        }
                    });
                } else {
                    allow = GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, explain, () -> {
                        if (activity instanceof ImageGridActivity) {
                            ((ImageGridActivity) activity).performShortVideoActivityStart();
                        }
                    });
                }
                // When allow is false nothing is started here; any later start depends on the
                // callback passed above.
                if (allow) {
                    if (!isForAvator) {
                        // The page id and the event are recorded only when a media router listener
                        // is registered; the launch below happens either way.
                        if (ImagePickerLauncher.getInstance().getMediaRouterListener() != null) {
                            Map<String, String> params = new HashMap<>();
                            params.put(Util.d(""), PageUtils.findPageId(itemView.getContext()));
                            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                            ImagePickerLauncher.getInstance().getMediaRouterListener().setClkPhotoEventLocation(Util.d(""));
                        }
                        // 1001 is the request code the host activity receives the result under;
                        // the photo-only flag is passed through to the short-video screen.
                        Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(activity, 1001, isOnlyPhoto(), false);
                    } else {
                        Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(activity);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Object itemData, List<Object> payload) {
        // Same condition as the click guard, so the cell is masked and disabled exactly when its
        // clicks are ignored.
        boolean isMaxCount = imagePicker.isSelectedMaxCount(imagePickerOption) && imagePickerOption.isMultiMode();
        itemView.findViewById(R.id.mask).setVisibility(isMaxCount ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.iv_thumb).setEnabled(!isMaxCount);
    }

    /**
     * Simulates a click, so the full path runs again, including the max-count and permission
     * checks.
     */
    public void performShortVideoActivityStart() {
        itemView.performClick();
    }

    public void setForAvator(boolean isForAvator) {
        this.isForAvator = isForAvator;
    }

    public void setIsOnlyPhoto(IsOnlyPhoto isOnlyPhoto) {
        this.mIsOnlyPhoto = isOnlyPhoto;
    }
}

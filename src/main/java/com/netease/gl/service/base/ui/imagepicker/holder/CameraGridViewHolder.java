/*
 * Camera cell at the head of the media picker grid. A tap reports a data event and then takes one
 * of three paths: a warning dialog when the selection limit is reached in multi-select mode, a
 * confirm dialog when items are already selected, or straight to checkCamera. checkCamera resolves
 * the hosting Activity and runs a permission check whose callback is takeCamera, and it calls
 * takeCamera itself when the check returns true. takeCamera tracks the tap and opens the
 * short-video screen. onBindViewHolder greys the cell out with the same limit test the click uses.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.MediaPermissionExplainUtil;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraGridViewHolder extends BaseViewHolder<Object> {

    private final PickerSetting pickerSetting;
    private final boolean openPostFeedPage;

    public CameraGridViewHolder(ViewGroup viewGroup, PickerSetting pickerSetting, boolean openPostFeedPage) {
        super(viewGroup, R.layout.adapter_image_list_camera);
        this.pickerSetting = pickerSetting;
        this.openPostFeedPage = openPostFeedPage;
    }

    @Override
    public void findViews() {
        itemView.setOnClickListener(v -> {
            if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null) {
                Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener().dataReport(Util.d(""));
            }
            // The warning shows only when the limit is reached and multi mode is on, so
            // single-select mode always goes on to the camera.
            boolean isWarn = pickerSetting.isMatchMaxSelectCount() && pickerSetting.getPickerOption().isMultiMode();
            if (isWarn) {
                // The message is the select limit between two fixed text parts; with a limit of 9
                // it reads prefix + "9" + suffix.
                showWarning(v.getContext(), Util.d("") + pickerSetting.getPickerOption().getSelectMax() + Util.d(""));
            } else {
                // Existing selections are not carried into the camera flow, so the user confirms
                // first: the left button only closes the dialog and keeps the selection, and the
                // right button goes on to checkCamera.
                if (CollectionUtil.isNoEmpty(pickerSetting.getSelectedList())) {
                    CommonDialog dialog = new CommonDialog(v.getContext());
                    dialog.setContent(R.string.take_ignore_select);
                    dialog.setLeftAction(R.string.continue_pick_media, view1 -> {
                        dialog.dismiss();
                    });

                    dialog.setRightAction(R.string.take_myself, view1 -> {
                        checkCamera();
                        dialog.dismiss();
                    });
                    dialog.show();
                } else {
                    checkCamera();
                }
            }

        });
    }

    /**
     * 查看摄像头
     */
    private void checkCamera() {
        // checkCamera can also run from the confirm dialog, so it repeats the limit test instead
        // of relying on the click handler.
        if (pickerSetting.isMatchMaxSelectCount() && pickerSetting.getPickerOption().isMultiMode()) {
            return;
        }

        // The holder's context may be a wrapper; without an Activity there is nothing to launch
        // from, so the tap does nothing.
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity == null) {
            return;
        }

        // Both branches make the same permission call. Photo-only mode only changes the launch in
        // takeCamera, and a false result stops here with takeCamera left to the callback.
        if (isOnlyPhoto()) {
            // 仅拍照
            if (!GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, MediaPermissionExplainUtil.getExplain(pickerSetting.getPickerOption().getToType()), () -> {
                takeCamera(activity);
            })) {
                return;
            }
        } else {
            if (!GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, MediaPermissionExplainUtil.getExplain(pickerSetting.getPickerOption().getToType()), () -> {
                takeCamera(activity);
            })) {
                return;
            }
        }

        takeCamera(activity);
    }

    /**
     * Only the Image config type counts as photo-only; every other type lets the camera record
     * video too.
     */
    private boolean isOnlyPhoto() {
        if (pickerSetting.getConfigType() == PickerSetting.ConfigType.Image) {
            return true;
        }

        return false;
    }

    private void takeCamera(Activity activity) {
        if (activity == null) {
            return;
        }

        // Tracking runs only when a media router listener is registered, and it records the id of
        // the page this cell sits on.
        if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null) {
            Map<String, String> attrs = new HashMap<>();
            attrs.put(Util.d(""), PageUtils.findPageId(itemView.getContext()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
            Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener().setClkPhotoEventLocation(Util.d(""));
        }

        // Opens the short-video screen for a result with request code 1001, passing photo-only
        // mode and whether the post-feed page should open.
        Sdks.serviceShortVideoSdk.startShortVideoActivityForPostFeed(activity, 1001, isOnlyPhoto(), openPostFeedPage, null);
    }

    @Override
    public void onBindViewHolder(Object d, List<Object> payloads) {
        // Same test as the click warning: at the limit in multi mode, the mask shows and the
        // thumbnail is disabled, while in single mode the cell stays enabled.
        boolean isEnabled = !(pickerSetting.isMatchMaxSelectCount() && pickerSetting.getPickerOption().isMultiMode());
        itemView.findViewById(R.id.mask).setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.iv_thumb).setEnabled(isEnabled);
    }

    /**
     * Shows a dialog with the given text as-is and one acknowledge action that only closes it.
     */
    public void showWarning(Context context, String text) {
        CommonDialog subDialog = new CommonDialog(context);
        subDialog.setContent(text);
        subDialog.hideLeft();
        subDialog.setLeftAction(AppProfile.getContext().getString(R.string.servicemedia_image_picker_i_got_it_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subDialog.dismiss();
            }
        });
        subDialog.show();
    }

}

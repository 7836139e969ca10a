/*
 * Renders the camera tile of the image picker grid and turns a tap on it into a camera launch. A
 * tap first reports through the launcher's media router listener. If multi-select has reached its
 * limit, it shows a warning; if items are already selected, it asks the user to confirm; otherwise
 * it goes straight to checkCamera. checkCamera finds the host Activity and runs the permission
 * check, and takeCamera starts capture and logs a tracking event. onBindViewHolder masks and
 * disables the tile under the same limit condition that blocks the tap.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.servicemedia.media.imagepicker.utils.MediaPermissionExplainUtil;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraGridViewHolder extends BaseViewHolder<Object> {
    /**
     * Shared picker state: the selected list, the picker option and the config type. All three of
     * the limit checks below read it.
     */
    private final PickerSetting pickerSetting;

    public CameraGridViewHolder(ViewGroup parent, PickerSetting pickerSetting) {
        super(parent, R.layout.adapter_image_list_camera);
        this.pickerSetting = pickerSetting;
    }

    @Override
    public void findViews() {
        itemView.setOnClickListener(v -> {
            if (ImagePickerLauncher.getInstance().getMediaRouterListener() != null) {
                ImagePickerLauncher.getInstance().getMediaRouterListener().dataReport(Util.d(""));
            }
            // The limit only applies in multi-select mode. The warning text places getSelectMax
            // between two strings.
            if (pickerSetting.isMatchMaxSelectCount() && pickerSetting.getPickerOption().isMultiMode()) {
                showWarning(v.getContext(), Util.d("") + pickerSetting.getPickerOption().getSelectMax() + Util.d(""));
            } else {
                // With a non-empty selection, the left action only dismisses the dialog. The right
                // action runs checkCamera before dismissing it.
                if (CollectionUtil.isNoEmpty(pickerSetting.getSelectedList())) {
                    CommonDialog dialog = new CommonDialog(v.getContext());
                    dialog.setContent(R.string.take_ignore_select);
                    dialog.setLeftAction(R.string.continue_pick_media, v1 -> dialog.dismiss());
                    dialog.setRightAction(R.string.take_myself, v1 -> {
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

    private void checkCamera() {
        // checkCamera can run later from the dialog callback, so the limit is checked again here.
        // If it has been reached by then, the tap does nothing.
        if (pickerSetting.isMatchMaxSelectCount() && pickerSetting.getPickerOption().isMultiMode()) {
            return;
        }
        // If no Activity can be found from the holder's context, nothing is launched.
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity != null) {
            boolean isTake;
            String explain = MediaPermissionExplainUtil.getExplain(pickerSetting.getPickerOption().getToType());

            if (isOnlyPhoto()) {
                // A true result opens the camera right away. The lambda lets the permission helper
                // open it later itself.
                isTake = GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, explain, () -> takeCamera(activity));
            } else {
                isTake = GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, explain, () -> takeCamera(activity));
            }
            if (isTake) {
                takeCamera(activity);
            }
        }
    }


    private boolean isOnlyPhoto() {
        return pickerSetting.getConfigType() == PickerSetting.ConfigType.Image;

    }

    private void takeCamera(Activity activity) {
        // Without a registered router listener, no capture starts and no event is logged.
        if (activity != null && ImagePickerLauncher.getInstance().getMediaRouterListener() != null) {
            // Request code 1001 identifies this capture in the Activity's result. isOnlyPhoto
            // tells the router whether only images are wanted.
            ImagePickerLauncher.getInstance().getMediaRouterListener().startRecordFromResult(activity, 1001, isOnlyPhoto());
            Map<String, String> newEventMap = new HashMap<>();
            newEventMap.put(Util.d(""), PageUtils.findPageId(itemView.getContext()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), newEventMap);
            ImagePickerLauncher.getInstance().getMediaRouterListener().setClkPhotoEventLocation(Util.d(""));
        }
    }

    @Override
    public void onBindViewHolder(Object model, List<Object> payloads) {
        // This is the same limit condition that makes the click handler show a warning.
        boolean hasWarning = pickerSetting.isMatchMaxSelectCount() && pickerSetting.getPickerOption().isMultiMode();
        itemView.findViewById(R.id.mask).setVisibility(hasWarning ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.iv_thumb).setEnabled(!hasWarning);
    }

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

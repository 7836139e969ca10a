// Another version's lines of CommonSettingActivity (first-commit text, unchanged): its CompSettingManager service's sign-option, title-bar, calendar-permission,
// web-float and video-mute-default calls exist in no version of this tree, so the web-float row, the default-mute row (its unset state reads
// videoMuteConfig().isMutedByDefault()) and the calendar prompt before updateCircleRemind are kept apart here, out of the build.
package com.netease.gl.compsetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.videomute.VideoMuteUserSetting;
import com.netease.gl.compfeed.videomute.VideoMuteSettingStore2;
import com.netease.gl.compsetting.CompSettingManager;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.util.FloatWindowPermissionUtil;
import com.netease.gl.setting.R;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionRequest;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

class CommonSettingActivityOtherVersion {
    private static final String EVENT_VIDEO_MUTE_SETTING_EXPOSURE = "exp_unmute_setting";
    private static final String EVENT_VIDEO_MUTE_SETTING_CLICK = "clk_unmute_setting";
    private boolean updatingVideoMuteToggle = false;
    private boolean videoMuteSettingLoaded = false;
    private boolean videoMuteSettingExposureLogged = false;
    private boolean videoMuteToggleChecked = false;
    private VideoMuteUserSetting videoMuteUserSetting = VideoMuteUserSetting.UNSET;

    private void postVideoMuteExposureCheck() {
        mBinding.rlDefaultVideoMute.post(this::logVideoMuteExposure);
    }

    private void logVideoMuteExposure() {
        if (!videoMuteSettingLoaded || videoMuteSettingExposureLogged || !mBinding.rlDefaultVideoMute.isShown()) {
            return;
        }
        videoMuteSettingExposureLogged = true;
        trackVideoMuteEvent(EVENT_VIDEO_MUTE_SETTING_EXPOSURE, mBinding.cbDefaultVideoMute.isChecked());
    }

    public void onCreate(Bundle savedInstanceState) {
        // after setContentView
        hideSignOption = CompSettingManager.service().isSignOptionHidden(this);
        // after initView()
        CompSettingManager.titleBarHelper().apply(mBinding.titleView);
    }

    public void onResume() {
        postVideoMuteExposureCheck();
    }

    private void initVideoMuteSetting() {
        VideoMuteSettingStore2 store = CompSettingManager.service().videoMuteSettingStore();
        videoMuteUserSetting = store.getUserSetting();
        videoMuteToggleChecked = resolveVideoMuteChecked(videoMuteUserSetting);
        // The box is set before the listener is attached, so showing the stored value never
        // triggers a save.
        mBinding.cbDefaultVideoMute.setChecked(videoMuteToggleChecked);
        mBinding.cbDefaultVideoMute.setOnCheckedChangeListener((buttonView, isChecked) ->
                onVideoMuteToggled(store, buttonView, isChecked));
        mBinding.cbDefaultVideoMute.setEnabled(true);
        videoMuteSettingLoaded = true;
        postVideoMuteExposureCheck();
    }

    private void initWebFloatSetting() {
        // The web float row stays hidden, but its box is still initialised and wired.
        mBinding.rlWebFloat.setVisibility(View.GONE);
        boolean permissionEnabled = FloatWindowPermissionUtil.INSTANCE.checkPermission();
        boolean webFloatSetting = CompSettingManager.service().webFloatSetting().isEnabled();
        mBinding.cbWebFloat.setChecked(permissionEnabled && webFloatSetting);
        mBinding.cbWebFloat.setOnCheckedChangeListener(this::onWebFloatChecked);
    }

    private void onVideoMuteToggled(VideoMuteSettingStore2 store, CompoundButton buttonView, boolean isChecked) {
        if (updatingVideoMuteToggle) {
            return;
        }
        ViewClickTracker.trackViewOnClick(buttonView);
        saveVideoMuteSetting(store, isChecked);
    }

    private void initView() {
        // after mBinding.cbVideoVolume.setOnCheckedChangeListener(this::onAutoVolumeChecked)
        initVideoMuteSetting();
        // at the end, after initVideoFloatSettings()
        initWebFloatSetting();
    }

    private void onCircleRemindChecked(CompoundButton buttonView, boolean isChecked) {
        // Request calendar permission before enabling the reminder
        if (isChecked && CompSettingManager.service().calendarRemindHelper().needCalendarPermission(this)) {
            // Read and write access are requested together. The box stays checked until
            // CalendarPermissionCallback confirms or reverts it.
            String[] calendarPermissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
            GLPermissionManager.getInstance().with(this)
                    .request(new CalendarPermissionCallback(this),
                            new PermissionRequest.Builder().permissions(calendarPermissions)
                                    .introduce(AppContextHolder.getContext().getString(R.string.base_permission_calendar_single_introduce1))
                                    .build()
                    );
        } else {
            // (the else branch, updateCircleRemind(isChecked, mBinding.cbCircleRemind), stays in CommonSettingActivity)
        }
    }

    /**
     * A null page id is sent as an empty string.
     */
    private void trackVideoMuteEvent(String eventName, boolean isChecked) {
        Map<String, String> params = new HashMap<>();
        String pageId = PageLogUtil.getPageId(this);
        params.put("page_id", pageId == null ? "" : pageId);
        params.put("set_status", isChecked ? "开启" : "关闭");
        CompSettingManager.trackService().tracker().trackEvent(eventName, params);
        Logger.info(TAG, "track video mute setting event=" + eventName + ", setStatus=" + params.get("set_status"));
    }

    /**
     * Same flow as applyVideoFloatEnabled, for the web float setting.
     */
    private Boolean applyWebFloatEnabled(Boolean result) {
        CompSettingManager.service().webFloatSetting().setEnabled(result);
        mBinding.cbWebFloat.setChecked(result);
        return true;
    }

    private void onWebFloatChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        if (isChecked) {
            FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
            if (util.checkPermission()) {
                CompSettingManager.service().webFloatSetting().setEnabled(true);
            } else {
                util.requestPermission(this, this::applyWebFloatEnabled);
            }
        } else {
            CompSettingManager.service().webFloatSetting().setEnabled(false);
        }
    }

    private void onSaveVideoMuteFailed(boolean previousChecked,
                                       VideoMuteUserSetting previousSetting,
                                       Throwable throwable) {
        Logger.error(TAG, "save video mute setting failed", throwable);
        // The guard brackets setChecked only, because setChecked runs the listener synchronously;
        // clearing it right after lets later taps save normally.
        updatingVideoMuteToggle = true;
        mBinding.cbDefaultVideoMute.setChecked(previousChecked);
        updatingVideoMuteToggle = false;
        videoMuteUserSetting = previousSetting;
        mBinding.cbDefaultVideoMute.setEnabled(true);
        com.netease.gl.glbase.toast.ToastUtil.showToast(this, R.string.load_system_busy_retry);
    }

    /**
     * MUTED and UNMUTED are explicit user choices; any other value, including UNSET, falls back to
     * the default from videoMuteConfig.
     */
    private boolean resolveVideoMuteChecked(VideoMuteUserSetting userSetting) {
        if (userSetting == VideoMuteUserSetting.MUTED) {
            return true;
        }
        if (userSetting == VideoMuteUserSetting.UNMUTED) {
            return false;
        }
        return CompSettingManager.service().videoMuteConfig().isMutedByDefault();
    }

    /**
     * Copies the last committed state before the request so a failed save can restore it. The
     * toggle stays disabled until a handler re-enables it, so only one update is in flight at a
     * time.
     */
    private void saveVideoMuteSetting(VideoMuteSettingStore2 store, boolean checked) {
        // True only while the failure handler flips the box back. That setChecked call runs this
        // listener again, and returning here keeps the restored value from being saved as a new
        // choice.
        if (updatingVideoMuteToggle) {
            return;
        }
        VideoMuteUserSetting previousSetting = videoMuteUserSetting;
        boolean previousChecked = videoMuteToggleChecked;
        VideoMuteUserSetting targetSetting = checked ? VideoMuteUserSetting.MUTED : VideoMuteUserSetting.UNMUTED;
        mBinding.cbDefaultVideoMute.setEnabled(false);
        // The first lambda commits the new state; the throwable handler puts the box back to
        // previousChecked and restores previousSetting.
        disposables.c(store.updateUserSetting(targetSetting)
            .d(AndroidSchedulers.mainThread())
            .e(() -> applyVideoMuteSetting(targetSetting, checked),
                throwable -> onSaveVideoMuteFailed(previousChecked, previousSetting, throwable)));
    }

    /**
     * Only successful saves update videoMuteUserSetting and videoMuteToggleChecked, so these
     * fields hold the last value the store accepted. The click event is logged only after a save
     * succeeds.
     */
    private void applyVideoMuteSetting(VideoMuteUserSetting targetSetting, boolean checked) {
        videoMuteUserSetting = targetSetting;
        videoMuteToggleChecked = checked;
        mBinding.cbDefaultVideoMute.setEnabled(true);
        trackVideoMuteEvent(EVENT_VIDEO_MUTE_SETTING_CLICK, checked);
    }
}

package com.netease.gl.compsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.utils.RewardSettings;
import com.netease.gl.compfeed.videomute.VideoMuteUserSetting;
import com.netease.gl.compfeed.videomute.VideoMuteSettingStore2;
import com.netease.gl.compsetting.activity.vm.PushSettingActivityVM;
import com.netease.gl.compsetting.CompSettingManager;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.FastClickUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.FloatWindowPermissionUtil;
import com.netease.gl.serviceuser.proto.model.UserSettingModel;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.CommonSettingBinding;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionRequest;
import com.netease.ps.widget.ClickUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import com.netease.gl.servicefeed.feed.event.VideoRewardVibrateSettingEvent;
import com.netease.gl.servicefeed.feed.event.VideoRewardBeepSettingEvent;
import com.netease.gl.glbase.log.page.param.Param;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommonSettingActivity extends PushSettingActivityVM {

    private static final String TAG = "CommonSettingActivity";
    private static final String EVENT_AUTO_VOLUME_SETTING_EXPOSURE = "exp_autovolume_setting";
    private static final String EVENT_AUTO_VOLUME_SETTING_CLICK = "clk_autovolume_setting";
    private static final String EVENT_VIDEO_MUTE_SETTING_EXPOSURE = "exp_unmute_setting";
    private static final String EVENT_VIDEO_MUTE_SETTING_CLICK = "clk_unmute_setting";

    CommonSettingBinding mBinding;
    private boolean resetFlag;
    private int lastClickViewId;
    private boolean hideSignOption = false;
    private boolean updatingVideoMuteToggle = false;
    private boolean autoVolumeSettingLoaded = false;
    private boolean autoVolumeSettingExposureLogged = false;
    private boolean videoMuteSettingLoaded = false;
    private boolean videoMuteSettingExposureLogged = false;
    private boolean videoMuteToggleChecked = false;
    private VideoMuteUserSetting videoMuteUserSetting = VideoMuteUserSetting.UNSET;

    /**
     * Posted to the row's queue so isShown is checked after pending layout. Called from onResume
     * and from the load path because either may come first; the call that finds both conditions
     * met does the logging.
     */
    private void postVideoVolumeExposureCheck() {
        mBinding.rlVideoVolume.post(this::logAutoVolumeExposure);
    }

    private void postVideoMuteExposureCheck() {
        mBinding.rlDefaultVideoMute.post(this::logVideoMuteExposure);
    }

    /**
     * Logs the exposure at most once per activity instance, and only after the stored value is
     * applied and the row is visible, so the reported status matches what the user sees.
     */
    private void logAutoVolumeExposure() {
        if (!autoVolumeSettingLoaded || autoVolumeSettingExposureLogged || !mBinding.rlVideoVolume.isShown()) {
            return;
        }
        autoVolumeSettingExposureLogged = true;
        trackAutoVolumeEvent(EVENT_AUTO_VOLUME_SETTING_EXPOSURE, mBinding.cbVideoVolume.isChecked());
    }

    private void logVideoMuteExposure() {
        if (!videoMuteSettingLoaded || videoMuteSettingExposureLogged || !mBinding.rlDefaultVideoMute.isShown()) {
            return;
        }
        videoMuteSettingExposureLogged = true;
        trackVideoMuteEvent(EVENT_VIDEO_MUTE_SETTING_EXPOSURE, mBinding.cbDefaultVideoMute.isChecked());
    }

    @Override
    public PageInfo buildPageInfo() {
        return new PageInfo(new Param("274"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_setting);
        hideSignOption = CompSettingManager.service().isSignOptionHidden(this);
        initView();
        CompSettingManager.titleBarHelper().apply(mBinding.titleView);
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending mute save so its handlers do not run against a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postVideoMuteExposureCheck();
        postVideoVolumeExposureCheck();
    }

    /**
     * Leaves exactly one of the three boxes checked. Each setChecked that changes a box's state
     * runs that box's listener synchronously.
     */
    private void checkOnlyAutoPlayOption(CheckBox checkBox) {
        mBinding.cbNone.setChecked(checkBox == mBinding.cbNone);
        mBinding.cbAll.setChecked(checkBox == mBinding.cbAll);
        mBinding.cbWifiOnly.setChecked(checkBox == mBinding.cbWifiOnly);
    }

    /**
     * 根据当前登录状态更新水印/提醒选项的显隐
     */
    private void updateWatermarkVisibility() {
        // Logged-out users see none of the three rows. When hideSignOption is set, this method
        // never makes the reminder row visible.
        if (isAuth) {
            mBinding.rlWatermark.setVisibility(View.VISIBLE);
            mBinding.vDivider.setVisibility(View.VISIBLE);
            if (!hideSignOption) {
                mBinding.rlCircleRemind.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.rlWatermark.setVisibility(View.GONE);
            mBinding.rlCircleRemind.setVisibility(View.GONE);
            mBinding.vDivider.setVisibility(View.GONE);
        }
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

    private void initVideoFloatSettings() {
        mBinding.rlVideoFloat.setVisibility(View.VISIBLE);
        mBinding.rlExitRoomFloat.setVisibility(View.VISIBLE);

        // A float box shows as checked only when overlay permission is granted and the stored
        // setting is enabled. A revoked permission therefore displays as off without changing the
        // stored value.
        boolean permissionEnabled = FloatWindowPermissionUtil.INSTANCE.checkPermission();
        boolean videoFloatSetting = CompSettingManager.service().videoFloatSetting().isEnabled();
        mBinding.cbVideoFloat.setChecked(permissionEnabled && videoFloatSetting);
        mBinding.cbVideoFloat.setOnCheckedChangeListener(this::onVideoFloatChecked);

        boolean exitRoomFloatSetting = CompSettingManager.service().videoFloatSetting().isExitRoomFloatEnable();
        mBinding.cbExitRoomFloat.setChecked(permissionEnabled && exitRoomFloatSetting);
        mBinding.cbExitRoomFloat.setOnCheckedChangeListener(this::onExitRoomFloatChecked);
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
        ViewClickTracker.trackViewOnClick(buttonView);
        saveVideoMuteSetting(store, isChecked);
    }

    /**
     * On a refusal, setChecked(false) also runs onVideoFloatChecked, which stores false again. On
     * a grant the box is already checked, so no listener runs.
     */
    private Boolean applyVideoFloatEnabled(Boolean result) {
        CompSettingManager.service().videoFloatSetting().setEnabled(result);
        mBinding.cbVideoFloat.setChecked(result);
        return true;
    }

    /**
     * Turning on without overlay permission defers to requestPermission, whose result
     * applyVideoFloatEnabled stores. Turning off is saved with no permission check.
     */
    private void onVideoFloatChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        if (isChecked) {
            FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
            if (util.checkPermission()) {
                CompSettingManager.service().videoFloatSetting().setEnabled(true);
            } else {
                util.requestPermission(this, this::applyVideoFloatEnabled);
            }
        } else {
            CompSettingManager.service().videoFloatSetting().setEnabled(false);
        }
    }

    /**
     * Same flow as applyVideoFloatEnabled, for the exit-room float setting.
     */
    private Boolean applyExitRoomFloatEnabled(Boolean result) {
        CompSettingManager.service().videoFloatSetting().updateExitRoomFloatEnable(result);
        mBinding.cbExitRoomFloat.setChecked(result);
        return true;
    }

    private void onExitRoomFloatChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        if (isChecked) {
            FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
            if (util.checkPermission()) {
                CompSettingManager.service().videoFloatSetting().updateExitRoomFloatEnable(true);
            } else {
                util.requestPermission(this, this::applyExitRoomFloatEnabled);
            }
        } else {
            CompSettingManager.service().videoFloatSetting().updateExitRoomFloatEnable(false);
        }
    }

    private void initView() {
        GlobalSettingHelper.getAutoPlaySetting().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null value shows Wi-Fi only; any unrecognised value shows all networks.
                if (s == null || s.equals("auto_play_net_state_wifi_only")) {
                    checkOnlyAutoPlayOption(mBinding.cbWifiOnly);
                    lastClickViewId = mBinding.cbWifiOnly.getId();
                } else if (s.equals("auto_play_net_state_none")) {
                    checkOnlyAutoPlayOption(mBinding.cbNone);
                    lastClickViewId = mBinding.cbNone.getId();
                } else {
                    checkOnlyAutoPlayOption(mBinding.cbAll);
                    lastClickViewId = mBinding.cbAll.getId();
                }
            }
        });

        RepoHelper.getUInfoRepo().getSetting("key_water_mark_setting").observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // "no" makes the box follow getWatermarkSetting; any other value, including null,
                // shows it checked.
                if (s != null && s.equals("no")) {
                    getWatermarkSetting().observe(CommonSettingActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean value) {
                            mBinding.cbWatermark.setChecked(value);
                        }
                    });
                } else {
                    mBinding.cbWatermark.setChecked(true);
                }
            }
        });

        mBinding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewClickTracker.trackViewOnClick(buttonView);
                onAutoPlayOptionChecked(buttonView, isChecked);
            }
        });

        mBinding.cbWifiOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewClickTracker.trackViewOnClick(buttonView);
                onAutoPlayOptionChecked(buttonView, isChecked);
            }
        });

        mBinding.cbNone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewClickTracker.trackViewOnClick(buttonView);
                onAutoPlayOptionChecked(buttonView, isChecked);
            }
        });

        mBinding.cbWatermark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewClickTracker.trackViewOnClick(buttonView);
                // Set while onUserSettingLoaded applies loaded values, so those programmatic
                // changes are not written back.
                if (resetFlag) {
                    return;
                }
                updateWatermark(isChecked);
            }
        });
        mBinding.cbCircleRemind.setOnCheckedChangeListener(this::onCircleRemindChecked);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                finish();
            }
        });
        mBinding.rlRecommendationManagement.setOnClickListener(onUnShiveringClickListener);
        // 水印/提醒开关可见性按当前登录态更新
        updateWatermarkVisibility();

        RewardSettings rewardSettings = CompSettingManager.service().rewardSettings();
        boolean vibrateEnable = rewardSettings.isVibrateEnabled();
        boolean beepEnable = rewardSettings.isBeepEnabled();
        // The reward section appears only if vibrate or beep is enabled; each sub-row then follows
        // its own flag.
        if (vibrateEnable || beepEnable) {
            mBinding.rlVideoRewardSwicth.setVisibility(View.VISIBLE);
            if (vibrateEnable) {
                mBinding.rlVideoRewardVibrate.setVisibility(View.VISIBLE);
                mBinding.cbVideoRewardVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ViewClickTracker.trackViewOnClick(buttonView);
                        // Saves the choice and posts it on the event bus so other components see
                        // the change.
                        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().saveSetting("video_reward_vibrate", isChecked ? "setting_on" : "setting_off");
                        EventBusHelper.post(new VideoRewardVibrateSettingEvent(isChecked));
                    }
                });
                LiveData<String> videoRewardVibrateSettingLd = getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().getSetting("video_reward_vibrate");
                // One-shot read: the observer removes itself on the first value, since
                // observeForever is not bound to the activity lifecycle. A null or empty stored
                // value counts as on.
                videoRewardVibrateSettingLd.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String videoRewardBeepSetting) {
                        videoRewardVibrateSettingLd.removeObserver(this);
                        mBinding.cbVideoRewardVibrate.setChecked(TextUtils.isEmpty(videoRewardBeepSetting) || TextUtils.equals(videoRewardBeepSetting, "setting_on"));
                    }
                });
            } else {
                mBinding.rlVideoRewardVibrate.setVisibility(View.GONE);
            }
            if (beepEnable) {
                mBinding.rlVideoRewardBeep.setVisibility(View.VISIBLE);
                mBinding.cbVideoRewardBeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ViewClickTracker.trackViewOnClick(buttonView);
                        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().saveSetting("video_reward_beep", isChecked ? "setting_on" : "setting_off");
                        EventBusHelper.post(new VideoRewardBeepSettingEvent(isChecked));
                    }
                });
                LiveData<String> videoRewardBeepSettingLd = getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().getSetting("video_reward_beep");
                videoRewardBeepSettingLd.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String videoRewardBeepSetting) {
                        videoRewardBeepSettingLd.removeObserver(this);
                        mBinding.cbVideoRewardBeep.setChecked(TextUtils.isEmpty(videoRewardBeepSetting) || TextUtils.equals(videoRewardBeepSetting, "setting_on"));
                    }
                });
            } else {
                mBinding.rlVideoRewardBeep.setVisibility(View.GONE);
            }
        } else {
            mBinding.rlVideoRewardSwicth.setVisibility(View.GONE);
        }
        if (rewardSettings.isGetCashBeepEnabled()) {
            mBinding.rlVideoGetCashSwicth.setVisibility(View.VISIBLE);
            mBinding.cbVideoGetCashBeep.setOnCheckedChangeListener(this::onVideoGetCashBeepChecked);
            LiveData<String> videoGetCashBeepSettingLd = getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().getSetting("get_cash_beep");
            videoGetCashBeepSettingLd.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String videoRewardBeepSetting) {
                    videoGetCashBeepSettingLd.removeObserver(this);
                    mBinding.cbVideoGetCashBeep.setChecked(TextUtils.isEmpty(videoRewardBeepSetting) || TextUtils.equals(videoRewardBeepSetting, "setting_on"));
                }
            });
        } else {
            mBinding.rlVideoGetCashSwicth.setVisibility(View.GONE);
        }
        LiveData<String> videoVolumeSettingLd = getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().getSetting("key_video_volume");
        videoVolumeSettingLd.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String videoVolumeSetting) {
                videoVolumeSettingLd.removeObserver(this);
                // The listener is detached while the stored value is applied, so loading neither
                // saves the setting nor logs a click. An empty value counts as on.
                mBinding.cbVideoVolume.setOnCheckedChangeListener(null);
                if (TextUtils.isEmpty(videoVolumeSetting)) {
                    mBinding.cbVideoVolume.setChecked(true);
                } else {
                    mBinding.cbVideoVolume.setChecked(TextUtils.equals(videoVolumeSetting, "setting_on"));
                }
                mBinding.cbVideoVolume.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ViewClickTracker.trackViewOnClick(buttonView);
                    onAutoVolumeChecked(buttonView, isChecked);
                });
                // From here the one-time exposure log may fire.
                autoVolumeSettingLoaded = true;
                postVideoVolumeExposureCheck();
            }
        });
        mBinding.cbVideoVolume.setOnCheckedChangeListener(this::onAutoVolumeChecked);
        initVideoMuteSetting();

        mBinding.rlDarkMode.setVisibility(View.GONE);
        mBinding.rlDarkMode.setOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            DarkModeSettingActivity.Companion.start(this);
        });
        initVideoFloatSettings();
        initWebFloatSetting();
    }

    private void onCircleRemindChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        if (resetFlag) { //setting doesn't need to refresh
            return;
        }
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
            // Unchecking, or checking while permission is already held, updates the reminder
            // directly.
            updateCircleRemind(isChecked, mBinding.cbCircleRemind);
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

    private void trackAutoVolumeEvent(String eventName, boolean isChecked) {
        Map<String, String> params = new HashMap<>();
        String pageId = PageLogUtil.getPageId(this);
        params.put("page_id", pageId == null ? "" : pageId);
        params.put("set_status", isChecked ? "开启" : "关闭");
        CompSettingManager.trackService().tracker().trackEvent(eventName, params);
        Logger.info(TAG, "track auto volume setting event=" + eventName + ", setStatus=" + params.get("set_status"));
    }

    private void onAutoVolumeChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().saveSetting("key_video_volume", isChecked ? "setting_on" : "setting_off");
        trackAutoVolumeEvent(EVENT_AUTO_VOLUME_SETTING_CLICK, isChecked);
    }

    private void onVideoGetCashBeepChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().saveSetting("get_cash_beep", isChecked ? "setting_on" : "setting_off");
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

    /**
     * Radio-style handling for the three auto-play boxes. lastClickViewId is set before
     * checkOnlyAutoPlayOption because unchecking the previous box re-enters this method with
     * isChecked false, and those calls are ignored since their id no longer matches.
     */
    public void onAutoPlayOptionChecked(View view, boolean isChecked) {
        if (isChecked) {
            int id = view.getId();
            if (id == R.id.cb_wifi_only) {
                lastClickViewId = view.getId();
                checkOnlyAutoPlayOption(mBinding.cbWifiOnly);
                GlobalSettingHelper.saveAutoPlaySetting("auto_play_net_state_wifi_only");
            } else if (id == R.id.cb_all) {
                lastClickViewId = view.getId();
                checkOnlyAutoPlayOption(mBinding.cbAll);
                GlobalSettingHelper.saveAutoPlaySetting("auto_play_net_state_all");
            } else if (id == R.id.cb_none) {
                lastClickViewId = view.getId();
                checkOnlyAutoPlayOption(mBinding.cbNone);
                GlobalSettingHelper.saveAutoPlaySetting("auto_play_net_state_none");
            }
        } else {
            // Unchecking the selected box checks it again, so one option always stays selected.
            if (view.getId() == lastClickViewId) {
                int id = view.getId();
                if (id == R.id.cb_wifi_only) {
                    checkOnlyAutoPlayOption(mBinding.cbWifiOnly);
                } else if (id == R.id.cb_all) {
                    checkOnlyAutoPlayOption(mBinding.cbAll);
                } else if (id == R.id.cb_none) {
                    checkOnlyAutoPlayOption(mBinding.cbNone);
                }
            }
        }
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final ClickUtil.OnUnShiveringClickListener onUnShiveringClickListener = new ClickUtil.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View v) {
            onClickStrict(v);
        }
    };

    private void onClickStrict(View v) {
        // Rapid repeat taps are dropped.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.rl_recommendation_management) {
            if (MinorHelper.isMinorMode()) {
                ToastUtil.show(this, "未成年人模式默认关闭内容推荐，无法调整");
            } else {
                openPersonalContentManage();
            }
        }
    }

    private void openPersonalContentManage() {
        // Opens the page only when checkAuthState(false) returns true.
        if (checkAuthState(false)) {
            PersonalContentManageActivity.start(CommonSettingActivity.this);
        }
    }

    @Override
    public void onUserSettingLoaded(UserSettingModel userSetting, boolean autoSetChecked) {
        // When autoSetChecked is true, resetFlag makes the watermark and reminder listeners ignore
        // the setChecked calls below. It is cleared afterwards so later taps are saved.
        resetFlag = autoSetChecked;
        mBinding.cbWatermark.setChecked(userSetting.watermark);
        // With the sign option hidden, the reminder box is left untouched.
        if (!hideSignOption) {
            mBinding.cbCircleRemind.setChecked(mCircleRemind);
        }
        updateWatermarkVisibility();
        resetFlag = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CommonSettingActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Shows the common settings screen and keeps each switch in step with stored user and global
 * settings. onCreate inflates the binding, and initView seeds every control from LiveData sources
 * or SDK flags. It then attaches listeners that write changes back through the repositories, SDK
 * managers or GlobalSettingHelper and record click tracking. The three auto-play boxes act as one
 * radio group through checkOnlyAutoPlayOption and lastClickViewId. resetFlag lets updateView set
 * the watermark and reminder boxes without their listeners storing a change. The auto-volume row
 * logs one exposure event once its setting has loaded and the row is visible.
 */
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
import com.netease.gl.compfeed.utils.IDiscoverVideoConfigHelper;
import com.netease.gl.compsetting.activity.vm.PushSettingActivityVM;
import com.netease.gl.compsetting.Sdks;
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
import com.netease.gl.serviceuser.proto.model.UserMsgConfigEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityCommonSettingBinding;
import com.netease.ps.widget.ClickUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import com.netease.gl.servicefeed.feed.event.VideoRewardVibrateSettingEvent;
import com.netease.gl.servicefeed.feed.event.VideoRewardBeepSettingEvent;
import com.netease.gl.glbase.log.page.param.Param;

public class CommonSettingActivity extends PushSettingActivityVM {

    private static final String TAG = "CommonSettingActivity";
    private static final String EVENT_AUTO_VOLUME_SETTING_EXPOSURE = "exp_autovolume_setting";
    private static final String EVENT_AUTO_VOLUME_SETTING_CLICK = "clk_autovolume_setting";

    /**
     * Inflated in onCreate. It is package-visible so CalendarPermissionCallback can reach
     * cbCircleRemind.
     */
    ActivityCommonSettingBinding mBinding;
    /**
     * While true, the watermark and circle-remind listeners return right after click tracking, so
     * a programmatic setChecked in updateView stores nothing.
     */
    private boolean resetFlag;
    /**
     * Id of the auto-play box selected last, whether by the user or by the stored setting.
     * onAutoPlayOptionChecked re-checks that box when it gets unchecked, so one option always
     * stays selected.
     */
    private int lastClickViewId;
    /**
     * When true, updateWatermarkVisibility and updateView leave the circle-remind row and box
     * untouched.
     */
    private boolean hideSignOption = false;
    /**
     * Set once the stored volume setting has reached cbVideoVolume; exposure logging waits on it.
     */
    private boolean autoVolumeSettingLoaded = false;
    /**
     * Limits the exposure event to one per activity instance.
     */
    private boolean autoVolumeSettingExposureLogged = false;

    /**
     * Posting to the row's queue runs the check after pending layout, so isShown reflects current
     * visibility. It is called from onResume and after the volume setting loads, and whichever of
     * the two comes later is the one that logs.
     */
    private void postVideoVolumeExposureCheck() {
        mBinding.rlVideoVolume.post(this::logAutoVolumeExposure);
    }

    private void logAutoVolumeExposure() {
        // For example, if onResume runs before the setting loads, the check returns here because
        // loaded is false. The load callback then posts again, and the event goes out with the
        // seeded checked state.
        if (!autoVolumeSettingLoaded || autoVolumeSettingExposureLogged || !mBinding.rlVideoVolume.isShown()) {
            return;
        }
        autoVolumeSettingExposureLogged = true;
        trackAutoVolumeEvent(EVENT_AUTO_VOLUME_SETTING_EXPOSURE, mBinding.cbVideoVolume.isChecked());
    }

    @Override
    public PageInfo buildPageInfo() {
        return new PageInfo(new Param("274"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding must be set before initView, which reaches every control through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_setting);
        initView();
    }

    @Override
    public void onDestroy() {
        // Disposes everything collected in disposables before the superclass teardown.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the logged flag keeps it to a single event.
        postVideoVolumeExposureCheck();
    }

    /**
     * Checks the given box and unchecks the other two. Unchecking a sibling fires its listener
     * with isChecked false, which onAutoPlayOptionChecked ignores unless that sibling is
     * lastClickViewId.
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
        // isAuth comes from the superclass. In the logged-in branch the reminder row is only ever
        // made visible, never hidden, so with hideSignOption set it keeps its current visibility.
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

    /**
     * A box shows as checked only when overlay permission is held and the stored flag is on. For
     * example, a stored true with the permission revoked shows as unchecked.
     */
    private void initVideoFloatSettings() {
        mBinding.rlVideoFloat.setVisibility(View.VISIBLE);
        mBinding.rlExitRoomFloat.setVisibility(View.VISIBLE);

        boolean permissionEnabled = FloatWindowPermissionUtil.INSTANCE.checkPermission();
        boolean videoFloatSetting = Sdks.getCompFeedSdk().floatVideoManager().isFloatVideoEnable();
        mBinding.cbVideoFloat.setChecked(permissionEnabled && videoFloatSetting);
        // The listener is attached after the seeding setChecked, so seeding does not trigger a
        // permission request.
        mBinding.cbVideoFloat.setOnCheckedChangeListener(this::onVideoFloatChecked);

        boolean exitRoomFloatSetting = Sdks.getCompFeedSdk().floatVideoManager().isExitRoomFloatEnable();
        mBinding.cbExitRoomFloat.setChecked(permissionEnabled && exitRoomFloatSetting);
        mBinding.cbExitRoomFloat.setOnCheckedChangeListener(this::onExitRoomFloatChecked);
    }

    /**
     * Receives the permission request result, stores it and moves the box to match, so a refused
     * request unchecks the box. It returns Unit to fit the callback that requestPermission takes.
     */
    private kotlin.Unit applyVideoFloatEnabled(Boolean result) {
        Sdks.getCompFeedSdk().floatVideoManager().updateFloatVideoEnable(result);
        mBinding.cbVideoFloat.setChecked(result);
        return kotlin.Unit.INSTANCE;
    }

    private void onVideoFloatChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        // Turning the switch on stores true at once if permission is held; otherwise storing waits
        // for applyVideoFloatEnabled. Turning it off needs no permission.
        if (isChecked) {
            FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
            if (util.checkPermission()) {
                Sdks.getCompFeedSdk().floatVideoManager().updateFloatVideoEnable(true);
            } else {
                util.requestPermission(this, this::applyVideoFloatEnabled);
            }
        } else {
            Sdks.getCompFeedSdk().floatVideoManager().updateFloatVideoEnable(false);
        }
    }

    /**
     * Same as applyVideoFloatEnabled, but for the exit-room float flag and box.
     */
    private kotlin.Unit applyExitRoomFloatEnabled(Boolean result) {
        Sdks.getCompFeedSdk().floatVideoManager().updateExitRoomFloatEnable(result);
        mBinding.cbExitRoomFloat.setChecked(result);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Mirrors onVideoFloatChecked for the exit-room float flag, with the same permission path.
     */
    private void onExitRoomFloatChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        if (isChecked) {
            FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
            if (util.checkPermission()) {
                Sdks.getCompFeedSdk().floatVideoManager().updateExitRoomFloatEnable(true);
            } else {
                util.requestPermission(this, this::applyExitRoomFloatEnabled);
            }
        } else {
            Sdks.getCompFeedSdk().floatVideoManager().updateExitRoomFloatEnable(false);
        }
    }

    private void initView() {
        GlobalSettingHelper.getAutoPlaySetting().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null setting counts as wifi-only, so that box is the default. Any value other
                // than the wifi-only or none keys selects all.
                if (s == null || s.equals("auto_play_net_state_wifi_only")) {
                    checkOnlyAutoPlayOption(mBinding.cbWifiOnly);
                    // Keeping lastClickViewId in step with the stored value lets
                    // onAutoPlayOptionChecked restore this box if the user unchecks it.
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
                // Only a stored "no" hands the box state to getWaterMark from the superclass; null
                // or any other value shows the box checked.
                if (s != null && s.equals("no")) {
                    getWaterMark().observe(CommonSettingActivity.this, new Observer<Boolean>() {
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

        // All three auto-play boxes share onAutoPlayOptionChecked, which decides what to do by
        // view id.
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
                // Tracking runs before this check, so programmatic changes from updateView are
                // still tracked but not stored.
                if (resetFlag) {
                    return;
                }
                updateAWatermark(isChecked);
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
        // Clicks pass through the unshivering listener and then onClickStrict, which adds a second
        // fast-click check.
        mBinding.rlRecommendationManagement.setOnClickListener(onUnShiveringClickListener);
        // 水印/提醒开关可见性按当前登录态更新
        updateWatermarkVisibility();

        IDiscoverVideoConfigHelper rewardSettings = Sdks.getCompFeedSdk().discoverVideoConfigHelper();
        boolean vibrateEnable = rewardSettings.isVideoTaskVibrateOpen();
        boolean beepEnable = rewardSettings.isVideoTaskBeepOpen();
        // The reward section shows if either reward flag from the config helper is on. Each switch
        // row inside it then shows only if its own flag is on.
        if (vibrateEnable || beepEnable) {
            mBinding.rlVideoRewardSwicth.setVisibility(View.VISIBLE);
            if (vibrateEnable) {
                mBinding.rlVideoRewardVibrate.setVisibility(View.VISIBLE);
                mBinding.cbVideoRewardVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ViewClickTracker.trackViewOnClick(buttonView);
                        // Stores the choice as "setting_on" or "setting_off" and posts an event
                        // carrying the new vibrate state.
                        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().updateSetting("video_reward_vibrate", isChecked ? "setting_on" : "setting_off");
                        EventBusHelper.post(new VideoRewardVibrateSettingEvent(isChecked));
                    }
                });
                LiveData<String> videoRewardVibrateSettingLd = getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().getSetting("video_reward_vibrate");
                // observeForever, with removeObserver on the first value, reads the stored setting
                // once. An empty or missing value counts as on; any value other than "setting_on"
                // counts as off.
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
                        // Stored and broadcast the same way as the vibrate switch, but under the
                        // beep key and event.
                        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().updateSetting("video_reward_beep", isChecked ? "setting_on" : "setting_off");
                        EventBusHelper.post(new VideoRewardBeepSettingEvent(isChecked));
                    }
                });
                LiveData<String> videoRewardBeepSettingLd = getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().getSetting("video_reward_beep");
                // Read once, like the vibrate setting; empty means on.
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
        // The cash beep row shows only when the config enables it. Its switch stores a setting but
        // posts no event.
        if (rewardSettings.isVideoMilestoneTaskBeepOpen()) {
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
        // Reads the volume setting once. The listener is cleared while seeding so setChecked
        // neither writes the value back nor logs a click event, and it is reattached afterwards.
        videoVolumeSettingLd.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String videoVolumeSetting) {
                videoVolumeSettingLd.removeObserver(this);
                mBinding.cbVideoVolume.setOnCheckedChangeListener(null);
                // With no stored value the box defaults to on; otherwise only "setting_on" counts
                // as on.
                if (TextUtils.isEmpty(videoVolumeSetting)) {
                    mBinding.cbVideoVolume.setChecked(true);
                } else {
                    mBinding.cbVideoVolume.setChecked(TextUtils.equals(videoVolumeSetting, "setting_on"));
                }
                mBinding.cbVideoVolume.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onAutoVolumeChecked(buttonView, isChecked);
                });
                // Marks the setting as loaded, then posts the exposure check, because onResume may
                // already have returned early.
                autoVolumeSettingLoaded = true;
                postVideoVolumeExposureCheck();
            }
        });
        // This listener is in effect until the stored value arrives, when the load observer
        // replaces it with an equivalent one.
        mBinding.cbVideoVolume.setOnCheckedChangeListener(this::onAutoVolumeChecked);

        mBinding.rlDarkMode.setVisibility(View.GONE);
        mBinding.rlDarkMode.setOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            DarkModeSettingActivity.Companion.start(this);
        });
        initVideoFloatSettings();
    }

    private void onCircleRemindChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        if (resetFlag) { //setting doesn't need to refresh
            return;
        }
            // Delegates to the superclass method, the same one CalendarPermissionCallback.granted
            // calls with true.
            updateCircleRemind(isChecked, mBinding.cbCircleRemind);
    }

    /**
     * Builds the tracking parameters: page_id falls back to an empty string when PageLogUtil
     * returns null, and set_status holds the on or off label. The same status is also written to
     * the local log.
     */
    private void trackAutoVolumeEvent(String eventName, boolean isChecked) {
        Map<String, String> params = new HashMap<>();
        String pageId = PageLogUtil.getPageId(this);
        params.put("page_id", pageId == null ? "" : pageId);
        params.put("set_status", isChecked ? "开启" : "关闭");
        Sdks.getServiceLogSdk().eventTracker().trackEvent(eventName, params);
        Logger.info(TAG, "track auto volume setting event=" + eventName + ", setStatus=" + params.get("set_status"));
    }

    private void onAutoVolumeChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        // Stores "setting_on" or "setting_off", the values the load observer reads, then logs a
        // click event with the new state.
        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().updateSetting("key_video_volume", isChecked ? "setting_on" : "setting_off");
        trackAutoVolumeEvent(EVENT_AUTO_VOLUME_SETTING_CLICK, isChecked);
    }

    private void onVideoGetCashBeepChecked(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.trackViewOnClick(buttonView);
        getDefaultViewModel().getGlobalRepos().getUserRepos().getUInfoRepo().updateSetting("get_cash_beep", isChecked ? "setting_on" : "setting_off");
    }

    /**
     * Example: with wifi-only selected, tapping cb_all sets lastClickViewId to cb_all before
     * checkOnlyAutoPlayOption unchecks wifi-only. That uncheck callback therefore sees a different
     * id and is ignored, and the all key is saved.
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
            // Tapping the already selected box unchecks it and lands here. Its id equals
            // lastClickViewId, so it is checked again and nothing is saved.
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

    /**
     * Click listener from ClickUtil, used for the recommendation-management row.
     */
    private final ClickUtil.OnUnShiveringClickListener onUnShiveringClickListener = new ClickUtil.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View v) {
            onClickStrict(v);
        }
    };

    private void onClickStrict(View v) {
        // Drops the click when FastClickUtil reports a rapid repeat.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.rl_recommendation_management) {
            // In minor mode the recommendation page is not opened; a toast explains why instead.
            if (MinorHelper.isMinorMode()) {
                ToastUtil.show(this, "未成年人模式默认关闭内容推荐，无法调整");
            } else {
                openPersonalContentManage();
            }
        }
    }

    private void openPersonalContentManage() {
        // Opens the page only when checkAuthState(false), from the superclass, returns true.
        if (checkAuthState(false)) {
            PersonalContentManageActivity.start(CommonSettingActivity.this);
        }
    }

    @Override
    public void updateView(UserMsgConfigEntity userSetting, boolean autoSetChecked) {
        resetFlag = autoSetChecked;
        mBinding.cbWatermark.setChecked(userSetting.watermark);
        if (!hideSignOption) {
            mBinding.cbCircleRemind.setChecked(mCircleRemind);
        }
        updateWatermarkVisibility();
        resetFlag = false;
    }

    /**
     * Starts the activity with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonSettingActivity.class);
        context.startActivity(intent);
    }
}

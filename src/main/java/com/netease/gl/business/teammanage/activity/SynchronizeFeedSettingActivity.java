/*
 * Screen where the sync setting for one team is picked. It receives a serialized Team through its
 * start intent, marks the value stored in AdminSyncFeedCache with a check icon, and lets two rows
 * request a new value. A tap logs an event, then, if that row is not already checked, sends the
 * value to the team service. On code 200 the callback moves the check and writes the value back to
 * the cache; on any other code it shows a toast. onCreate must bind the layout and parse the
 * intent before initView, which reads both mTeam and mBinding.
 */
package com.netease.gl.business.teammanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.business.teammanage.cache.AdminSyncFeedCache;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.LayoutSyncFeedSettingActivityBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a team admin choose how feeds are synchronized to the team.
 */
public class SynchronizeFeedSettingActivity extends UI {
    /**
     * Robust hot-patch hook: each method first offers its call to PatchProxy and returns at once
     * when a loaded patch reports it handled the call, so the body below runs only when no patch
     * takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String EXTRA_TEAM_INFO = "EXTRA_TEAM_INFO";
    /**
     * Created in onCreate before any listener is set; the click handlers still check it for null
     * before reading the check icons.
     */
    LayoutSyncFeedSettingActivityBinding mBinding;
    /**
     * Set only by parseIntentData; when it stays null the activity finishes and initView never
     * runs, so the later uses in initView, the callbacks and logClickSettingOption can rely on it.
     */
    private Team mTeam;

    /**
     * Shows the cached value first, then wires the two rows. Both rows follow the same steps and
     * differ only in the value sent and the icon tested. The all-feed icon has no row here and is
     * hidden by every setCheckView call.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCheckView(AdminSyncFeedCache.getSyncFeedType(mTeam.getId()));
        mBinding.rlOriginalFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, SynchronizeFeedSettingActivity.this, changeQuickRedirect, false, 10841, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Value both logged and sent for this row; the log call comes before the
                // already-checked test, so a tap on a checked row is still tracked even though no
                // request goes out.
                String feedType = Util.d("");
                SynchronizeFeedSettingActivity.this.logClickSettingOption(feedType);
                // only request a change when this option is not already selected
                if (SynchronizeFeedSettingActivity.this.mBinding == null || SynchronizeFeedSettingActivity.this.mBinding.ivCheckOriginalFeed.getVisibility() != View.GONE) {
                    return;
                }
                // The request is asynchronous and the UI and cache change only inside the
                // callback, so a failed request leaves both as they were.
                Sdks.serviceIMSdk.teamService().setTeamSyncFeed(SynchronizeFeedSettingActivity.this.mTeam.getId(), feedType, new RequestCallbackWrapper() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Untyped entry point from RequestCallbackWrapper: casts the result to Void
                    // and hands off to the typed overload below, which holds the logic.
                    @Override
                    public void onResult(int code, Object result, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, throwable}, this, changeQuickRedirect, false, 10845, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResult(code, (Void) result, throwable);
                    }

                    public void onResult(int code, Void result, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, throwable}, this, changeQuickRedirect, false, 10844, new Class[]{Integer.TYPE, Void.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only 200 counts as success; any other code, for example 500, goes to
                        // showError and leaves the check and the cache untouched.
                        if (code != 200) {
                            SynchronizeFeedSettingActivity.this.showError();
                            return;
                        }
                        // The check moves before the cache is written, so both the current screen
                        // and the next initView show the new value.
                        String selectedFeedType = Util.d("");
                        SynchronizeFeedSettingActivity.this.setCheckView(selectedFeedType);
                        AdminSyncFeedCache.setSyncFeedType(SynchronizeFeedSettingActivity.this.mTeam.getId(), selectedFeedType);
                    }
                });
            }
        });
        mBinding.rlNoSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, SynchronizeFeedSettingActivity.this, changeQuickRedirect, false, 10840, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String feedType = Util.d("");
                SynchronizeFeedSettingActivity.this.logClickSettingOption(feedType);
                // only request a change when this option is not already selected
                if (SynchronizeFeedSettingActivity.this.mBinding == null || SynchronizeFeedSettingActivity.this.mBinding.ivCheckNoSync.getVisibility() != View.GONE) {
                    return;
                }
                Sdks.serviceIMSdk.teamService().setTeamSyncFeed(SynchronizeFeedSettingActivity.this.mTeam.getId(), feedType, new RequestCallbackWrapper() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int code, Object result, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, throwable}, this, changeQuickRedirect, false, 10847, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResult(code, (Void) result, throwable);
                    }

                    public void onResult(int code, Void result, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, throwable}, this, changeQuickRedirect, false, 10846, new Class[]{Integer.TYPE, Void.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same rule as the other row with the branches swapped: 200 updates the
                        // check and the cache, and anything else shows the error toast.
                        if (code == 200) {
                            String selectedFeedType = Util.d("");
                            SynchronizeFeedSettingActivity.this.setCheckView(selectedFeedType);
                            AdminSyncFeedCache.setSyncFeedType(SynchronizeFeedSettingActivity.this.mTeam.getId(), selectedFeedType);
                            return;
                        }
                        SynchronizeFeedSettingActivity.this.showError();
                    }
                });
            }
        });
    }

    /**
     * Builds the event parameters in order: the team id, a fixed value, then a third value that is
     * matchedValue when feedType equals the value compared below and another constant otherwise.
     * It then sends them through the log SDK's event tracker. Called on every row tap.
     */
    private void logClickSettingOption(String feedType) {
        if (PatchProxy.proxy(new Object[]{feedType}, this, changeQuickRedirect, false, 10839, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(Util.d(""), this.mTeam.getId());
        String matchedValue = Util.d("");
        hashMap.put(Util.d(""), matchedValue);
        if (TextUtils.equals(feedType, Util.d(""))) {
            hashMap.put(Util.d(""), matchedValue);
        } else {
            hashMap.put(Util.d(""), Util.d(""));
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap);
    }

    /**
     * A missing intent, missing extras or a missing entry all leave mTeam null, and then finish()
     * is called. finish() only schedules the close, so onCreate checks mTeam again before
     * initView.
     */
    private void parseIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.mTeam = (Team) extras.getSerializable(Util.d(""));
            }
        }
        if (this.mTeam != null) {
            return;
        }
        finish();
    }

    /**
     * After each call exactly one icon is visible. The original-feed icon shows when feedType
     * equals the value compared below. Otherwise the no-sync icon shows, which is also the result
     * for null or any other value. The all-feed icon is always hidden.
     */
    private void setCheckView(String feedType) {
        if (PatchProxy.proxy(new Object[]{feedType}, this, changeQuickRedirect, false, 10836, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(feedType, Util.d(""))) {
            this.mBinding.ivCheckAllFeed.setVisibility(View.GONE);
            this.mBinding.ivCheckOriginalFeed.setVisibility(View.VISIBLE);
            this.mBinding.ivCheckNoSync.setVisibility(View.GONE);
            return;
        }
        this.mBinding.ivCheckAllFeed.setVisibility(View.GONE);
        this.mBinding.ivCheckOriginalFeed.setVisibility(View.GONE);
        this.mBinding.ivCheckNoSync.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the toast by connectivity at the moment of failure: with a network it reports that the
     * setup failed, and without one it shows the network error text.
     */
    private void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.serviceuikit_team_manage_activity_setup_failed);
        } else {
            ToastUtil.showToast(this, R.string.network_fail);
        }
    }

    /**
     * Stores the team in a Bundle as Serializable and starts for a result, so the caller's
     * onActivityResult receives requestCode. A null team is stored as is, and the opened screen
     * then closes at once in parseIntentData.
     */
    public static void start(Activity activity, Team team, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, team, new Integer(requestCode)}, null, changeQuickRedirect, true, 10832, new Class[]{Activity.class, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Util.d(""), (java.io.Serializable) team);
        intent.putExtras(bundle);
        intent.setClass(activity, SynchronizeFeedSettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every close reports RESULT_OK, including the early close when no team was passed, so the
        // result code alone does not show whether the setting changed.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10833, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The binding is created first because initView and setCheckView reach every view through
        // mBinding.
        this.mBinding = (LayoutSyncFeedSettingActivityBinding) DataBindingUtil.setContentView(this, R.layout.layout_sync_feed_setting_activity);
        setTitle(getString(R.string.sync_feed_to_team));
        parseIntentData();
        // finish() does not end onCreate, so this return keeps initView from running with a null
        // mTeam.
        if (this.mTeam == null) {
            return;
        }
        initView();
    }
}

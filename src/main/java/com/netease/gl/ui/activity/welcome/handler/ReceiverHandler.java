/*
 * Owns the broadcast receivers the welcome screen needs, registering them all in one pass and
 * removing them in another. Most receivers are registered on the context directly. The two crop
 * receivers use LocalBroadcastManager, the NOS connection receiver is handled by
 * NosReceiverHelper, and the screen change receiver is created and registered by its own static
 * helper. Each receiver is kept in a field so unRegisterReceivers can undo what was registered.
 * onResume forwards the resume to the time change receiver.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.CropComicReceiver;
import com.netease.gl.app.CropMessageRouterReceiver;
import com.netease.gl.app.HomeWatcherReceiver;
import com.netease.gl.app.LanguageReceiver;
import com.netease.gl.app.NetworkConnectChangedReceiver;
import com.netease.gl.app.TimeChangeReceiver;
import com.netease.gl.compfeed.exoplayer.boardcast.ScreenChangeReceiver;
import com.netease.gl.compfeed.exoplayer.net.ConnectionChangeReceiver;
import com.netease.gl.glbase.http.upload.nos.NosReceiverHelper;
import com.netease.gl.servicemedia.media.imagepicker.TakeAvatorReceiver;
import com.netease.xcrash.Util;

public class ReceiverHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Home watcher receiver.
     * A broadcast receiver for home watching
     */
    private HomeWatcherReceiver homeWatcherReceiver;

    /**
     * Time change receiver.
     */
    private TimeChangeReceiver timeChangeReceiver;

    /**
     * 裁剪漫画的广播接收器
     */
    private CropComicReceiver mCropComicReceiver;

    /**
     * 路由剪裁完成后 分发消息的广播接收器
     */
    private CropMessageRouterReceiver mCropMessageRouterReceiver;

    /**
     * 网络连接变化的广播接收器
     */
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    /**
     * 语言回调广播
     */
    private LanguageReceiver mLanguageReceiver;

    /**
     * Listens only to the shared connectivity action, which mNetworkConnectChangedReceiver also
     * receives.
     */
    private ConnectionChangeReceiver mConnectionChangeReceiver;

    private TakeAvatorReceiver mTakeAvatorReceiver;

    /**
     * Nos网络变化广播接收
     */
    private com.netease.cloud.nos.android.receiver.ConnectionChangeReceiver mNosConnectionChangeReceiver;

    // 接收屏幕变化广播
    private ScreenChangeReceiver mScreenChangeReceiver;

    /**
     * Does nothing before registerReceivers has set the time change receiver, or after
     * unRegisterReceivers has cleared it.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timeChangeReceiver != null) {
            timeChangeReceiver.onActivityResume();
        }
    }

    public void registerReceivers(Context context) {
        // action shared by the network change filter and the connection change filter
        String sharedAction = Util.d("");

        // When PatchProxy reports the call as supported, nothing is registered.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133308, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // All registration runs in one try block. An exception stops every later registration,
        // while receivers already registered stay registered and stay in their fields.
        try {
            // add home watcher receiver
            homeWatcherReceiver = new HomeWatcherReceiver();
            IntentFilter homeFilter = new IntentFilter(Util.d(""));
            // Registered on the context itself, so it must be removed with
            // context.unregisterReceiver.
            context.registerReceiver(homeWatcherReceiver, homeFilter);

            // add time change receiver
            timeChangeReceiver = new TimeChangeReceiver();
            // The time change receiver supplies its own filter rather than one being built here.
            IntentFilter timeChangeFilter = timeChangeReceiver.getIntentFilter();
            context.registerReceiver(timeChangeReceiver, timeChangeFilter);

            // add comic crop receiver
            mCropComicReceiver = new CropComicReceiver();
            IntentFilter cropFilter = new IntentFilter(Util.d(""));
            // Crop receivers go through LocalBroadcastManager, so they only see broadcasts sent
            // through that manager inside the app, and must be removed through it too.
            LocalBroadcastManager.getInstance(context).registerReceiver(mCropComicReceiver, cropFilter);

            mCropMessageRouterReceiver = new CropMessageRouterReceiver();
            IntentFilter messageCropFilter = new IntentFilter(Util.d(""));
            LocalBroadcastManager.getInstance(context).registerReceiver(mCropMessageRouterReceiver, messageCropFilter);

            mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
            IntentFilter mNetworkConnectChangedFilter = new IntentFilter();
            // This filter takes the shared action plus two more, while the connection change
            // filter below takes the shared action alone, so one such broadcast reaches both
            // receivers.
            mNetworkConnectChangedFilter.addAction(sharedAction);
            mNetworkConnectChangedFilter.addAction(Util.d(""));
            mNetworkConnectChangedFilter.addAction(Util.d(""));
            context.registerReceiver(mNetworkConnectChangedReceiver, mNetworkConnectChangedFilter);

            mLanguageReceiver = new LanguageReceiver();
            IntentFilter languageFilter = new IntentFilter();
            languageFilter.addAction(Util.d(""));
            // SYSTEM_HIGH_PRIORITY puts this receiver ahead of lower-priority ones when the
            // language action arrives as an ordered broadcast.
            languageFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            context.registerReceiver(mLanguageReceiver, languageFilter);

            mConnectionChangeReceiver = new ConnectionChangeReceiver();
            IntentFilter mConnectionChangeFilter = new IntentFilter();
            mConnectionChangeFilter.addAction(sharedAction);
            context.registerReceiver(mConnectionChangeReceiver, mConnectionChangeFilter);

            mTakeAvatorReceiver = new TakeAvatorReceiver();
            IntentFilter takeAvatorFilter = new IntentFilter();
            takeAvatorFilter.addAction(Util.d(""));
            context.registerReceiver(mTakeAvatorReceiver, takeAvatorFilter);

            //注册nos网络变化广播接收
            NosReceiverHelper.getInstance().registerConnectChange(context);

            // The static helper registers the receiver and returns the instance, which is kept for
            // unregistering.
            mScreenChangeReceiver = ScreenChangeReceiver.screenChangeReceiverRegister(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters in the same order as registration. Each field-held receiver is removed only if
     * its field is set. Most fields are then nulled, so a later call skips those receivers.
     */
    public void unRegisterReceivers(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133309, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // One try block covers everything, so if any unregister throws, the receivers after it
        // stay registered and their fields keep their values.
        try {
            if (homeWatcherReceiver != null) {
                context.unregisterReceiver(homeWatcherReceiver);
                homeWatcherReceiver = null;
            }
            if (timeChangeReceiver != null) {
                context.unregisterReceiver(timeChangeReceiver);
                timeChangeReceiver = null;
            }
            if (mCropComicReceiver != null) {
                // Removed through LocalBroadcastManager, matching how it was registered.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mCropComicReceiver);
                mCropComicReceiver = null;
            }
            if (mCropMessageRouterReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mCropMessageRouterReceiver);
                mCropMessageRouterReceiver = null;
            }
            if (mNetworkConnectChangedReceiver != null) {
                context.unregisterReceiver(mNetworkConnectChangedReceiver);
                mNetworkConnectChangedReceiver = null;
            }
            if (mLanguageReceiver != null) {
                context.unregisterReceiver(mLanguageReceiver);
                mLanguageReceiver = null;
            }
            if (mConnectionChangeReceiver != null) {
                context.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
            }
            if (mTakeAvatorReceiver != null) {
                context.unregisterReceiver(mTakeAvatorReceiver);
                mTakeAvatorReceiver = null;
            }

            //取消注册nos网络变化广播接收
            NosReceiverHelper.getInstance().unregisterConnectChange(context);

            if (mScreenChangeReceiver != null) {
                // Removed through the same static helper that registered it.
                ScreenChangeReceiver.screenChangeReceiverUnregister(context, mScreenChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

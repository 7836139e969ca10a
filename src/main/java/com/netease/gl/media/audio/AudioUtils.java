/*
 * Tracks whether headphones are connected. registerActivity keeps an Activity and registers a
 * HeadsetDetectReceiver on it, and clean unregisters that receiver and drops both references. When
 * the receiver sees a connect or disconnect state in a broadcast, notifyHeadsetDetectChange tells
 * each registered callback and posts a HeadsetDetectEvent on the event bus. isEarPhoneExist
 * instead asks the stored Activity's AudioManager directly. All state is static and shared, so
 * detection and queries only work between registerActivity and clean.
 */
package com.netease.gl.media.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.event.HeadsetDetectEvent;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AudioUtils {

    /**
     * PatchProxy consults this at the start of every method; when it reports the call as
     * supported, the method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies both the registration context and the AudioManager; it is null before
     * registerActivity and after clean, and isEarPhoneExist then returns false.
     */
    private static Activity activity;

    /**
     * Checked for null in clean so that unregistering only happens after a registerActivity.
     */
    private static HeadsetDetectReceiver receiver;

    /**
     * Listeners are notified in list order; the list is changed only through
     * ListUtils.addOrRemove.
     */
    private static List<HeadsetDetectCallback> callbacks = new ArrayList<>();

    public static void addHeadsetDetectCallback(HeadsetDetectCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 69220, new Class[]{HeadsetDetectCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing true asks addOrRemove to add; how null or duplicate callbacks are treated is up
        // to ListUtils.
        ListUtils.addOrRemove(callbacks, callback, true);
    }

    public static void clean() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 69217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregistering must go through the Activity that registered the receiver, which is why
        // activity is kept alongside receiver.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        receiver = null;
        activity = null;
    }

    /**
     * Polls the current outputs rather than relying on broadcasts, so it answers correctly even
     * for devices connected before registration.
     */
    public static boolean isEarPhoneExist() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 69218, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isExist = false;
        if (activity != null) {
            AudioManager mAudioManager = (AudioManager) activity.getSystemService(Util.d(""));
            // AudioManager.getDevices exists from API 23; older systems fall back to the three
            // boolean state queries.
            if (Build.VERSION.SDK_INT >= 23) {
                // Look for a headset or headphones among the output devices
                AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo deviceInfo : audioDevices) {
                    // Wired headphones, wired headset, Bluetooth SCO and Bluetooth A2DP count,
                    // other outputs such as the built-in speaker do not, and the first match ends
                    // the scan.
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        isExist = true;
                        break;
                    }
                }
            } else {
                if (mAudioManager.isWiredHeadsetOn() || mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
                    isExist = true;
                }
            }
        }
        return isExist;
    }

    /**
     * Fans one state change out three ways in order: the callbacks, then a single event for bus
     * subscribers, then a debug log line with the state appended.
     */
    private static void notifyHeadsetDetectChange(boolean isConnected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isConnected ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 69219, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null entries in the list are skipped rather than failing the whole notification.
        for (int i = 0; i < callbacks.size(); i++) {
            HeadsetDetectCallback callback = callbacks.get(i);
            if (callback != null) {
                callback.onChange(isConnected);
            }
        }
        EventbusUtil.post(new HeadsetDetectEvent(isConnected));
        String message = Util.d("");
        LogUtil.d(Util.d(""), message + isConnected);
    }

    /**
     * A fresh receiver is created for one action; until this runs, no headset broadcast reaches
     * notifyHeadsetDetectChange.
     */
    public static void registerActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 69216, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AudioUtils.activity = activity;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        receiver = new HeadsetDetectReceiver();
        activity.registerReceiver(receiver, intentFilter);
    }

    public static void removeHeadsetDetectCallback(HeadsetDetectCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 69221, new Class[]{HeadsetDetectCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing false asks addOrRemove to remove the callback.
        ListUtils.addOrRemove(callbacks, callback, false);
    }

    public interface HeadsetDetectCallback {
        /**
         * Receives true when a headset connected and false when it disconnected.
         */
        void onChange(boolean isOpen);
    }

    /**
     * Maps two broadcast actions to connect or disconnect notifications after letting the base
     * receiver handle the intent first.
     */
    public static class HeadsetDetectReceiver extends BaseBroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 69223, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceive(context, intent);
            String action = intent.getAction();
            if (Util.d("").equals(action)) {
                String stateKey = Util.d("");
                // Only acts when the extra is present: state 1 notifies connected, 0 notifies
                // disconnected, and any other value sends nothing.
                if (intent.hasExtra(stateKey)) {
                    int state = intent.getIntExtra(stateKey, 0);
                    if (state == 1) {
                        notifyHeadsetDetectChange(true);
                    } else if (state == 0) {
                        notifyHeadsetDetectChange(false);
                    }
                }
            } else if (Util.d("").equals(action)) {
                // This action reads a different extra; 2 means connected and 0 disconnected, while
                // other values such as 1 are ignored, and a missing extra defaults to 0, so it is
                // reported as a disconnect.
                int state = intent.getIntExtra(Util.d(""), 0);
                if (state == 2) {
                    notifyHeadsetDetectChange(true);
                } else if (state == 0) {
                    notifyHeadsetDetectChange(false);
                }
            }
        }

    }

}

/*
 * Builds the text messages for gamepad, keyboard and mouse-style input and routes them all through
 * sendData, to either the RTC data channel or the websocket. Besides sending, it keeps the release
 * messages for presses that are still held: gamepad keys in downEventMap, and mapped-mode presses
 * in mapModeEventMap and mapFnModeEventMap. sendMorePointEvent replays and empties those mapped
 * caches before starting a MorePointThread. The instance is a lazily created singleton; onDestroy
 * sends a stop-all, drops the socket and listener, and clears the singleton so the next
 * getInstance builds a fresh one.
 */
package com.privilin.hmcp.device.input.send;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.thread.MorePointThread;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.HmDataChannelManager;
import org.webrtc.haima.HmInput;

/**
 * 这个类是所有输入的事件发出类，主要就是做事件发送的工作
 */
public class DeviceInputSend {
    private static final String TAG = DeviceInputSend.class.getSimpleName();
    /**
     * Set only through setOrientation; getScreenOrientation ignores it and asks the listener
     * instead.
     */
    private ScreenOrientation mOrientation;    //屏幕的方向
    private static DeviceInputSend deviceInputSend = null;

    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";
    public static final String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";

    /**
     * Only stored and returned here.
     */
    private int mAxisStatus = 0;
    /**
     * Maps a key name to its pending release text, e.g. "KEYCODE_BUTTON_A" →
     * "gamePad:KEYCODE_BUTTON_A:0".
     */
    public ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();
    /**
     * Holds two kinds of entries: the x and y text run together mapped to a "mouse:2:x,y" release,
     * or one of the CACHE_EVENT_* names mapped to a value that clearMapModeEvent interprets by
     * name.
     */
    public ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();
    /**
     * Maps a function key code to the "mouse:2:x,y" release for its press.
     */
    public ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();

    private IWebSocket mSendWebSocket;

    private DeviceInputListener mDeviceInputListener;

    public static DeviceInputSend getInstance() {
        if (deviceInputSend == null) {
            deviceInputSend = new DeviceInputSend();
        }
        return deviceInputSend;
    }

    private DeviceInputSend() {
    }

    public void setOrientation(ScreenOrientation orientation) {
        mOrientation = orientation;
    }

    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    public void setDeviceInputListener(DeviceInputListener deviceInputListener) {
        mDeviceInputListener = deviceInputListener;
    }

    /**
     * Returns null when no listener is set, which includes any time after onDestroy.
     */
    public ScreenOrientation getScreenOrientation() {
        if (mDeviceInputListener != null) {
            return mDeviceInputListener.getOrientation();
        }
        return null;
    }

    public void onDestroy() {
        // Must run before the field is cleared, because stop-all is sent on the current websocket.
        sendStopAllGamePad();
        mDeviceInputListener = null;
        deviceInputSend = null;
    }


    /**
     * RTC streams with the data channel enabled go through the "PrivilinInput" channel. If that
     * channel is missing, the data is dropped with a log and does not fall back to the websocket.
     * Without a websocket, the data is dropped silently.
     */
    private void sendData(String data) {

        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable()) {
            String hmInputDataChannelNicknameName = "PrivilinInput";
            HmInput input = (HmInput) HmDataChannelManager.getInstance().getHmDCDeviceByName(hmInputDataChannelNicknameName);
            if (null == input) {
                LogUtils.i(TAG, "DataChannel Input==send failed");
            } else {
                input.send(data, true);
            }
        } else {
            if (mSendWebSocket != null) {
                mSendWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE, data);
            }
        }
    }


    private void sendStopAllGamePad() {
        GamePadManager.getInstance().sendStopAllGamePad(mSendWebSocket);
        // From here on, websocket-routed messages are dropped until setSendWebSocket is called
        // again.
        mSendWebSocket = null;
    }

    /**
     * 发送手柄的摇杆值给云端
     *
     * @param axisvx 　摇杆的横向数据
     * @param axisvy 摇杆的纵向数据
     */
    public void sendGamePadMoveEvent(float axisvx, float axisvy, float axisvRx, float axisvRy) {
        // Locale.US keeps a dot as the decimal mark, e.g. (0.5, -1, 0, 0) gives
        // "gamePad:MOVE_EVENT:0.5000:-1.0000:0.0000:0.0000".
        String sendtoString = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", axisvx, axisvy, axisvRx, axisvRy);
        sendData(sendtoString);
    }

    public void sendGamePadHatEvent(float valuex, float valuey) {
        // X and Y go out as two separate messages, X first.
        String sendtoxString = String.format(Locale.US, "gamePad:ABS_HAT0X:%.4f", valuex);
        sendData(sendtoxString);
        String sendtoyString = String.format(Locale.US, "gamePad:ABS_HAT0Y:%.4f", valuey);
        sendData(sendtoyString);
    }


    public void sendKeyboardEvent(String keyState, String keyCode) {
        String sendtoString = "gamePad:" + keyCode + ":" + keyState;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---" + "sendtoString==null:" + sendtoString);

        sendData(sendtoString);

        // Only the exact state "1" caches a release; any other state removes the entry.
        if ("1".equals(keyState)) {
            String rightString = "gamePad:" + keyCode + ":0";
            downEventMap.put(keyCode, rightString);
        } else {
            downEventMap.remove(keyCode);
        }
    }

    public void sendKeyboardEvent(String keyState, String keyCode, String padindex) {
        // The pad index follows "gamePad", e.g. index "2" gives "gamePad2:KEYCODE_A:1". The cache
        // is keyed by key code alone, so the same key pressed on another pad replaces the entry.
        String prefix = String.format("gamePad%s:", padindex);
        String sendtoString = prefix + keyCode + ":" + keyState;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---" + "sendtoString==null:" + sendtoString);

        sendData(sendtoString);

        if ("1".equals(keyState)) {
            String rightString = prefix + keyCode + ":0";
            downEventMap.put(keyCode, rightString);
        } else {
            downEventMap.remove(keyCode);
        }
    }

    public void sendKeyboardEvent(String keyCode, int keyState) {
        // No "gamePad:" prefix and nothing cached, e.g. ("keyUp", 29) gives "keyUp:29".
        String sendtoString = keyCode + ":" + keyState;
        LogUtils.d(TAG, "sendKeyboardEvent---" + sendtoString);

        sendData(sendtoString);
    }

    public boolean sendMotionEvent(int action, PointCoord mPoint) {
        boolean ret = false;
        // A null point returns false and sends nothing; true means only that a message was handed
        // to sendData.
        if (mPoint != null) {
            // Copies into a new FPoint so the clamping below does not alter the caller's
            // PointCoord.
            sendMotionEvent(action, new FPoint(mPoint.x, mPoint.y));
            ret = true;
        }
        return ret;
    }

    public void sendMotionEvent(int action, FPoint mPoint) {
        // Clamps both axes into [0, 1] and changes the passed FPoint itself, e.g. action 1 at
        // (1.2, -0.1) sends "mouse:1:1.0000,0.0000".
        if (mPoint.x > 1) {
            mPoint.x = 1;
        }
        if (mPoint.x < 0) {
            mPoint.x = 0;
        }
        if (mPoint.y > 1) {
            mPoint.y = 1;
        }
        if (mPoint.y < 0) {
            mPoint.y = 0;
        }
        String sendEventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", action, mPoint.x, mPoint.y);
        LogUtils.d(TAG, "==sendEventContent = " + sendEventContent);
        sendData(sendEventContent);
    }


    /**
     * @param trackBallL
     * @param trackBallR
     * @param point
     * @param action
     */
    public void sendMorePointEvent(PointCoord trackBallL, PointCoord trackBallR, PointCoord point, int action) {
        // Only action 1 does anything: it flags the multi-point run, sends a release for every
        // cached press, empties both caches, then starts the thread with the point.
        if (action == 1) {
            DeviceMappingParse.getInstance().setMorePointIsRun(true);
            //清空map
            //发送之前先去除之前的按压事件
            for (String key : mapModeEventMap.keySet()) {
                // Releases must be sent before clear(), because clearMapModeEvent reads each value
                // from the map.
                clearMapModeEvent(trackBallL, trackBallR, key);
            }
            mapModeEventMap.clear();
            for (Integer key : mapFnModeEventMap.keySet()) {
                clearMapModeEvent2(key);
            }
            mapFnModeEventMap.clear();
            MorePointThread morePointThread = new MorePointThread(point);
            morePointThread.start();
        }
    }

    public void cacheModeMapEvent(PointCoord trackBallL, PointCoord trackBallR, int action, float x, float y, PointCoord point) {
        // Concatenates the float text, e.g. x=0.5, y=0.25 gives "0.50.25".
        String key = "" + x + y;
        if (action == 1) {
            // With no point, the cached value is a release at (x, y). With a point, the point is
            // matched by identity to the d-pad or a trackball, and the slot's value is the
            // coordinate key. A point matching none of them is not cached.
            if (point == null) {
                String value = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
                mapModeEventMap.put(key, value);
            } else {
                if (point == DeviceMappingParse.getInstance().buttonDirection) {
                    mapModeEventMap.put(CACHE_EVENT_DPAD_DIRECTION, key);
                } else if (point == trackBallL) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_LEFT, key);
                } else if (point == trackBallR) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_RIGHT, key);
                }
            }
        } else if (action == 2) {
            // Action 2 removes whichever entry action 1 would have added; any other action leaves
            // the map alone.
            if (point == null) {
                mapModeEventMap.remove(key);
            } else {
                if (point == DeviceMappingParse.getInstance().buttonDirection) {
                    mapModeEventMap.remove(CACHE_EVENT_DPAD_DIRECTION);
                } else if (point == trackBallL) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_LEFT);
                } else if (point == trackBallR) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_RIGHT);
                }
            }
        }
    }

    public void cacheModeMapEvent2(int action, float x, float y, int keyCode) {
        // A second press with the same key code overwrites the earlier release.
        if (action == 1) {
            String value = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
            mapFnModeEventMap.put(keyCode, value);
        } else if (action == 2) {
            mapFnModeEventMap.remove(keyCode);
        }
    }

    /**
     * 清除事件因为要还原用，所以只能用假的按压来还原
     *
     * @param key
     */
    public void clearMapModeEvent(PointCoord trackBallL, PointCoord trackBallR, String key) {
        // A trackball key sends action 3 and then 2 at the trackball's current point; nothing is
        // sent if that point is null. The more-point key sends the same pair using its cached
        // value as the coordinate text. Any other key sends its cached value unchanged.
        if (CACHE_EVENT_TRACKBALL_LEFT.equals(key)) {
            sendMotionEvent(3, trackBallL);
            sendMotionEvent(2, trackBallL);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT.equals(key)) {
            sendMotionEvent(3, trackBallR);
            sendMotionEvent(2, trackBallR);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT_MOVE.equals(key)) {
            sendMotionEvent(3, trackBallR);
            sendMotionEvent(2, trackBallR);
        } else if (CACHE_EVENT_MORE_POINT_MOVE.equals(key)) {
            String sendEventContent = String
                    .format(Locale.US, "mouse:%d:%s", 3, mapModeEventMap.get(key));
            sendData(sendEventContent);
            String sendEventContent1 = String
                    .format(Locale.US, "mouse:%d:%s", 2, mapModeEventMap.get(key));
            sendData(sendEventContent1);
        } else {
            sendData(mapModeEventMap.get(key));
        }
    }

    public void clearMapModeEvent2(int key) {
        // Sends the cached "mouse:2:x,y" release for that function key.
        sendData(mapFnModeEventMap.get(key));
    }

    /**
     * Returns the live map itself, so callers' changes affect the cache.
     */
    public ConcurrentHashMap<String, String> getMapModeEventMap() {
        return mapModeEventMap;
    }

    public void setSendWebSocket(IWebSocket sendWebSocket) {
        this.mSendWebSocket = sendWebSocket;
    }

    public IWebSocket getSendWebSocket() {
        return mSendWebSocket;
    }

    public int getmAxisStatus() {
        return mAxisStatus;
    }

    public void setmAxisStatus(int mAxisStatus) {
        this.mAxisStatus = mAxisStatus;
    }

    public ConcurrentHashMap<Integer, String> getMapFnModeEventMap() {
        return mapFnModeEventMap;
    }

    public boolean sendMappingEvent(PointCoord trackBallL, PointCoord trackBallR, PointCoord mTrackBallR, PointCoord tmp, int actionx, int fnkeyCode) {
        LogUtils.e("HmcpVideoView", "onKeyDown -----------:cleanFnModeMapEvent 0" + fnkeyCode + " coord: " + tmp + " actionType" + "" + actionx + " mTrackBallR==null：" + (trackBallR == null));
        boolean ret = false;
        // This branch runs only when a point is given and trackBallR is null. On press, a free
        // mTrackBallR (keyCode 0) is claimed by this key and its origin and position are set to
        // the point. The press itself is still sent further down.
        if (tmp != null && trackBallR == null) {
            if (actionx == 1) {
                if (mTrackBallR.keyCode == 0) {
                    mTrackBallR.oX = tmp.x;
                    mTrackBallR.oY = tmp.y;
                    mTrackBallR.x = tmp.x;
                    mTrackBallR.y = tmp.y;
                    mTrackBallR.keyCode = tmp.keyCode;
                }
            } else if (actionx == 2) {
                // Only the key that claimed the trackball releases it: the release is sent at the
                // trackball's current position, which may have moved away from the point. Both
                // caches are then cleared and the method returns true without the general send.
                if (mTrackBallR.keyCode == tmp.keyCode) {
                    mTrackBallR.keyCode = 0;
                    sendMotionEvent(actionx, new FPoint(mTrackBallR.x, mTrackBallR.y));
                    cacheModeMapEvent(trackBallL, trackBallR, actionx, mTrackBallR.x, mTrackBallR.y, null);
                    cacheModeMapEvent2(actionx, tmp.x, tmp.y, fnkeyCode);
                    LogUtils.d(TAG, "cacheModeMapEvent cacheModeMapEvent2");
                    return true;
                }
            }
        }

        // Returns false for a null point. Otherwise the fn cache follows the action, e.g. press at
        // (0.3, 0.7) stores "mouse:2:0.3000,0.7000" under fnkeyCode.
        ret = sendMotionEvent(actionx, tmp);
        if (ret) {
            cacheModeMapEvent2(actionx, tmp.x, tmp.y, fnkeyCode);
            LogUtils.d(TAG, "cacheModeMapEvent2");
        }
        return ret;
    }
}

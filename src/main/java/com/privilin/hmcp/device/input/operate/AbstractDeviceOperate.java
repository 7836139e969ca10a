/*
 * Base class for input-device handlers: the constructor takes the shared DeviceInputSend and
 * DeviceMappingParse singletons for subclasses to send through and read mappings from. Subclasses
 * must handle key down and key up; touch and generic motion return false by default, so those
 * events are left unconsumed. It adds helpers: one that tells which system keys to hold back, one
 * that sends a raw message straight to the instance websocket, and a start and clean pair around a
 * single d-pad timer.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperate;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.timer.DpadTimer;
import com.privilin.hmcp.utils.LogUtils;

/**
 * 输入设备解析abstract基类
 */
public abstract class AbstractDeviceOperate implements IDeviceOperate {

    public final String GAMEPAD_STATUS_CONNECTED = "1";

    public final String GAMEPAD_STATUS_DISCONNECTED = "0";

    private final String TAG = AbstractDeviceOperate.class.getSimpleName();

    public static final String GAMEPAD_CONNECTED = "startGamePad:";

    /**
     * Starts true; SameKeyCodeOperate clears it on delete key down and sets it again on delete key
     * up, and nothing in this class reads it.
     */
    protected boolean isDelListen = true;

    protected DeviceInputSend deviceInputSend;
    protected DeviceMappingParse deviceMappingParse;

    protected DpadTimer dpadtimer;

    /**
     * Nulling the field after cancel is what lets the next startDpadTimer create a new timer.
     */
    protected void cleanDpadTimer() {
        if (dpadtimer != null) {
            LogUtils.e("mTimeOutTask", "cleanTimer");
            dpadtimer.cancel();
            dpadtimer = null;
        }
    }

    /**
     * True for back, home and menu; SameKeyCodeOperate uses this to skip forwarding those keys.
     */
    protected boolean interceptKey(int keycode) {

        if (keycode == KeyEvent.KEYCODE_BACK
                || keycode == KeyEvent.KEYCODE_HOME
                || keycode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If DeviceInputSend.onDestroy later clears its singleton, a handler built before that keeps
     * using the old instance.
     */
    public AbstractDeviceOperate() {
        deviceInputSend = DeviceInputSend.getInstance();
        deviceMappingParse = DeviceMappingParse.getInstance();
    }

    @Override
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public abstract boolean onKeyUp(int keyCode, KeyEvent event);

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {

        return false;
    }

    /**
     * Records event 13001 with "1" only for the exact GAMEPAD_CONNECTED text, and "0" for any
     * other message; it records even when no socket is set.
     */
    protected boolean sendMessageToInstance(String sendtoString) {
        if (GAMEPAD_CONNECTED.equals(sendtoString)) {
            CountlyUtil.recordEvent("13001", GAMEPAD_STATUS_CONNECTED);
        } else {
            CountlyUtil.recordEvent("13001", GAMEPAD_STATUS_DISCONNECTED);
        }
        boolean ret = false;
        // Goes straight to the websocket and skips the data channel route in
        // DeviceInputSend.sendData; returns true when a socket exists, not when delivery is
        // confirmed.
        if (deviceInputSend.getSendWebSocket() != null) {
            deviceInputSend.getSendWebSocket().sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE,
                    sendtoString);
            ret = true;
        }
        return ret;
    }

    protected void startDpadTimer(int direction, PointCoord tmp) {
        LogUtils.e(TAG, "===startTimer ====");
        // Only one timer runs at a time: a call while one exists is ignored, even with a different
        // direction or point, until cleanDpadTimer runs.
        if (dpadtimer == null) {

            dpadtimer = new DpadTimer(80, 20, direction, tmp);
            dpadtimer.start();
        }
    }

}

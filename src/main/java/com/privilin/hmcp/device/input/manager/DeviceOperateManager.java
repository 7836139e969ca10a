/*
 * Routes key and motion events to one of two lazily created handlers, a GamepadDeviceOperate or a
 * SameKeyCodeOperate. The handler is chosen by the event source or key code and by the current
 * input mode kept in the shared DeviceMappingParse singleton. The constructor loads the mapping
 * config into that singleton and hands the listener to the DeviceInputSend singleton, which later
 * also receives the websocket. onDestroy releases both singletons. Because the mode and the
 * mappings live in a singleton, setButtonMapping and setButtonMappingMode change the state seen by
 * every user of DeviceMappingParse.
 */
package com.privilin.hmcp.device.input.manager;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperate;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperateManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.operate.GamepadDeviceOperate;
import com.privilin.hmcp.device.input.operate.SameKeyCodeOperate;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;

import java.util.HashMap;

/**
 * 动作操作管理
 */
public class DeviceOperateManager implements IDeviceOperateManager {
    public static final int OPERATE_KEY_DOWN = 1;
    public static final int OPERATE_KEY_UP = 2;
    public static final int ACTION_DEFAULT_TYPE = 0;
    public static final int ACTION_DOWN_TYPE = 1;
    public static final int ACTION_UP_TYPE = 2;
    public static final int ACTION_MOVE_TYPE = 3;

    private static final String TAG = "DeviceOperateManager";
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";

    public final static String KEYBOARD_UP = "keyUp";
    public final static String KEYBOARD_UP_FLAG = "0";
    public final static String KEYBOARD_DOWN = "keyDown";
    public final static String KEYBOARD_DOWN_FLAG = "1";
    private IDeviceOperate sameKeyCodeOperate;
    private IDeviceOperate gamepadDeviceOperate;

    /**
     * 设备映射解析
     */
    private final DeviceMappingParse deviceMappingParse = DeviceMappingParse.getInstance();
    /**
     * The DeviceInputSend singleton, obtained once in the constructor, which holds the listener
     * and websocket used to send input.
     */
    private DeviceInputSend deviceInputSend;

    public DeviceOperateManager(HashMap<String, String> config, DeviceInputListener listener) {
        // The mapping config is loaded into the shared parser before the send channel is wired, so
        // mapping state exists before any event is routed.
        deviceMappingParse.initMappingConfig(config);
        deviceInputSend = DeviceInputSend.getInstance();
        deviceInputSend.setDeviceInputListener(listener);
    }

    @Override
    public int getCurrentInputMode() {
        return deviceMappingParse.mCurrentInputMode;
    }

    @Override
    public void onDestroy() {
        deviceInputSend.onDestroy();
        deviceMappingParse.clearInstance();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only joystick events with ACTION_MULTIPLE are handled. All other motion, mouse included,
        // returns false so the caller can let it pass on.
        boolean isGamepadOp = false;
        // 手柄/摇杆
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) ==
                InputDevice.SOURCE_JOYSTICK &&
                event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            if (gamepadDeviceOperate == null) {
                gamepadDeviceOperate = new GamepadDeviceOperate();
            }
            gamepadDeviceOperate.onGenericMotionEvent(event);
            isGamepadOp = true;
        }
        return isGamepadOp;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 手柄/摇杆
        if (KeyEvent.isGamepadButton(keyCode) && deviceMappingParse.mCurrentInputMode == 4) {
            if (gamepadDeviceOperate == null) {
                gamepadDeviceOperate = new GamepadDeviceOperate();
            }
            gamepadDeviceOperate.onKeyDown(keyCode, event);
        }
        // 其他键盘和鼠标
        else if (deviceMappingParse.mCurrentInputMode != 4) {
            if (sameKeyCodeOperate == null) {
                sameKeyCodeOperate = new SameKeyCodeOperate();
            }
            sameKeyCodeOperate.onKeyDown(keyCode, event);
        }
        // Always false, so key-downs are reported as unconsumed whichever handler ran.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same routing as onKeyDown, so a key-up reaches the handler that got its key-down
        // provided the mode did not change in between.
        if (KeyEvent.isGamepadButton(keyCode) && deviceMappingParse.mCurrentInputMode == 4) {
            if (gamepadDeviceOperate == null) {
                gamepadDeviceOperate = new GamepadDeviceOperate();
            }
            gamepadDeviceOperate.onKeyUp(keyCode, event);
        }
        // 其他键盘和鼠标
        else if (deviceMappingParse.mCurrentInputMode != 4) {
            if (sameKeyCodeOperate == null) {
                sameKeyCodeOperate = new SameKeyCodeOperate();
            }
            sameKeyCodeOperate.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        deviceMappingParse.setButtonMapping(buttonMappings);
    }

    @Override
    public boolean setButtonMappingMode(boolean isIgnoreMorePoint, int modeType) {
        boolean isRun = true;
        // The mode changes only if the caller ignores more-point or more-point is not running. For
        // example, with isIgnoreMorePoint false and more-point running, the mode stays as it was
        // and false is returned.
        if (isIgnoreMorePoint || !DeviceMappingParse.getInstance().isMorePointIsRun()) {
            deviceMappingParse.mCurrentInputMode = modeType;
            isRun = true;
        } else {
            isRun = false;
        }
        return isRun;
    }

    @Override
    public void setWebSocket(IWebSocket webSocket) {
        // The websocket is stored in the shared DeviceInputSend, so it replaces any socket set
        // earlier through another manager.
        deviceInputSend.setSendWebSocket(webSocket);
    }
}

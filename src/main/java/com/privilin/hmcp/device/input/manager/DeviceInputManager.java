/*
 * Receives Android motion and key events, reports the device kind for mouse and joystick motion,
 * and forwards events and mapping settings to a DeviceOperateManager built in the constructor.
 * Mouse or joystick motion is reported through sendInputDevice before any other step. Generic
 * motion then goes to the operate manager only while the shared DeviceMappingParse does not report
 * its more-point state as running. onDestroy tears down the operate manager and drops the
 * listener.
 */
package com.privilin.hmcp.device.input.manager;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperateManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public class DeviceInputManager extends AbstractDeviceInputManager {
    private static final String TAG = "DeviceInputManager";

    private IDeviceOperateManager mDeviceOperateManager;


    /**
     * The listener is kept in the inherited field and also handed to the operate manager, which
     * passes it on to the shared DeviceInputSend.
     */
    public DeviceInputManager(HashMap<String, String> config, DeviceInputListener listener) {
        mDeviceInputListener = listener;
        mDeviceOperateManager = new DeviceOperateManager(config, listener);
    }

    @Override
    public int getCurrentInputMode() {
        return mDeviceOperateManager.getCurrentInputMode();
    }

    @Override
    public void onDestroy() {
        if (mDeviceOperateManager != null) {
            mDeviceOperateManager.onDestroy();
        }
        // Clearing the listener after teardown means nothing reached through this manager keeps a
        // reference to it.
        mDeviceInputListener = null;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The mouse test comes first, so an event whose source has both the mouse and joystick
        // bits is reported only as (2, 1). The joystick report also needs the ACTION_MULTIPLE
        // action.
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            sendInputDevice(2, 1);
        } else if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            LogUtils.i("设备类型", "手柄摇杆");
            sendInputDevice(3, 1);
        }
        // The device report above is sent even when this early return skips the operate manager,
        // so while more-point is running the motion itself is left unhandled.
        if(DeviceMappingParse.getInstance().isMorePointIsRun()) {
            return false;
        }
        return mDeviceOperateManager.onGenericMotionEvent(event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "onkeydown inputdevice：" + event.getDevice() + " name:"
                + (event.getDevice() != null ? event.getDevice().getName() : null)
                + "source：" + event.getSource());
        return mDeviceOperateManager.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The operate manager's result is ignored and false is returned, so key-up events are
        // never marked consumed here.
        mDeviceOperateManager.onKeyUp(keyCode, event);
        return false;
    }

    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        mDeviceOperateManager.setButtonMapping(buttonMappings);
    }

    @Override
    public boolean setButtonMappingMode(boolean isIgnoreMorePoint, int modeType) {
        return mDeviceOperateManager.setButtonMappingMode(isIgnoreMorePoint, modeType);
    }

    @Override
    public void setWebSocket(IWebSocket webSocket) {
        mDeviceOperateManager.setWebSocket(webSocket);
    }
}

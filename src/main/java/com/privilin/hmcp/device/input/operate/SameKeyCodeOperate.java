/*
 * Forwards each key press and release to the remote side through DeviceInputSend, skipping back,
 * home and menu. Keys with a nonzero mapped code are sent as "keyDown"/"keyUp" with that number;
 * other keys are sent by their Android name with state "1" or "0", and that route also tracks held
 * keys in downEventMap. Both handlers return false, so the event is never consumed here.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;

import com.privilin.hmcp.utils.KeyMapUtil;

/**
 * 包含和实例对应键码的解析类
 */
public class SameKeyCodeOperate extends AbstractDeviceOperate {
    private final String TAG = SameKeyCodeOperate.class.getSimpleName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            isDelListen = false;
        }
        int key = 0;
        if (!interceptKey(keyCode)) {
            // A result of 0 is treated as "no mapping" and sends the key by its name instead.
            key = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
            if (key != 0) {
                // Goes to the (String, int) overload, so "keyDown" becomes the prefix: a mapped
                // code of 29 yields "keyDown:29".
                deviceInputSend.sendKeyboardEvent("keyDown", key);
            } else {
                // State "1" makes DeviceInputSend cache a matching release message, e.g.
                // "gamePad:KEYCODE_F1:0".
                deviceInputSend.sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()));
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            isDelListen = true;
        }
        if (!interceptKey(keyCode)) {
            int key = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
            if (key != 0) {
                deviceInputSend.sendKeyboardEvent("keyUp", key);
            } else {
                // State "0" sends the release and drops the cached entry for this key name.
                deviceInputSend.sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()));
            }
        }
        return false;
    }
}

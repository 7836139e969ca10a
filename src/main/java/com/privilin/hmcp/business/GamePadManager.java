/*
 * Tracks up to two joystick input devices in fixed slots and sends start or stop messages for them
 * to the instance over an IWebSocket. init obtains the system InputManager, fills the slots from
 * devices already attached and registers inputDeviceListener, which keeps the slots current and
 * forwards additions and removals to registered InputChangeListeners. A slot's position gives the
 * pad number in the messages, and gamepadEventDetected stops a start or stop being sent twice for
 * the same slot. sendStopAllGamePad sends stops for every slotted device and then tears down
 * listeners and the InputManager reference, so the next sendStartAllGamepad initialises again.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 游戏手柄
 */
public class GamePadManager {
    private static final String TAG = "GamePadManager";
    /**
     * 手柄连接信号格式
     */
    private final String GAMEPAD_CONNECTED = "startGamePad%s:";
    private final String GAMEPAD_DISCONNECTED = "stopGamePad%s:";
    /**
     * 手柄连接状态 1为已连接，0为未连接
     */
    private static final String GAMEPAD_STATUS_CONNECTED = "1";
    private static final String GAMEPAD_STATUS_DISCONNECTED = "0";

    /**
     * Per slot, true once a start message was sent successfully and cleared again only after a
     * successful stop message.
     */
    protected boolean[] gamepadEventDetected = new boolean[SUPPORT_MAX_COUNT];//支持最多2个gamepad，下标为gamepadNum-1,防止重复连接

    private final static int NOT_SUPPORT = -1;
    public final static int SUPPORT_MAX_COUNT = 2;
    private static volatile GamePadManager sGamePadManager;

    /**
     * Null until init or registerDeviceChangeListener obtains it, and set back to null by
     * sendStopAllGamePad.
     */
    private InputManager mInputManager;
    /**
     * 已连接上设备列表,index+1 = gamePadNum 即数组第一个点位(index == 0)就是1P手柄 依此类推2P,3P...
     * 1p数组索引：0
     * 2p数组索引: 1
     * 其余进不来，不处理
     */
    private InputDevice[] mGamePadDevices = new InputDevice[2];

    /**
     *存放贾贾手柄
     */
    private InputDevice mExternalDevice;

    /**
     * 手柄状态变化监听器
     */
    private List<InputChangeListener> mListeners;
    /**
     * Guards init so the device scan and listener registration happen once until
     * sendStopAllGamePad clears it.
     */
    private boolean isInited;

    /**
     * onDeviceAdded is called after the device is offered a slot, and onDeviceRemoved before its
     * slot is cleared.
     */
    public interface InputChangeListener {
        /**
         * 添加设备
         *
         * @param inputDevice 输入设备
         */
        void onDeviceAdded(InputDevice inputDevice);

        /**
         * 移除设备
         *
         * @param inputDevice 输入设备
         */
        void onDeviceRemoved(InputDevice inputDevice);
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create only one
     * instance.
     */
    public static GamePadManager getInstance() {
        if (sGamePadManager == null) {
            synchronized (GamePadManager.class) {
                if (sGamePadManager == null) {
                    sGamePadManager = new GamePadManager();
                }
            }
        }
        return sGamePadManager;
    }

    /**
     * 初始化并建立已经连接上的设备列表
     */
    private void initGamePad() {
        // Clearing the slots first means a re-init after sendStopAllGamePad rebuilds them from the
        // devices attached now.
        Arrays.fill(mGamePadDevices, null);
        int[] ids = mInputManager.getInputDeviceIds();
        LogUtils.d(TAG, "initGamePad: " + ids.length);
        for (int id : ids) {
            InputDevice inputDevice = mInputManager.getInputDevice(id);
            // Joysticks beyond the two slots are dropped by addGamePadDevice because no free slot
            // is left.
            if (isJoyStick(inputDevice)) {
                addGamePadDevice(inputDevice);
                LogUtils.d(TAG, "getInputDevices === " + inputDevice.getName() + " id:" + inputDevice.getId());
            }
        }
    }

    /**
     * 初始化
     */
    public GamePadManager init(Context cilent) {
        if (cilent == null) {
            throw new IllegalArgumentException("context must not be null!");
        }
        // Repeated calls while initialised return the same instance without rescanning.
        if (!isInited) {
            mInputManager = (InputManager) cilent.getSystemService(Context.INPUT_SERVICE);
            initGamePad();
            // A null listener registers only the system device listener and adds nothing to
            // mListeners.
            registerDeviceChangeListener(cilent, null);
            isInited = true;
        }
        return this;
    }

    /**
     * 注册InputManager设备变化监听器
     *
     * @param cilent
     * @param listener
     */
    public void registerDeviceChangeListener(Context cilent, InputChangeListener listener) {
        // Lets the method work before init by obtaining the InputManager itself; with a null
        // context it records an error event and cannot register.
        if (mInputManager == null) {
            if (cilent != null) {
                mInputManager = (InputManager) cilent.getSystemService(Context.INPUT_SERVICE);
            } else {
                CountlyUtil.recordErrorEvent("new mInputManager is failed when registerDeviceChangeListener, cause Context is null");
            }
        }
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        // Adding the same listener twice means it is notified twice, since the list does not
        // reject duplicates.
        if (listener != null) {
            mListeners.add(listener);
        }
        if (mInputManager != null) {
            // A null handler makes the system deliver the callbacks on the calling thread's
            // looper.
            mInputManager.registerInputDeviceListener(inputDeviceListener, null);
        } else {
            CountlyUtil.recordErrorEvent("Register device listener is failed, case mInputManager is null");
        }
    }


    /**
     * 获取手柄编号
     */
    public String getGamePadNum(InputDevice inputDevice) {
        // Only logs when not initialised; the lookup still runs against whatever the slots hold.
        checkInited();
        String gamePadNum = "";
        if (inputDevice != null) {
            // Slot 1 gives "2"; slot 0 gives "" rather than "1", and convertNum2Index maps "" back
            // to index 0, so the pair stays consistent.
            int index = getGamePadIndex(inputDevice);
            LogUtils.d(TAG, "getGamePadNum index: " + index + " getDescriptor:" + inputDevice.getDescriptor());
            // 返回值以1为单位，而不是索引0
            if (index > 0) {
                gamePadNum = String.valueOf(index + 1);
            }
            LogUtils.d(TAG, "gamePadNum: " + gamePadNum + " getDescriptor:" + inputDevice.getDescriptor());
        }
        return gamePadNum;
    }

    /**
     * 手柄回调监听器
     */
    InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            // The device is looked up from the system because it is not in a slot yet; listeners
            // are notified even when addGamePadDevice found no slot for it.
            InputDevice inputDevice = InputDevice.getDevice(deviceId);
            if (isJoyStick(inputDevice)) {
                //手柄插入，处理手柄连接事件
                addGamePadDevice(inputDevice);
                if (mListeners != null && mListeners.size() > 0) {
                    for (InputChangeListener listener : mListeners) {
                        listener.onDeviceAdded(inputDevice);
                    }
                }
                Log.d(TAG, "=== onInputDeviceAdded === " + deviceId + "  " + inputDevice.getDescriptor());
            }
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            // Only devices already in a slot are considered, and a change is only logged.
            InputDevice inputDevice = findGamePadDevice(deviceId);
            if (isJoyStick(inputDevice)) {
                Log.d(TAG, "=== onInputDeviceChanged === " + deviceId + "  " + InputDevice.getDevice(deviceId).getDescriptor());
            }
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            // Listeners run while the device still holds its slot, so a sendStopGamePad call from
            // them can still resolve its index and pad number.
            InputDevice inputDevice = findGamePadDevice(deviceId);
            if (isJoyStick(inputDevice)) {
                //手柄拔出，处理手柄断开事件
                if (mListeners != null && mListeners.size() > 0) {
                    for (InputChangeListener listener : mListeners) {
                        listener.onDeviceRemoved(inputDevice);
                    }
                }
                removeGamePadDevice(deviceId);
                Log.d(TAG, "=== onInputDeviceRemoved === " + deviceId + "  " + inputDevice.getDescriptor());
            }
        }
    };

    /**
     * 发送消息至instance
     *
     * @param socket
     * @param msg
     */
    public boolean sendMessageToInstance(IWebSocket socket, String msg) {
        // msg 已经带上手柄编号，按前缀判断是否为连接事件
        if (msg != null && msg.startsWith(String.format(GAMEPAD_CONNECTED, "").replace(":", ""))) {
            CountlyUtil.recordEvent("13001", GAMEPAD_STATUS_CONNECTED);
        } else {
            //断开事件
            CountlyUtil.recordEvent("13001", GAMEPAD_STATUS_DISCONNECTED);
        }
        // The statistic is recorded even when socket is null; returning false then leaves the
        // caller's sent flag unchanged.
        if (socket != null) {
            socket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE, msg);
            LogUtils.d(TAG, "sendMessageToInstance: " + msg);
            return true;
        }
        return false;
    }

    /**
     * 断开手柄连接
     *
     * @param socket
     * @param inputDevice 输入设备
     */
    public void sendStopGamePad(IWebSocket socket, InputDevice inputDevice) {
        //第一个参数为GamePad编号
        String gamePadNum = getGamePadNum(inputDevice);
        // Devices not held in a slot are ignored, so no message goes out for them.
        if (inputDevice == null || getGamePadIndex(inputDevice) < 0) {
            return;
        }
        // For slot 1 the number "2" gives index 1 and the message "stopGamePad2:"; for slot 0 it
        // is "" giving index 0 and "stopGamePad:".
        int index = convertNum2Index(gamePadNum);// 1P -> 0
        String msg = String.format(GAMEPAD_DISCONNECTED, gamePadNum);
        // A stop is sent only for a slot whose start was sent, and the flag is cleared only when
        // the send succeeds, so a failed send can be retried.
        if (gamepadEventDetected[index]) {
            LogUtils.d(TAG, "sendStopGamePad: " + msg);
            boolean sendResult = sendMessageToInstance(socket, msg);
            if (sendResult) {
                //检测到的手柄事件和事件对应gamePadNum，发送时才会进行标记
                gamepadEventDetected[index] = false;
            }
        }
    }

    /**
     * 连接手柄
     *
     * @param socket
     * @param inputDevice 输入设备
     */
    public void sendStartGamepad(IWebSocket socket, InputDevice inputDevice) {
        //第一个参数为GamePad编号
        String gamePadNum = getGamePadNum(inputDevice);
        if (inputDevice == null || getGamePadIndex(inputDevice) < 0) {
            return;
        }
        int index = convertNum2Index(gamePadNum);// 1P -> 0
        String msg = String.format(GAMEPAD_CONNECTED, gamePadNum);
        // A slot already marked as started is skipped, so repeated calls send the start message
        // once until a stop succeeds.
        if (!gamepadEventDetected[index]) {
            LogUtils.d(TAG, "sendStartGamepad: " + msg);
            boolean sendResult = sendMessageToInstance(socket, msg);
            if (sendResult) {
                //检测到的手柄事件和事件对应gamePadNum，重复的手柄事件不再发送
                gamepadEventDetected[index] = true;
            }
        }
    }

    /**
     * 连接所有手柄
     *
     * @param socket
     */
    private void sendStartAllGamepad(IWebSocket socket) {
        // Empty slots are skipped; each occupied slot goes through the duplicate check in
        // sendStartGamepad.
        for (InputDevice inputDevice : mGamePadDevices) {
            if (inputDevice != null) {
                sendStartGamepad(socket, inputDevice);
            }
        }
    }

    /**
     * 开启所有手柄连接
     *
     * @param lifecycleActivity
     */
    public void sendStartAllGamepad(IWebSocket socket, Context lifecycleActivity) {
        // Starting after a teardown re-initialises with the given context before sending, so the
        // slots reflect the current devices.
        if (!isInited) {
            init(lifecycleActivity);
        }
        sendStartAllGamepad(socket);
    }

    /**
     * 断开所有手柄连接
     *
     * @param socket
     */
    public void sendStopAllGamePad(IWebSocket socket) {
        // Stops are sent while the slots are still filled; the slots themselves are left as they
        // are and are cleared by the next initGamePad.
        for (InputDevice inputDevice : mGamePadDevices) {
            if (inputDevice != null) {
                sendStopGamePad(socket, inputDevice);
            }
        }
        isInited = false;
        // Drops the system listener and every InputChangeListener; a later
        // registerDeviceChangeListener creates a new list.
        unregisterAllDeviceChangeListener();
        mExternalDevice = null;
        mInputManager = null;
    }

    /**
     * 移除设备变化监听器
     */
    public void unregisterDeviceChangeListener(InputChangeListener listener) {
        // Removal uses equals and does nothing when the listener is absent or the list is already
        // null.
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * 解注册InputManager 设备变化监听器
     */
    public void unregisterAllDeviceChangeListener() {
        if (mInputManager != null) {
            mInputManager.unregisterInputDeviceListener(inputDeviceListener);
        }
        if (mListeners != null) {
            mListeners.clear();
        }
        mListeners = null;
    }

    /**
     * 手柄状态触发添加处理事件
     *
     * @param inputDevice
     */
    private void addGamePadDevice(InputDevice inputDevice) {
        // Adding and removing share the instance lock so slot assignment and the external-device
        // reference change together.
        synchronized (this) {
            // A device whose id already sits in a slot is not added a second time.
            boolean isContainDevice = isContainsDevice(inputDevice.getId());
            if (!isContainDevice) {
                // Only one device matching isJiaJiaDevice is kept; a second is refused before it
                // can take a slot.
                if (isJiaJiaDevice(inputDevice)) {
                    if (mExternalDevice != null) {
                        LogUtils.d(TAG, "addGamePadDevice:isConnectedJiaJiaDevice return");
                        return;
                    }
                }
                // The first free slot wins, so the first device seen becomes slot 0; with both
                // slots filled the device is not stored.
                for (int index = 0; index < mGamePadDevices.length; index++) {
                    if (mGamePadDevices[index] == null) {
                        mGamePadDevices[index] = inputDevice;
                        if (isJiaJiaDevice(inputDevice)) {
                            mExternalDevice = inputDevice;
                        }
                        LogUtils.d(TAG, "addJoyDevice === setValueAt " + index + "  " + inputDevice.getName() + " id:" + inputDevice.getId());
                        break;
                    }
                }
            }
        }

    }

    /**
     * 手柄状态触发移除处理事件
     *
     * @param deviceId 设备id
     */
    private void removeGamePadDevice(int deviceId) {
        synchronized (this) {
            for (int index = 0; index < mGamePadDevices.length; index++) {
                // Matches by device id, and clears mExternalDevice when the removed slot held that
                // kind of device.
                if (isContainsDeviceAtIndex(deviceId, index)) {
                    LogUtils.d(TAG, "removeJoyDevice === removeAt " + index + "  " + mGamePadDevices[index].getName());
                    if (isJiaJiaDevice(mGamePadDevices[index])) {
                        mExternalDevice = null;
                    }
                    mGamePadDevices[index] = null;
                    break;
                }
            }
        }
    }

    /**
     * 是否是手柄设备
     *
     * @param inputDevice 输入设备
     * @return boolean
     */
    private boolean isJoyStick(InputDevice inputDevice) {
        if (inputDevice == null) {
            return false;
        }
        int sous = inputDevice.getSources();
        // All SOURCE_JOYSTICK bits must be set in the device's source mask; a null device is never
        // a joystick.
        return (sous & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /**
     * 检查是否已经初始化，否则操作没有意义
     */
    private void checkInited() {
        if (!isInited) {
            Log.e(TAG, "please init first!");
        }
    }

    /**
     * 查找对应InputDevice
     *
     * @param deviceId
     * @return
     */
    private InputDevice findGamePadDevice(int deviceId) {
        for (int index = 0; index < mGamePadDevices.length; index++) {
            if (isContainsDeviceAtIndex(deviceId, index)) {
                return mGamePadDevices[index];
            }
        }
        return null;
    }

    /**
     * 获取对应InputDevice的index
     *
     * @param inputDevice
     * @return
     */
    private int getGamePadIndex(InputDevice inputDevice) {
        for (int index = 0; index < mGamePadDevices.length; index++) {
            if (isContainsDeviceAtIndex(inputDevice.getId(), index)) {
                return index;
            }
        }
        return NOT_SUPPORT;
    }

    /**
     * 设备是否已经存在
     *
     * @param deviceId
     * @return
     */
    private boolean isContainsDevice(int deviceId) {
        for (int index = 0; index < mGamePadDevices.length; index++) {
            if (isContainsDeviceAtIndex(deviceId, index)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 对于固定位置的数组上的手柄存在判断
     *
     * @param deviceId
     * @param index
     * @return
     */
    private boolean isContainsDeviceAtIndex(int deviceId, int index) {
        // Out-of-range indexes and empty slots count as not containing the id.
        if (mGamePadDevices != null && mGamePadDevices.length >= index + 1 && mGamePadDevices[index] != null) {
            if (mGamePadDevices[index].getId() == deviceId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是贾贾手柄：vid:0x0610,pid:0x1000 或 vid:0x0613,pid:0x1033
     *
     * @return boolean
     */
    private static boolean isJiaJiaDevice(InputDevice inputDevice) {
        // Matches either of the two product and vendor id pairs; any exception from the id getters
        // yields false.
        try {
            if (inputDevice != null) {
                if ((inputDevice.getProductId() == 0x1000 && inputDevice.getVendorId() == 0x0610) ||
                        (inputDevice.getProductId() == 0x1033 && inputDevice.getVendorId() == 0x0613)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private int convertNum2Index(String num) {
        // "" maps to 0 and "2" to 1; a non-numeric string would throw NumberFormatException, but
        // the callers only pass values from getGamePadNum.
        return TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num) - 1;
    }

    public InputDevice getmExternalDevice() {
        return mExternalDevice;
    }
}

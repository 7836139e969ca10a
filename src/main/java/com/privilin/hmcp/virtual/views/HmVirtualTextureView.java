/*
 * Turns input events from its base class into DataListener callbacks. Keyboard and mouse events
 * are passed straight through. Gamepad triggers (LT, RT, L2, R2) are forwarded by name; every
 * other gamepad button updates a map of bit flags, and the combined mask of all pressed buttons is
 * sent. Stick data is forwarded only for keys 4 and 5. Without a listener nothing is sent, but the
 * pressed-button state is still kept.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 具体的响应的view控件
 */
public class HmVirtualTextureView extends HmBaseVirtualTextureView {

    public interface DataListener {
        void onReceiveKeyboardBtnValue(int code, int action, int flags);

        void onReceiveMouseValue(int positionX, int positionY, int mouseKey, GSSDK.OneInputOPData.InputOP mouseMoveType);

        void onReceiveStickBtnValue(int value);

        void onReceiveStickRockerValue(float x, float y, int keyCode);

        void onReceiveLTRTValue(int action, String key);
    }

    /**
     * 手柄按键的按下状态，键为按键的位值，发送时把按下的键合并
     */
    private HashMap<Integer, Boolean> stickKeyMaps;
    /**
     * Null until setListener; every callback checks before calling it.
     */
    private DataListener mListener;


    public HmVirtualTextureView(Context context) {
        super(context);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init() {
        super.init();
        // Only the 14 bit codes preloaded here are accepted by receiveStickData; any other code is
        // logged and ignored.
        stickKeyMaps = new HashMap<>();
        stickKeyMaps.put(1, false);
        stickKeyMaps.put(2, false);
        stickKeyMaps.put(4, false);
        stickKeyMaps.put(8, false);
        stickKeyMaps.put(16, false);
        stickKeyMaps.put(32, false);
        stickKeyMaps.put(64, false);
        stickKeyMaps.put(128, false);
        stickKeyMaps.put(256, false);
        stickKeyMaps.put(512, false);
        stickKeyMaps.put(4096, false);
        stickKeyMaps.put(8192, false);
        stickKeyMaps.put(16384, false);
        stickKeyMaps.put(32768, false);
    }

    /**
     * 处理键盘按键的数据
     */
    @Override
    protected void receiveKeyBoardData(int info, HmVirtualViewBean.KeysDTO keysDTO, int key) {
        // The key's code, the action and the key argument go out as code, action and flags.
        if (mListener != null) {
            mListener.onReceiveKeyboardBtnValue(keysDTO.getCode(), info, key);
        }
    }

    @Override
    protected void receiveMouseData(int positionX, int positionY, int mouseKey, GSSDK.OneInputOPData.InputOP mouseMoveType) {
        if (mListener != null) {
            mListener.onReceiveMouseValue(positionX, positionY, mouseKey, mouseMoveType);
        }
    }


    /**
     * 判断是方向键
     */
    private boolean isStickDirection(int keyValue) {
        // The four lowest bits are treated as the directional pad.
        return keyValue == 1 || keyValue == 2
                || keyValue == 4 || keyValue == 8;
    }

    /**
     * 计算手柄按键的码
     */
    private int calcStickValue() {
        // ORs together every pressed bit, e.g. 1 and 4096 held gives 0x1001.
        int keyValue = 0;
        for (Map.Entry<Integer, Boolean> entry : stickKeyMaps.entrySet()) {
            if (entry.getValue() == true) {
                keyValue |= entry.getKey();
            }
        }
        return keyValue;
    }

    /**
     * 处理按键按下的情况
     *
     * @param info    分为 Down 和 UP
     * @param keysDTO 按键相关数据
     */
    @Override
    protected void receiveStickData(int info, HmVirtualViewBean.KeysDTO keysDTO) {
        // 需要判断是扳机键还是其他按键，分别用不同方法处理
        // 比如搓招 长按方向键左↑，同时点击B

        if ("LT".equals(keysDTO.getKey()) || "RT".equals(keysDTO.getKey()) || "L2".equals(keysDTO.getKey()) || "R2".equals(keysDTO.getKey())) {
            // 优先处理了LT按键
            if (mListener != null) {
                mListener.onReceiveLTRTValue(info, keysDTO.getKey());
            }
            return;
        }
        // A null lookup means the code was never preloaded in init.
        if (stickKeyMaps.get(keysDTO.getCode()) == null) {
            // 没找到值
            LogUtils.d(TAG, " send stick value error don't find = " + keysDTO.toString());
            return;
        }

        // 方向键时先清除四个方向的状态，其他键时只改变当前值
        if (isStickDirection(keysDTO.getCode())) {
            // Directions are exclusive: a press or release of any direction clears all four first,
            // e.g. holding 1 and then pressing 8 leaves only 8 set.
            stickKeyMaps.put(1, false);
            stickKeyMaps.put(2, false);
            stickKeyMaps.put(4, false);
            stickKeyMaps.put(8, false);
        }

        // Any action other than ACTION_DOWN counts as a release.
        if (info == MotionEvent.ACTION_DOWN) {
            stickKeyMaps.put(keysDTO.getCode(), true);
        } else {
            stickKeyMaps.put(keysDTO.getCode(), false);
        }

        // The full mask is sent on every change, not just the key that changed.
        int stickValue = calcStickValue();
        LogUtils.d(TAG, " send stick value = 0x" + Integer.toHexString(stickValue));
        if (mListener != null) {
            mListener.onReceiveStickBtnValue(stickValue);
        }
    }

    /**
     * 这里只处理摇杆发送的数据
     *
     * @param info 按下或抬起
     * @param key  摇杆的key值
     * @param x    x坐标
     * @param y    y坐标
     */
    @Override
    protected void receiveStickRocker(int info, int key, float x, float y) {

        // Keys other than 4 and 5 are logged and dropped.
        if (key != 4 && key != 5) {
            LogUtils.e(TAG, "receiveStickRocker error  非手柄数据");
            return;
        }

        if (mListener != null) {
            mListener.onReceiveStickRockerValue(x, y, key);
        }
    }

    public void setListener(DataListener listener) {
        mListener = listener;
    }

}

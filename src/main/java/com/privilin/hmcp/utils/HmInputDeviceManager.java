/*
 * Translates Android input events into remote-control data. Keyboard key codes are looked up in a
 * static table that yields protocol InputOP values. Gamepad key and motion events are folded into
 * one shared JoyStickBean. isJoyStick decides whether an event comes from a gamepad-like source
 * that also reports X and Y axes. parseJoyKey and parseJoyMotion then update the bean and return
 * that same instance. Its getBtnValue packs the button flags into the JOY_KEY_ bit mask, and its
 * public float fields carry the stick positions. Button and axis state persists between calls, so
 * each result reflects every event parsed so far, from every device.
 */
package com.privilin.hmcp.utils;

import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.proto.GSSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public class HmInputDeviceManager {
    // 支持的键盘按键，key:inputFlag, value:转换的输入码
    private static Map<Integer, GSSDK.OneInputOPData.InputOP> keyBoardMaps = new HashMap<>();
    // 支持的手柄按键

    public static final int JOY_KEY_UP = 0x01;
    /**
     * Each button owns one bit, so several can be held at once and OR-ed together by getBtnValue.
     * The d-pad uses bits 0-3, START and SELECT use bits 4-5, the stick clicks bits 6-7, the
     * shoulders bits 8-9 and the face buttons bits 12-15. No constant uses bits 10 and 11.
     */
    public static final int JOY_KEY_DOWN = 0x01 << 1;
    public static final int JOY_KEY_LEFT = 0x01 << 2;
    public static final int JOY_KEY_RIGHT = 0x01 << 3;
    public static final int JOY_KEY_START = 0x01 << 4;// KEYCODE_BUTTON_START
    public static final int JOY_KEY_SELECT = 0x01 << 5;// KEYCODE_BUTTON_SELECT

    /**
     * Declaration order is not bit order: LS and RS are declared after L1 and R1 but hold the
     * lower bits 6 and 7.
     */
    public static final int JOY_KEY_L1 =  0x01 << 8;
    public static final int JOY_KEY_R1 =  0x01 << 9;
    public static final int JOY_KEY_LS =  0x01 << 6;// KEYCODE_BUTTON_THUMBL
    public static final int JOY_KEY_RS =  0x01 << 7;// KEYCODE_BUTTON_THUMBR
    public static final int JOY_KEY_A =   0x01 << 12;
    public static final int JOY_KEY_B =   0x01 << 13;
    public static final int JOY_KEY_X =   0x01 << 14;
    public static final int JOY_KEY_Y =   0x01 << 15;

    private static final float MOTION_INVALID_VALUE = 0.004921628f;
    static {
        // 功能键
        keyBoardMaps.put(KeyEvent.KEYCODE_ESCAPE, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_ESCAPE);
        // The table is filled once when the class is initialised and is only read afterwards, by
        // getRealInputOp.
        keyBoardMaps.put(KeyEvent.KEYCODE_F1, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F1);
        keyBoardMaps.put(KeyEvent.KEYCODE_F2, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F2);
        keyBoardMaps.put(KeyEvent.KEYCODE_F3, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F3);
        keyBoardMaps.put(KeyEvent.KEYCODE_F4, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F4);
        keyBoardMaps.put(KeyEvent.KEYCODE_F5, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F5);
        keyBoardMaps.put(KeyEvent.KEYCODE_F6, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F6);
        keyBoardMaps.put(KeyEvent.KEYCODE_F7, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F7);
        keyBoardMaps.put(KeyEvent.KEYCODE_F8, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F8);
        keyBoardMaps.put(KeyEvent.KEYCODE_F9, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F9);
        keyBoardMaps.put(KeyEvent.KEYCODE_F10, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F10);
        keyBoardMaps.put(KeyEvent.KEYCODE_F11, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F11);
        keyBoardMaps.put(KeyEvent.KEYCODE_F12, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_F12);

        // 数字键
        keyBoardMaps.put(KeyEvent.KEYCODE_GRAVE, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_3);  // `
        keyBoardMaps.put(KeyEvent.KEYCODE_1, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_1);
        keyBoardMaps.put(KeyEvent.KEYCODE_2, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_2);
        keyBoardMaps.put(KeyEvent.KEYCODE_3, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_3);
        keyBoardMaps.put(KeyEvent.KEYCODE_4, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_4);
        keyBoardMaps.put(KeyEvent.KEYCODE_5, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_5);
        keyBoardMaps.put(KeyEvent.KEYCODE_6, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_6);
        keyBoardMaps.put(KeyEvent.KEYCODE_7, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_7);
        keyBoardMaps.put(KeyEvent.KEYCODE_8, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_8);
        keyBoardMaps.put(KeyEvent.KEYCODE_9, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_9);
        keyBoardMaps.put(KeyEvent.KEYCODE_0, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_0);
        keyBoardMaps.put(KeyEvent.KEYCODE_MINUS, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_MINUS);
        keyBoardMaps.put(KeyEvent.KEYCODE_EQUALS, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_PLUS);
        // Android's DEL is the backspace key and FORWARD_DEL is the Delete key, which is why they
        // map to VK_BACK and VK_DELETE respectively.
        keyBoardMaps.put(KeyEvent.KEYCODE_DEL,
                GSSDK.OneInputOPData.InputOP.OP_KEY_VK_BACK);
        keyBoardMaps.put(KeyEvent.KEYCODE_FORWARD_DEL, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_DELETE);
        keyBoardMaps.put(KeyEvent.KEYCODE_TAB, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_TAB);

        // 第一行键盘按键
        keyBoardMaps.put(KeyEvent.KEYCODE_Q, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_Q);
        keyBoardMaps.put(KeyEvent.KEYCODE_W, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_W);
        keyBoardMaps.put(KeyEvent.KEYCODE_E, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_E);
        keyBoardMaps.put(KeyEvent.KEYCODE_R, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_R);
        keyBoardMaps.put(KeyEvent.KEYCODE_T, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_T);
        keyBoardMaps.put(KeyEvent.KEYCODE_Y, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_Y);
        keyBoardMaps.put(KeyEvent.KEYCODE_U, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_U);
        keyBoardMaps.put(KeyEvent.KEYCODE_I, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_I);
        keyBoardMaps.put(KeyEvent.KEYCODE_O, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_O);
        keyBoardMaps.put(KeyEvent.KEYCODE_P, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_P);
        keyBoardMaps.put(KeyEvent.KEYCODE_LEFT_BRACKET, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_4);
        keyBoardMaps.put(KeyEvent.KEYCODE_RIGHT_BRACKET, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_6);
        keyBoardMaps.put(KeyEvent.KEYCODE_BACKSLASH, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_5);
        keyBoardMaps.put(KeyEvent.KEYCODE_CAPS_LOCK, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_CAPITAL);

        // 第二行键盘按键
        keyBoardMaps.put(KeyEvent.KEYCODE_A, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_A);
        keyBoardMaps.put(KeyEvent.KEYCODE_S, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_S);
        keyBoardMaps.put(KeyEvent.KEYCODE_D, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_D);
        keyBoardMaps.put(KeyEvent.KEYCODE_F, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_F);
        keyBoardMaps.put(KeyEvent.KEYCODE_G, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_G);
        keyBoardMaps.put(KeyEvent.KEYCODE_H, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_H);
        keyBoardMaps.put(KeyEvent.KEYCODE_J, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_J);
        keyBoardMaps.put(KeyEvent.KEYCODE_K, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_K);
        keyBoardMaps.put(KeyEvent.KEYCODE_L, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_L);
        keyBoardMaps.put(KeyEvent.KEYCODE_SEMICOLON, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_1);
        keyBoardMaps.put(KeyEvent.KEYCODE_APOSTROPHE, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_7);
        keyBoardMaps.put(KeyEvent.KEYCODE_ENTER, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_RETURN);
        // Left and right Shift both produce VK_SHIFT, so the receiving side cannot tell them
        // apart; the two Alt keys likewise both give VK_MENU.
        keyBoardMaps.put(KeyEvent.KEYCODE_SHIFT_LEFT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_SHIFT);


        // 第三行键盘按键
        keyBoardMaps.put(KeyEvent.KEYCODE_Z, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_Z);
        keyBoardMaps.put(KeyEvent.KEYCODE_X, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_X);
        keyBoardMaps.put(KeyEvent.KEYCODE_C, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_C);
        keyBoardMaps.put(KeyEvent.KEYCODE_V, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_V);
        keyBoardMaps.put(KeyEvent.KEYCODE_B, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_B);
        keyBoardMaps.put(KeyEvent.KEYCODE_N, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_N);
        keyBoardMaps.put(KeyEvent.KEYCODE_M, GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_M);
        keyBoardMaps.put(KeyEvent.KEYCODE_COMMA, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_COMMA);
        keyBoardMaps.put(KeyEvent.KEYCODE_PERIOD, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_PERIOD);
        keyBoardMaps.put(KeyEvent.KEYCODE_SLASH, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_OEM_2);
        keyBoardMaps.put(KeyEvent.KEYCODE_SHIFT_RIGHT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_SHIFT);

        // 第四行按键
        keyBoardMaps.put(KeyEvent.KEYCODE_CTRL_LEFT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_CONTROL);
        // Both Ctrl keys map to VK_CONTROL.
        keyBoardMaps.put(KeyEvent.KEYCODE_CTRL_RIGHT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_CONTROL);
        keyBoardMaps.put(KeyEvent.KEYCODE_ALT_LEFT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_MENU);
        keyBoardMaps.put(KeyEvent.KEYCODE_SPACE, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_SPACE);
        keyBoardMaps.put(KeyEvent.KEYCODE_ALT_RIGHT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_MENU);

        // 中间四个按键 上下左右
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_UP,
                GSSDK.OneInputOPData.InputOP.OP_KEY_VK_UP);
        // Arrow keys on a hardware keyboard report these DPAD key codes, so they are handled here
        // as keyboard keys rather than as gamepad buttons.
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_DOWN,
                GSSDK.OneInputOPData.InputOP.OP_KEY_VK_DOWN);
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_LEFT,
                GSSDK.OneInputOPData.InputOP.OP_KEY_VK_LEFT);
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT,
                GSSDK.OneInputOPData.InputOP.OP_KEY_VK_RIGHT);

        // 小键盘按钮
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_1, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD1);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_2, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD2);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_3, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD3);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_4, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD4);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_5, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD5);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_6, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD6);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_7, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD7);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_8, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD8);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_9, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD9);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_0, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_NUMPAD0);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_DOT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_DECIMAL);
        // Numpad Enter gets VK_SEPARATOR, a different op from the main Enter key's VK_RETURN.
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_ENTER, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_SEPARATOR);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_DIVIDE);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_MULTIPLY);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_SUBTRACT);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_ADD, GSSDK.OneInputOPData.InputOP.OP_KEY_VK_ADD);

    }

    /**
     * 是否有效的键盘按键
     *
     * @return GSSDK.OneInputOPData.InputOP
     */
    public static GSSDK.OneInputOPData.InputOP getRealInputOp(int code) {
        // Returns null for any key code not put into the map above, including every gamepad
        // button, so callers must treat null as unsupported.
        return keyBoardMaps.get(code);
    }

    private static String TAG = HmInputDeviceManager.class.getSimpleName();

    /**
     * The one bean shared by every caller and device. parseJoyKey and parseJoyMotion write into it
     * and return it, so a caller that keeps the result will see later parses change it. State from
     * one controller also carries over to events from another. Nothing in this class assigns its
     * id.
     */
    private static JoyStickBean joyStick = new JoyStickBean();

    private HmInputDeviceManager() {
    }


    /**
     * True only when the source bits include JOYSTICK or GAMEPAD and the device reports both an X
     * and a Y motion range. An event whose getDevice returns null is rejected, as is a device
     * flagged GAMEPAD that has no X or Y axis.
     */
    static public boolean isJoyStick(InputEvent event) {
        // Each test masks with the full source constant, so every bit of that constant must be
        // present, not just one of them.
        boolean joyStickSource = (event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD;

        InputDevice device = event.getDevice();
        boolean hasCriticalAxis = device != null && device.getMotionRange(MotionEvent.AXIS_X) != null && device.getMotionRange(MotionEvent.AXIS_Y) != null;
        return joyStickSource && hasCriticalAxis;
    }

    /**
     * Returns the shared bean whether or not the key code was a recognised button; an unknown key
     * returns the previous state unchanged.
     */
    static public JoyStickBean parseJoyKey(KeyEvent event) {
        joyStick.parseKey(event);
        return joyStick;
    }

    /**
     * A motion event that fails to parse, for example one with no device, still returns the bean;
     * any part not updated keeps its earlier values.
     */
    static public JoyStickBean parseJoyMotion(MotionEvent event) {
        joyStick.parseMotion(event);
        return joyStick;
    }

    /**
     * Mutable snapshot of buttons and axes. The button booleans are package-private and reach
     * callers only through getBtnValue. L2, R2 and the four stick floats are public. After
     * parseMotion the sticks lie in -1..1, with right and up positive.
     */
    public static class JoyStickBean {
        /**
         * Only read in log messages and toString here, so it stays 0 unless set from outside this
         * class.
         */
        public int id;
        boolean A;
        boolean B;
        boolean X;
        boolean Y;
        boolean LS;
        boolean RS;
        boolean L1;
        boolean R1;
        /**
         * The trigger flags can be set by parseKey from BUTTON_L2/R2 key events and by parseMotion
         * from analog trigger axes; whichever ran last wins. They have no bit in getBtnValue.
         */
        public boolean L2;
        public boolean R2;
        boolean START;
        boolean SELECT;
        boolean UP;
        boolean DOWN;
        boolean LEFT;
        boolean RIGHT;
        /**
         * Stick values after reviseMotion: 0 inside the ±0.01 dead zone, ±1 beyond ±0.8, and the
         * raw value in between.
         */
        public float L_X;
        public float L_Y;
        public float R_X;
        public float R_Y;

        // 将UP DOWN LEFT RIGHT 按键转换成方向上下左右

        private void calcDirection(float x, float y) {
            // All four flags are cleared first, so a centred hat leaves no direction pressed and
            // the hat replaces, rather than adds to, the previous d-pad state.
            UP = false;
            DOWN = false;
            LEFT = false;
            RIGHT = false;
            if (x == 0 && y == 0) {
                return;
            }
            // Here exactly one axis is nonzero. A negative hat Y means up, matching how Android
            // reports the hat. For example, x=0, y=-1 sets UP, and x=1, y=0 sets RIGHT.
            if (x == 0) {
                if (y < 0) {
                    UP = true;
                } else {
                    DOWN = true;
                }
            } else if (y == 0) {
                if (x < 0) {
                    LEFT = true;
                } else {
                    RIGHT = true;
                }
            } else {
                // Both axes are nonzero, as with x=1, y=-1 for up-right. Such diagonals are logged
                // and all four flags stay false because they were cleared above.
                LogUtils.e(TAG, "error value = " + x + ";" + y + ";id=" + id);
                return;
            }

        }

        // 控制手柄灵敏度
        // 0-0.01, 灵敏度到0
        private float reviseMotion(float value, float sense) {
            // Applies a dead zone, then saturation. Examples: 0.005 gives 0, -0.85 gives -1.0, 0.5
            // stays 0.5, and 0.8 exactly gives 1.0.
            if (Math.abs(value) < 0.01) {
                return 0;
            } else if (value <= -0.8f) {
                return -1.0f;
            } else if (value >= 0.8f) {
                return 1.0f;
            }else {
                return value;
            }
        }


        /**
         * ORs one JOY_KEY_ bit per held flag and returns 0 when nothing is held. For example, A
         * and UP held gives 0x1000 | 0x01 = 0x1001, which is 4097.
         */
        public int getBtnValue() {
            int value = 0;

            if (A) {
                value |= HmInputDeviceManager.JOY_KEY_A;
            }
            if (B) {
                value |= HmInputDeviceManager.JOY_KEY_B;
            }
            if (X) {
                value |= HmInputDeviceManager.JOY_KEY_X;
            }
            if (Y) {
                value |= HmInputDeviceManager.JOY_KEY_Y;
            }
            if (L1) {
                value |= HmInputDeviceManager.JOY_KEY_L1;
            }
            if (R1) {
                value |= HmInputDeviceManager.JOY_KEY_R1;
            }
            if (LS) {
                value |= HmInputDeviceManager.JOY_KEY_LS;
            }
            if (RS) {
                value |= HmInputDeviceManager.JOY_KEY_RS;
            }
            if (START) {
                value |= HmInputDeviceManager.JOY_KEY_START;
            }
            if (SELECT) {
                value |= HmInputDeviceManager.JOY_KEY_SELECT;
            }
            if (UP) {
                value |= HmInputDeviceManager.JOY_KEY_UP;
            }
            if (DOWN) {
                value |= HmInputDeviceManager.JOY_KEY_DOWN;
            }
            if (LEFT) {
                value |= HmInputDeviceManager.JOY_KEY_LEFT;
            }
            if (RIGHT) {
                value |= HmInputDeviceManager.JOY_KEY_RIGHT;
            }

            return value;
        }

        /**
         * 处理手柄按键
         */
        boolean parseKey(KeyEvent event) {
            // Each recognised button becomes true on ACTION_DOWN and false on any other action, so
            // a release clears it. Auto-repeat downs just set it true again. An unrecognised key
            // code returns false and leaves every flag unchanged.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    A = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    B = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    X = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    Y = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    L1 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    R1 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                    L2 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R2:
                    R2 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL:
                    LS = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR:
                    RS = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_START:
                    START = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    SELECT = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
                default:
                    return false;
            }

            return true;
        }


        /**
         * Reads every axis group the event's device declares and returns true if at least one
         * group was handled. A null device throws on the first getMotionRange inside the try,
         * before anything is written; the error is logged with the id and false is returned.
         */
        boolean parseMotion(MotionEvent event) {

            InputDevice device = null;
            try {
                device = event.getDevice();
                InputDevice.MotionRange leftX = null;
                InputDevice.MotionRange leftY = null;
                InputDevice.MotionRange leftZ = null;
                InputDevice.MotionRange rightZ = null;
                InputDevice.MotionRange rightX = null;
                InputDevice.MotionRange rightY = null;

                boolean isVaild = false;

                // DPAD_UP
                leftZ = device.getMotionRange(MotionEvent.AXIS_HAT_Y);
                // DPAD_RIGHT
                rightZ = device.getMotionRange(MotionEvent.AXIS_HAT_X);
                // AXIS_X
                leftX = device.getMotionRange(MotionEvent.AXIS_X);
                // AXIS_Y
                leftY = device.getMotionRange(MotionEvent.AXIS_Y);
                // AXIS_Z
                rightX = device.getMotionRange(MotionEvent.AXIS_Z);
                // AXIS_RZ
                rightY = device.getMotionRange(MotionEvent.AXIS_RZ);

                // L2, R2 手柄扳机键
                InputDevice.MotionRange motionRangeL2 = null;
                InputDevice.MotionRange motionRangeR2 = null;
                // LTRIGGER and RTRIGGER are preferred; BRAKE and GAS are used only when the device
                // has no LTRIGGER range. Only the left axis of each pair is checked, so if its
                // partner is absent motionRangeR2 stays null and the trigger step below is
                // skipped.
                if (device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null) {
                    motionRangeL2 = device.getMotionRange(MotionEvent.AXIS_LTRIGGER);
                    motionRangeR2 = device.getMotionRange(MotionEvent.AXIS_RTRIGGER);
                } else if (device.getMotionRange(MotionEvent.AXIS_BRAKE) != null) {
                    motionRangeL2 = device.getMotionRange(MotionEvent.AXIS_BRAKE);
                    motionRangeR2 = device.getMotionRange(MotionEvent.AXIS_GAS);
                }
                // rightZ holds the HAT_X range and leftZ the HAT_Y range, so x and y here are the
                // hat's horizontal and vertical values. A device without both leaves the d-pad
                // flags as they were.
                if (leftZ != null && rightZ != null) {
                    float x = event.getAxisValue(rightZ.getAxis());
                    float y = event.getAxisValue(leftZ.getAxis());
                    calcDirection(x, y);
                    isVaild = true;
                }

                if (leftX != null && leftY != null) {
                    // Both X and Y ranges are required. For example, raw X 0.3 and Y 0.9 give L_X
                    // 0.3 and L_Y -1.0, after saturation and the sign flip.
                    float x = this.reviseMotion(event.getAxisValue(leftX.getAxis()), leftX.getFlat());
                    float y = this.reviseMotion(event.getAxisValue(leftY.getAxis()), leftY.getFlat());
                    // y轴和axis相反
                    this.L_X = x;
                    this.L_Y = -y;
                    isVaild = true;
                }
                if (rightX != null && rightY != null) {
                    // The right stick is read from AXIS_Z and AXIS_RZ, as fetched above. A device
                    // missing either leaves R_X and R_Y at their previous values.
                    float x = this.reviseMotion(event.getAxisValue(rightX.getAxis()), rightX.getFlat());
                    float y = this.reviseMotion(event.getAxisValue(rightY.getAxis()), rightY.getFlat());
                    // y轴和axis相反
                    this.R_X = x;
                    this.R_Y = -y;
                    isVaild = true;
                }

                // L2, R2 手柄扳机键
                if (motionRangeL2 != null && motionRangeR2 != null) {
                    // A trigger counts as pressed only when its revised value is exactly 1.0, that
                    // is, a raw value of at least 0.8. For example, 0.7 stays 0.7 and gives false,
                    // while 0.85 becomes 1.0 and gives true. A raw value of -0.8 or less becomes
                    // -1.0 and also gives false.
                    float x = this.reviseMotion(event.getAxisValue(motionRangeL2.getAxis()), motionRangeL2.getFlat());
                    float y = this.reviseMotion(event.getAxisValue(motionRangeR2.getAxis()), motionRangeR2.getFlat());
                    this.L2 = (x == 1.0);
                    this.R2 = (y == 1.0);
                    isVaild = true;
                }
                return isVaild;
            } catch (Exception e) {
                LogUtils.e(TAG, "parseMotion error:" + e.getMessage() + ";" + id);
            }

            return false;
        }


        @Override
        public String toString() {
            // Lists every field, including the button flags that getBtnValue packs, for log
            // output.
            return "JoyStickBean{" +
                    "id=" + id +
                    ", A=" + A +
                    ", B=" + B +
                    ", X=" + X +
                    ", Y=" + Y +
                    ", LS=" + LS +
                    ", RS=" + RS +
                    ", L1=" + L1 +
                    ", R1=" + R1 +
                    ", L2=" + L2 +
                    ", R2=" + R2 +
                    ", START=" + START +
                    ", SELECT=" + SELECT +
                    ", UP=" + UP +
                    ", DOWN=" + DOWN +
                    ", LEFT=" + LEFT +
                    ", RIGHT=" + RIGHT +
                    ", L_X=" + L_X +
                    ", L_Y=" + L_Y +
                    ", R_X=" + R_X +
                    ", R_Y=" + R_Y +
                    '}';
        }
    }
}

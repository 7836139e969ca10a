/*
 * Controls the soft keyboard of whichever Activity is on top, through InputMethodManager, and
 * tracks whether the keyboard is believed to be shown. The singleton's mIsShwoInput flag is set by
 * hideInput, by showInput when given an EditText, and by the keyboard-height callback; toggleInput
 * and showInput without a view leave it alone. It also throttles rapid calls with a shared
 * timestamp and maps JSON objects onto IME message beans.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;

import org.json.JSONObject;

public class HmIMEManager {
    public static String TAG = "HmIMEManager";
    public static final int IME_SWITCH_SUCCESS = 1; //ime切换成功
    public static final int IME_SWITCH_FAIL = 0; //ime切换失败
    public static final int IME_SWITCHING = 2; //ime切换中
    /**
     * LOCAL_TYPE_IDLE is never assigned, so it keeps the default 0.
     */
    public static int LOCAL_TYPING = 1;//输入状态
    public static int LOCAL_TYPE_IDLE;
    public static final String CODE_FAIL = "0"; //失败
    public static final String CODE_SUCCESS = "1"; //成功
    public static final String ERROR_CODE_NOT_ENABLE = "1001";
    public static final String ERROR_CODE_NOT_SUPPORT = "1002";
    public static final String ERROR_CODE_OTHER = "1003";

    /**
     * Minimum gap in milliseconds between calls for isFastCall to report false.
     */
    private final static int MIN_CALL_INTERVAL = 500;

    //记录上个调用的时间
    private static long lastCallTime;
    //是否弹出键盘
    private boolean mIsShwoInput = false;

    private HmIMEManager() {

    }

    /**
     * InputMethodUtilHolder is initialised on first access, and class initialisation guarantees a
     * single instance.
     */
    public static HmIMEManager getInstance() {
        return HmIMEManager.InputMethodUtilHolder.INSTANCE;
    }


    /**
     * 收键盘
     *
     * @return 是否成功
     */
    public boolean hideInput() {
        LogUtils.i(TAG, "键盘 收起开始============>");
        boolean success = false;
        try {
            Activity topAct = Utils.getTopActOrNull();
            if (topAct != null) {
                InputMethodManager imm = (InputMethodManager) topAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                // peekDecorView returns null if the window has no decor view yet; then nothing is
                // hidden and the method returns false.
                View view = topAct.getWindow().peekDecorView();
                if (view != null && imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // The flag is cleared only when the hide request was actually sent.
                    mIsShwoInput = false;
                    success = true;
                }
            } else {
                LogUtils.e(TAG, "弹出收起报错:get top act null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "弹出收起报错:" + e.getMessage());
        }
        return success;
    }


    /**
     * 是否快速调用
     */
    public boolean isFastCall() {
        // Every call stores the current time, even when it counts as fast. Calls at 0, 300 and 900
        // ms return true for the second (300 < 500) and false for the third (600 ≥ 500). Calls
        // every 400 ms stay fast for as long as they continue.
        long currentTime = System.currentTimeMillis();
        boolean isFastCall = currentTime - lastCallTime < MIN_CALL_INTERVAL;
        lastCallTime = currentTime;
        return isFastCall;
    }

    /**
     * 软键盘是否弹出
     */
    public boolean isShowInput() {
        LogUtils.i(TAG, "键盘弹出状态:" + mIsShwoInput);
        return mIsShwoInput;
    }

    /**
     * 设置监听
     */
    public void setKeyBoardListener(final HmKeyBoardListener listener) {
        try {
            Activity topAct = Utils.getTopActOrNull();
            if (topAct != null) {
                // Attaches to the Activity on top at the time of the call only. The shown flag
                // then follows whatever the listener returns for each height change.
                SoftKeyBoardListener.setListener(topAct, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShowHeight(int height) {
                        mIsShwoInput = listener.onKeyBoardShowHeight(height);
                    }
                });
            } else {
                LogUtils.e(TAG, "get top act null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while registering is passed to the listener instead of being thrown.
            listener.onError();

        }
    }

    /**
     * 弹出键盘
     */
    public boolean showInput(EditText editText) {
        LogUtils.i(TAG, "键盘 弹出开始============>");
        boolean success = false;
        try {
            Activity topAct = Utils.getTopActOrNull();
            if (topAct != null) {
                InputMethodManager imm = (InputMethodManager) topAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                // An EditText gets focus and the keyboard forced open, and the shown flag is set.
                // Without one, the decor view takes focus instead and the flag is left unchanged.
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        final View rootView = topAct.getWindow().getDecorView();
                        // After 500 ms the decor view is asked to lay itself out again, once the
                        // keyboard has had time to appear.
                        rootView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (rootView != null) {
                                    rootView.requestLayout();
                                }
                            }
                        }, 500);
                        mIsShwoInput = true;
                        success = true;
                    }
                } else {
                    View view = topAct.getWindow().getDecorView();
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    if (imm != null) {
                        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                        success = true;
                    } else {
                        LogUtils.e(TAG, "弹出键盘失败：InputMethodManager=null");
                    }
                }
            } else {
                LogUtils.e(TAG, "get top activity null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "弹出键盘报错:" + e.getMessage());

        }
        return success;
    }

    public boolean showInputNoFocus() {
        // Hiding first means the toggle below starts from a hidden keyboard and so opens it. The
        // result is the toggle's success, and the flag stays false from hideInput.
        hideInput();
        return toggleInput();

    }

    /**
     * 转化为IMEList消息格式
     */
    public IMEListMessage toIMEListBean(JSONObject jsonObject) {
        // Returns null for null input. Missing keys become null instead of an empty string because
        // of the null fallback passed to optString.
        IMEListMessage bean = null;
        if (jsonObject != null) {
            bean = new IMEListMessage();
            bean.type = jsonObject.optString("type", null);
            bean.event = jsonObject.optString("event", null);
            bean.payload = jsonObject.optString("payload", null);
            bean.code = jsonObject.optString("code", null);
            bean.message = jsonObject.optString("message", null);
        }
        return bean;
    }

    public IMESwitchMessage toIMESwitchBean(JSONObject jsonObject) {
        IMESwitchMessage bean = null;
        if (jsonObject != null) {
            bean = new IMESwitchMessage();
            bean.type = jsonObject.optString("type", null);
            bean.setEvent(jsonObject.optString("event", null));
            bean.setCode(jsonObject.optString("code", null));
            bean.setMessage(jsonObject.optString("message", null));
        }
        return bean;
    }

    /**
     * 切换键盘隐藏显示 --true成功
     */
    public boolean toggleInput() {
        boolean success = false;
        try {
            Activity topAct = Utils.getTopActOrNull();
            if (topAct != null) {
                InputMethodManager imm = (InputMethodManager) topAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(2, 0);
                    success = true;
                }
            } else {
                LogUtils.e(TAG, "键盘状态出错:getTopAct null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "键盘状态出错:" + e.getMessage());
        }
        return success;
    }

    public static class InputMethodUtilHolder {
        private static HmIMEManager INSTANCE = new HmIMEManager();

        private InputMethodUtilHolder() {

        }
    }

    /**
     * The value returned by onKeyBoardShowHeight becomes the manager's shown flag. onKeyBoardHide
     * is not called by this class.
     */
    public interface HmKeyBoardListener {
        boolean onKeyBoardShowHeight(int height);

        boolean onKeyBoardHide();

        void onError();
    }

}

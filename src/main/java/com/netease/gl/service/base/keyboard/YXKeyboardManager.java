/*
 * Keeps a set of keyboards keyed by id, plus the id of the one currently shown, so that showing
 * one hides the rest. The current id and the registered heights are static, so all manager
 * instances share them, and each new manager resets the current id to -1, meaning none. show
 * initializes the keyboard on demand, records its id, hides the others and then shows it. Every
 * change of the current id goes through setKeyboardId, which calls the onKeyboardChanged hook for
 * subclasses.
 */
package com.netease.gl.service.base.keyboard;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @desc 把键盘的显示隐藏等状态统一收拢在该管理类，以集中管理。
 */
public class YXKeyboardManager {
    public static final int HEIGHT_NOT_SET = -1;
    /**
     * Height value callers can register for wrap content; this class only stores it and hands it
     * back.
     */
    public static final int HEIGHT_WRAP_CONTENT = Integer.MAX_VALUE;
    public static final int KEYBOARD_ID_EMOJI = 1;
    public static final int KEYBOARD_ID_EMOJI_BUN = 7;
    public static final int KEYBOARD_ID_EMOJI_GAME = 3;
    public static final int KEYBOARD_ID_EMOJI_MULTI = 4;
    public static final int KEYBOARD_ID_INPUT = 0;
    public static final int KEYBOARD_ID_MORE = 2;
    /**
     * -1 marks that no keyboard is shown; getRegisterHeight also returns -1 when no height is
     * known.
     */
    private static final int KEYBOARD_ID_NOP = -1;
    public static final int KEYBOARD_ID_POST_MORE = 6;
    public static final int KEYBOARD_ID_RECORD = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int sCurrentKeyboard = -1;
    /**
     * Heights per keyboard id, written by registerKeyboardHeight and read by getRegisterHeight;
     * being static, they outlive any one manager.
     */
    private static SparseIntArray sRegisterHeight = new SparseIntArray();
    private SparseArray<YXKeyboard> keyboardArr;

    public YXKeyboardManager() {
        // The capacity of 5 is only a starting size; the array grows if more keyboards are added.
        this.keyboardArr = new SparseArray<>(5);
        // Resets the shared current id, so creating a second manager makes earlier ones lose track
        // of what they had shown.
        sCurrentKeyboard = -1;
    }

    public static int getCurrentKeyboardHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 88126, new Class[0], Integer.TYPE);
        // Gives -1 when no keyboard is shown or the current one has no registered height.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getRegisterHeight(sCurrentKeyboard);
    }

    public static int getCurrentKeyboardId() {
        return sCurrentKeyboard;
    }

    public static int getRegisterHeight(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 88127, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (id != -1) {
            // An id never registered yields the default -1; for example, after
            // registerKeyboardHeight(1, 600), id 1 gives 600 and id 2 gives -1.
            return sRegisterHeight.get(id, -1);
        }
        return -1;
    }

    public static void registerKeyboardHeight(int id, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Integer(height)}, null, changeQuickRedirect, true, 88125, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A later call for the same id overwrites the earlier height.
        sRegisterHeight.put(id, height);
    }

    private void setKeyboardId(int keyboardId) {
        if (PatchProxy.proxy(new Object[]{new Integer(keyboardId)}, this, changeQuickRedirect, false, 88130, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        sCurrentKeyboard = keyboardId;
        onKeyboardChanged(keyboardId);
    }

    public void addKeyboard(YXKeyboard keyboard) {
        if (PatchProxy.proxy(new Object[]{keyboard}, this, changeQuickRedirect, false, 88128, new Class[]{YXKeyboard.class}, Void.TYPE).isSupported) {
            return;
        }
        // append is fastest for increasing ids but handles any order; adding a second keyboard
        // with the same id replaces the first.
        this.keyboardArr.append(keyboard.getId(), keyboard);
    }

    public int getCurrentKeyboard() {
        return sCurrentKeyboard;
    }

    public boolean handleBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88134, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back is consumed only while some keyboard is recorded as shown; hideAll then hides all
        // keyboards and clears the id.
        if (sCurrentKeyboard != -1) {
            hideAll();
            return true;
        }
        return false;
    }

    public void hide(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 88133, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        YXKeyboard keyboard = this.keyboardArr.get(id);
        if (keyboard != null) {
            keyboard.hide();
        }
        // Clears the current id only when the hidden keyboard is the current one; hiding another
        // keyboard leaves it unchanged.
        if (sCurrentKeyboard == id) {
            setKeyboardId(-1);
        }
    }

    public void hideAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int size = this.keyboardArr.size();
        for (int i = 0; i < size; i++) {
            YXKeyboard keyboard = this.keyboardArr.valueAt(i);
            // Every added keyboard is told to hide, shown or not; panels ignore this until they
            // are initialized.
            keyboard.hide();
        }
        setKeyboardId(-1);
    }

    public void hideExclude(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 88131, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int size = this.keyboardArr.size();
        for (int i = 0; i < size; i++) {
            YXKeyboard keyboard = this.keyboardArr.valueAt(i);
            if (keyboard.getId() != id) {
                keyboard.hide();
            }
        }
        // When called from show, setKeyboardId(id) has already run, so the id is kept and
        // onKeyboardChanged is not called a second time.
        if (sCurrentKeyboard != id) {
            setKeyboardId(-1);
        }
    }

    /**
     * Empty hook, called after each change of the current id, including changes to -1.
     */
    public void onKeyboardChanged(int keyboardId) {
    }

    public void show(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 88129, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        YXKeyboard keyboard = this.keyboardArr.get(id);
        if (keyboard != null) {
            // Order matters: init lets a panel build its view, the id is recorded so hideExclude
            // keeps this keyboard, the others are hidden, then this one is shown; an id with no
            // added keyboard does nothing.
            keyboard.init();
            setKeyboardId(id);
            hideExclude(id);
            keyboard.show();
        }
    }
}

package com.netease.gl.glbase.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/** Lets go of the views of a closing screen that the input method manager still holds. */
public final class IMMLeaks {

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private IMMLeaks() {
    }

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field is not there on this version of Android
            }
        }
    }
}

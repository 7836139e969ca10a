/*
 * Stand-in for a Lynx UI element backed by an Android view (com.lynx.tasm.behavior.ui.LynxUI): the view
 * is made with createView when the element is made, and kept in mView.
 */
package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.tasm.behavior.LynxContext;

public abstract class LynxUI<T extends View> extends LynxBaseUI {
    protected T mView;

    public LynxUI(LynxContext context) {
        super(context);
        mView = createView(context);
    }

    protected abstract T createView(Context context);

    public T getView() {
        return mView;
    }
}

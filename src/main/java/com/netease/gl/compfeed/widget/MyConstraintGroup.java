/*
 * A ConstraintLayout Group that copies its own alpha and X and Y translation onto each view it
 * references. Setting alpha or either translation stores the value on the group and then calls
 * applyLayoutFeatures() so the referenced views get it at once. Every method first asks
 * PatchProxy, and when the returned result reports isSupported, the method body is skipped.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyConstraintGroup extends Group {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyConstraintGroup(Context context) {
        this(context, null);
    }

    public MyConstraintGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyConstraintGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyLayoutFeatures(ConstraintLayout container) {
        // The base Group handling runs first, and then the loop below writes alpha and translation
        // over whatever the referenced views hold.
        if(!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 69504, new Class[]{ConstraintLayout.class}, Void.TYPE).isSupported){
            super.applyLayoutFeatures(container);
            // 将本控件的透明度和位移同步到所引用的控件上
            float alpha = getAlpha();
            float translationY = getTranslationY();
            float translationX = getTranslationX();
            // mIds and mCount come from the helper base class, and only the first mCount ids are
            // read. An id with no matching view in the container gives null and is skipped. Each
            // property is written only when it differs from the group's value.
            for (int i = 0; i < mCount; i++) {
                int id = mIds[i];
                View view = container.getViewById(id);
                if (view != null) {
                    if (view.getAlpha() != alpha) {
                        view.setAlpha(alpha);
                    }
                    if (translationY != view.getTranslationY()) {
                        view.setTranslationY(translationY);
                    }
                    if (view.getTranslationX() != translationX) {
                        view.setTranslationX(translationX);
                    }
                }
            }
        }
    }

    @Keep
    @Override
    public void setAlpha(float alpha) {
        if(!PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 69501, new Class[]{float.class}, Void.TYPE).isSupported){
            super.setAlpha(alpha);
            // Runs the container sync now, so the referenced views take the new alpha without
            // waiting for the next layout pass.
            applyLayoutFeatures();
        }
    }

    @Override
    public void setTranslationX(float x) {
        if(!PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect, false, 69503, new Class[]{float.class}, Void.TYPE).isSupported){
            super.setTranslationX(x);
            applyLayoutFeatures();
        }
    }

    @Override
    public void setTranslationY(float y) {
        if(!PatchProxy.proxy(new Object[]{new Float(y)}, this, changeQuickRedirect, false, 69502, new Class[]{float.class}, Void.TYPE).isSupported){
            super.setTranslationY(y);
            applyLayoutFeatures();
        }
    }
}

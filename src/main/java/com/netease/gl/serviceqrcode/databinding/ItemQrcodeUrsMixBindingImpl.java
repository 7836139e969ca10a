package com.netease.gl.serviceqrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.PatchProxy;

/**
 * This binding keeps no variables. Its only state is the dirty flag.
 */
public class ItemQrcodeUrsMixBindingImpl extends ItemQrcodeUrsMixBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 marks every bit dirty until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView4;

    public ItemQrcodeUrsMixBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private ItemQrcodeUrsMixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (View) bindings[7]);

        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root so it is not read again.
        mboundView0.setTag(null);

        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);

        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);

        // Ties the root view to this binding, so a later bind on that view can find it.
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        // A patch may replace the whole method, including the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118114, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any flag bit is set.
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Any id is reported as set, and the value is not stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
        }
    }
}

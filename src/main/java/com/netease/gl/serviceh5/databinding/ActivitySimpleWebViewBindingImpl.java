/*
 * Concrete binding for activity_simple_web_view: it maps the inflated tree into a six-slot array,
 * passes slots 1 to 5 to the parent's fields and keeps the root RelativeLayout from slot 0 in a
 * private field. Binding state is just a dirty flag, set by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings, since the layout has no variables or observed
 * fields.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.R;

public class ActivitySimpleWebViewBindingImpl extends ActivitySimpleWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots by id; for example, R.id.content maps to 5, which the constructor casts to
        // WebView. The root takes slot 0 without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.content, 5);
    }
    /**
     * The root view, held privately because the parent declares no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivitySimpleWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySimpleWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Keeps the root from slot 0, clears its mapping tag, then registers this binding on it
        // with setRootTag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the hook claims the call, the dirty flag keeps its value and no rebind is posted.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111378, new Class[0], Void.TYPE).isSupported) {
    return ;
}
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}

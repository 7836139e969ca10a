/*
 * Binds the web-service fragment layout's views with no data variables. mapBindings fills a
 * six-slot array: slot 0 is the root RelativeLayout, kept in mboundView0, and slots 1 to 5 go to
 * the parent's view fields. invalidateAll sets the dirty flag, after first offering the call to
 * PatchProxy. executeBindings clears the flag, which is the whole of a binding pass.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class FragmentCbgWebServiceBindingImpl extends FragmentCbgWebServiceBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses slots 1 to 5; the constructor's size of 6 is one past the highest, with slot 0 kept for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view_close, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    /**
     * The root view from slot 0, kept only so its tag can be cleared; it has no public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The initial -1 makes hasPendingBindings true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentCbgWebServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCbgWebServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] comes first because the parent constructor lists fragmentContainer first;
        // argument order follows the parent, not slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The rebind is requested last, after every field and the root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch layer handled the call, the flag is not set and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14648, new Class[0], Void.TYPE).isSupported) {
            return;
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
}

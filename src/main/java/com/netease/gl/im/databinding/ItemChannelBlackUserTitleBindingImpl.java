/*
 * Binds a layout whose root is a FrameLayout holding one TextView with an id, and has no variables
 * or expressions, so the binding only finds views and tracks a dirty flag. Construction maps the
 * view tree once, tags the root with this binding and calls invalidateAll. That sets the flag, and
 * requestRebind schedules executeBindings, which only clears it. Every read and write of the flag
 * happens under synchronized(this).
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemChannelBlackUserTitleBindingImpl extends ItemChannelBlackUserTitleBinding {
    /**
     * Stays null unless a Robust patch is loaded for this class; while null, PatchProxy.proxy
     * reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings sets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts tv_title in slot 1 of the bindings array; slot 0 holds the root, which is why
        // mapBindings below asks for 2 slots.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public ItemChannelBlackUserTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemChannelBlackUserTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78007, new Class[0], Void.TYPE).isSupported) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the product media video layout. It collects the root RelativeLayout plus
 * the video view, state container and state text in one tree walk, then passes them to the
 * parent's fields. Its only state is a dirty flag under the instance lock. With no variables or
 * observed fields declared, a rebind just clears that flag and leaves the views unchanged.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class ViewProductMediaVideoLayoutBindingImpl extends ViewProductMediaVideoLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 1 to 3 to the three id'd views; slot 0 is the root, so four slots are
        // requested from mapBindings.
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.fl_media_state, 2);
        sViewsWithIds.put(R.id.tv_media_state, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ViewProductMediaVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewProductMediaVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts come from the slot map: slot 2 (fl_media_state) goes to flMediaState, slot 3 to
        // tvMediaState, and slot 1 to videoView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the lookup tag from the root and stores this binding as the root's tag, so the
        // binding can be retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // a hot-fix patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14824, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                // A single bit is enough here; hasPendingBindings only tests for nonzero.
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
            // Accepts any variableId and returns true without keeping the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields exist (0 was passed to the parent), so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock keeps hasPendingBindings from seeing a
            // half-finished rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for layout_face_detect_restart. It pulls the root RelativeLayout and four id'd
 * views out of the inflated tree in one pass and gives the four to the parent's fields. The layout
 * has no variables or observed fields. So the dirty flags only say whether a rebind is pending:
 * invalidateAll sets them and calls requestRebind, and executeBindings clears them.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class LayoutFaceDetectRestartBindingImpl extends LayoutFaceDetectRestartBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id a slot in the bindings array. Slot 0 is the root, so mapBindings needs 5
        // slots: the root and these four ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rl_not_recognize, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.tv_restart, 4);
    }
    /**
     * Begins as -1, every bit dirty, until the constructor's invalidateAll leaves a single bit
     * set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutFaceDetectRestartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and fills a 5-element array according to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFaceDetectRestartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order 1 to 4 already matches the parent's parameters: back, container,
        // hint, restart. No local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the inflated root carried once mapping is done.
        this.mboundView0.setTag(null);
        // Saves this binding on root so DataBindingUtil.getBinding can retrieve it from the view
        // later.
        setRootTag(root);
        // Leaves the new binding dirty with its first rebind already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flag access is synchronized on this binding, so a check from another thread sees the
        // current value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, the initial -1 included, reports a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the value is ignored and true is returned
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only resets the flags and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}

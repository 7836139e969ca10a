/*
 * Concrete binding for the repost four-corner layout. It collects the four CornerView children and
 * passes them to the parent. It also keeps one dirty flag in mDirtyFlags. With no variables or
 * observed fields, executing bindings only resets that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.widget.sudoku.CornerView;

public class MergeFeedCardImageCornerRepostBindingImpl extends MergeFeedCardImageCornerRepostBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Zero means no rebind is pending. It starts at -1, invalidateAll sets it to 1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags;

    public MergeFeedCardImageCornerRepostBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        // Maps up to four views from the roots by their binding tags. No id table is given, so no
        // view is found by id alone.
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 4, sIncludes, sViewsWithIds));
    }

    private MergeFeedCardImageCornerRepostBindingImpl(DataBindingComponent dataBindingComponent, View[] roots, Object[] bindings) {
        // bindings holds top-left, top-right, bottom-left, bottom-right at 0 to 3. The parent takes
        // bottom-left first, hence the order 2, 3, 0, 1.
        super(dataBindingComponent, roots[0], 0, (CornerView) bindings[2], (CornerView) bindings[3], (CornerView) bindings[0], (CornerView) bindings[1]);
        // Keeps hasPendingBindings true even if the proxy handles invalidateAll and this instance
        // never sets the flag to 1.
        this.mDirtyFlags = -1L;
        // Drops the tag that let mapBindings locate this corner.
        this.vCornerBottomLeft.setTag((Object) null);
        this.vCornerBottomRight.setTag((Object) null);
        this.vCornerTopLeft.setTag((Object) null);
        this.vCornerTopRight.setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag update and the rebind run only when the proxy does not report isSupported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31291, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            // Requests a pass that reaches executeBindings and clears the flag.
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was told of zero local fields, so nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable and returns true for every id.
        return true;
    }
}

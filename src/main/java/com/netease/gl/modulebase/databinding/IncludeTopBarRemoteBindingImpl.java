/*
 * Concrete binding for the top-bar layout; it has no variables or expressions, so its rebinding
 * cycle only moves a dirty flag. The public constructor lets ViewDataBinding.mapBindings gather
 * the views into a three-slot array. The private constructor gives slots 1 and 2 to the parent's
 * fields and keeps slot 0 as the root. invalidateAll sets the flag and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class IncludeTopBarRemoteBindingImpl extends IncludeTopBarRemoteBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings is true even before the first invalidateAll; afterwards
     * only 1 or 0 is stored.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public IncludeTopBarRemoteBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    static {
        // Maps each view id to its slot in the bindings array: btn_back to 1, tv_des to 2; the
        // root has no entry and fills slot 0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_des, 2);
    }

    private IncludeTopBarRemoteBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Clears the tag the layout left on the root; setRootTag then records this binding on the
        // view so a later lookup on the same view finds it.
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy claims the call, the whole body is skipped: no flag is set and no rebind
        // is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80468, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write into the views; clearing the flag is the only effect, and
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }
}

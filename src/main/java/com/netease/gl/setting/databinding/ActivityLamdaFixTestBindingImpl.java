/*
 * Concrete binding for activity_lamda_fix_test that finds the root FrameLayout and three
 * id-bearing views and passes them up to ActivityLamdaFixTestBinding. It has no variables or
 * observed fields, so mDirtyFlags is its only state. The constructor marks it dirty,
 * executeBindings clears it, and hasPendingBindings reports it while it is non-zero.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ActivityLamdaFixTestBindingImpl extends ActivityLamdaFixTestBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Gives each id its slot in the views array, with 0 being the root. For example,
        // R.id.btn_click at 2 becomes views[2] and therefore btnClick.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_back, 1);
        sparseIntArray.put(R.id.btn_click, 2);
        sparseIntArray.put(R.id.tv_count, 3);
    }

    public ActivityLamdaFixTestBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 covers the root plus slots 1 to 3, one above the highest mapped slot.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no view expressions, so only the dirty flag is cleared.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132274, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Marks the binding dirty, then requestRebind schedules executeBindings; both
                // steps are skipped if the proxy handles the call.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    private ActivityLamdaFixTestBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The argument order is btnClick, ivBack, tvCount, taken from views[2], views[1] and
        // views[3].
        super(dataBindingComponent, view, 0, (Button) views[2], (ImageView) views[1], (TextView) views[3]);
        // -1 sets every bit, so the binding is pending from the start even if invalidateAll
        // returns early.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) views[0];
        this.mboundView0 = frameLayout;
        // Clears the root's tag before setRootTag links it to this binding.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

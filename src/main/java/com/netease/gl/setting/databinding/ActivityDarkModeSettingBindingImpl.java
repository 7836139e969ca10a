/*
 * Concrete binding for activity_dark_mode_setting that locates the root LinearLayout and six
 * id-bearing views and passes them up to ActivityDarkModeSettingBinding. It has no variables or
 * observed fields, so its only state is mDirtyFlags. The constructor marks it dirty before
 * requesting a rebind, executeBindings clears it, and hasPendingBindings reports it while it is
 * non-zero.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public class ActivityDarkModeSettingBindingImpl extends ActivityDarkModeSettingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for
        // the root, so R.id.cb_dark at 5 ends up as views[5].
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.status_bar, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.title_view, 3);
        sparseIntArray.put(R.id.cb_normal, 4);
        sparseIntArray.put(R.id.cb_dark, 5);
        sparseIntArray.put(R.id.cb_system, 6);
    }

    public ActivityDarkModeSettingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 covers the root at slot 0 plus the mapped slots 1 to 6; it must stay one above the
        // highest slot in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply to the views, so running the bindings only clears
            // the dirty flag.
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132266, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Marks the binding dirty, then requestRebind schedules executeBindings; when the
                // proxy handles the call, neither step runs.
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
        // Returns true for every variableId and stores nothing, since the class holds no variable
        // fields.
        return true;
    }

    private ActivityDarkModeSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Arguments follow the super constructor's order, not slot order: cbDark, cbNormal and
        // cbSystem come from views[5], views[4] and views[6].
        super(dataBindingComponent, view, 0, (CheckBox) views[5], (CheckBox) views[4], (CheckBox) views[6], (StatusBarView) views[1], (TextView) views[3], (Toolbar) views[2]);
        // -1 has every bit set, so the binding counts as pending from the start even if
        // invalidateAll returns early.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mboundView0 = linearLayout;
        // Clears any tag on the root before setRootTag links the root view to this binding.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

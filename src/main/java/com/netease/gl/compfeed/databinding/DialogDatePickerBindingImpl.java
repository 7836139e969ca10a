/*
 * Concrete binding for dialog_date_picker. It maps five id-tagged views and the LinearLayout root,
 * hands the views to DialogDatePickerBinding and keeps one dirty flag. invalidateAll, called at
 * the end of construction, sets the flag and requests a rebind. executeBindings clears it without
 * writing any view, and hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogDatePickerBindingImpl extends DialogDatePickerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and the ids take slots 1 to 5. The wheels are listed year, month, day
        // here, but the base constructor takes day, month, year, so slot 5 is passed third and
        // slot 3 fifth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_done, 2);
        sViewsWithIds.put(R.id.wv_year, 3);
        sViewsWithIds.put(R.id.wv_month, 4);
        sViewsWithIds.put(R.id.wv_day, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids; sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which leaves onFieldChange with nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[5]
                , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[4]
                , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root, taken from slot 0, has its tag cleared before setRootTag tags it with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // A supported patch result returns early, so neither the flag nor the rebind request is
        // touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false on every path, so field changes never cause a rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag under the shared lock; nothing is written to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

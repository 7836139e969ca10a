/*
 * Concrete binding for the robot quick speech panel. The constructor maps the tree into a six-slot
 * array, passes slots 1 to 5 to the parent as typed views and keeps slot 0 as the root
 * RelativeLayout. With no variables, the only state is a dirty flag, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reports.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class WidgetRobotQuickSpeechPanelBindingImpl extends WidgetRobotQuickSpeechPanelBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and slots 1 to 5 are the named views. lineDivide is slot 1, yet it
        // reaches the parent as the last argument, typed as View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineDivide, 1);
        sViewsWithIds.put(R.id.aiRecommendTag, 2);
        sViewsWithIds.put(R.id.content_list, 3);
        sViewsWithIds.put(R.id.emptyTipsLayout, 4);
        sViewsWithIds.put(R.id.ivEmptyTip, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WidgetRobotQuickSpeechPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetRobotQuickSpeechPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // The root here is a RelativeLayout, not a LinearLayout as in the other panels. This cast
        // fails if the layout's top element changes type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with bit 1, so a rebind is
        // pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports this call as supported, the flag and the rebind request are left
        // untouched.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78832, new Class[]{}, Void.TYPE).isSupported) { return; }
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
        // Accepts any variable id and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all binding does here. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

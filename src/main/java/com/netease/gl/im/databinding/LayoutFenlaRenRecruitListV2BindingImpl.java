/*
 * Supplies the concrete binding for layout_team_up_recruit_list_v2. mapBindings collects the views
 * into an eight-slot array, and the constructor casts the slots into the base-class fields plus a
 * private ConstraintLayout root. A single dirty flag records whether a rebind is pending. The
 * binding methods do no view work beyond clearing that flag, so invalidateAll followed by
 * executeBindings leaves the views as inflated.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutFenlaRenRecruitListV2BindingImpl extends LayoutFenlaRenRecruitListV2Binding {
    // Hot-patch hook: when a patch is loaded, PatchProxy may take over the method
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.layout_list, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.ryTeamList, 5);
        sViewsWithIds.put(R.id.load_widget, 6);
        // Ids take slots 1 to 7. For example, R.id.layout_list maps to slot 3, which the
        // constructor casts to the FrameLayout in layoutList. Slot 0 is the root, which makes the
        // count 8.
        sViewsWithIds.put(R.id.btnCreate, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public LayoutFenlaRenRecruitListV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutFenlaRenRecruitListV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag is cleared after mapping, and setRootTag then attaches this binding to the
        // root view.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A loaded patch may take over invalidation. If it does, the flag is left untouched and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under this object's lock, because hasPendingBindings reads the flag and
                // executeBindings resets it under the same lock.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the flag to 0.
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
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so an observed field never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and invalidateAll in the constructor then sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

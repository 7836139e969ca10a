/*
 * Concrete binding for the group announcement more-settings layout. The constructor locates the
 * root ConstraintLayout and the eight views that carry ids, hands those eight to the abstract
 * parent, and tracks one dirty flag. No variables or observable fields are applied, so
 * executeBindings only clears the flag that invalidateAll sets during construction.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentGroupAnnouncementMoreSettingsBindingImpl extends FragmentGroupAnnouncementMoreSettingsBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_set_on_top, 4);
        sViewsWithIds.put(R.id.cb_set_on_top, 5);
        sViewsWithIds.put(R.id.rl_send_new_members, 6);
        sViewsWithIds.put(R.id.cb_send_new_members, 7);
        sViewsWithIds.put(R.id.tv_new_mem_tips, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGroupAnnouncementMoreSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 for the root plus slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGroupAnnouncementMoreSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.cb_send_new_members maps to slot 7, so bindings[7] becomes
        // cbSendNewMembers, the first view argument; 0 local fields because nothing observable is
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapped, and setRootTag then records this binding on root
        // so the view can be traced back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the first requested rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77842, new Class[0], Void.TYPE).isSupported) {                synchronized(this) {
                // 0x1 is the single whole-layout flag; it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {

        {
            synchronized(this) {
                // Nonzero only between an invalidateAll and the next executeBindings.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Nothing to apply, so running the bindings just marks them clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the apply-to-join-team layout, with no variables. The static id table feeds
 * mapBindings, and the resulting array is unpacked into the parent's view fields. mDirtyFlags
 * tracks whether executeBindings still has to run.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityApplyJoinTeamBindingImpl extends ActivityApplyJoinTeamBinding  {
    public static  ChangeQuickRedirect changeQuickRedirect;


    @SuppressWarnings("ConstantConditions")

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable

    private static final android.util.SparseIntArray sViewsWithIds;


    static {

        sIncludes = null;



        // Slot 0 is the root LinearLayout and the seven ids fill slots 1 to 7, which is why
        // mapBindings is asked for 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.toolbar, 1);

        sViewsWithIds.put(R.id.tv_team_property_name, 2);

        sViewsWithIds.put(R.id.send, 3);

        sViewsWithIds.put(R.id.et_personal_introduce, 4);

        sViewsWithIds.put(R.id.iv_wipe, 5);

        sViewsWithIds.put(R.id.tv_max_count, 6);

        sViewsWithIds.put(R.id.tv_count, 7);

    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityApplyJoinTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityApplyJoinTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken in the parent's parameter order, so slots are read out of sequence:
        // etPersonalIntroduce is bindings[4] and toolbar is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs last so that all fields are set before the first rebind is requested.
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77361, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
            // Narrowing the all-ones start value to 1 still counts as pending; only
            // executeBindings brings it to 0.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;

    }



    @Override

    public void executeBindings() {

        synchronized(this) {

            // There are no expressions to evaluate, so executing bindings only clears the flag.
            mDirtyFlags = 0;

        }

    }

}

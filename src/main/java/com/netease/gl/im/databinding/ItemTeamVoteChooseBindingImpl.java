/*
 * Concrete binding for item_team_vote_choose. It maps the two child ids to slots, lets mapBindings
 * gather them with the LinearLayout root into a three-slot array, and hands the children to the
 * parent's cbOption and tvOption fields. A dirty-flag word tracks pending rebinds, and because
 * nothing is bound a rebind only resets it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemTeamVoteChooseBindingImpl extends ItemTeamVoteChooseBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2, with slot 0 taken by the root, which is why mapBindings is asked for 3
        // slots.
        sViewsWithIds.put(R.id.cb_option, 1);
        sViewsWithIds.put(R.id.tv_option, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Nonzero means a rebind is pending: -1 at construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemTeamVoteChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTeamVoteChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1's ImageView becomes cbOption and slot 2's TextView becomes tvOption, matching the
        // parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is kept in this class because the parent exposes no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect hook handles the call, the flag is left as it was and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78315, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Nothing is stored; any id and value yield true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void  executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

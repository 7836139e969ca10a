/*
 * Binds a layout with a RelativeLayout root and six id-tagged child views, and declares no
 * variables, so its binding work reduces to a dirty flag. The public constructor walks the view
 * tree once through mapBindings, passes the found views to the parent, tags the root and calls
 * invalidateAll so that a rebind is scheduled. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock: it is set to 1, reported as pending
 * while nonzero, then cleared to 0.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemFindGodBindingImpl extends ItemFindGodBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array holds the root, so these six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_find_god, 1);
        sViewsWithIds.put(R.id.tv_chat_group, 2);
        sViewsWithIds.put(R.id.iv_god_third, 3);
        sViewsWithIds.put(R.id.iv_god_second, 4);
        sViewsWithIds.put(R.id.iv_god_first, 5);
        sViewsWithIds.put(R.id.tv_god_count, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemFindGodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFindGodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent constructor's parameter order, so the slot indices are not
        // sequential; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (HeadImageView) bindings[5]
            , (ImageView) bindings[4]
            , (HeadImageView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the flag is left unchanged and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

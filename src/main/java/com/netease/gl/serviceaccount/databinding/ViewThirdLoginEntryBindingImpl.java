/*
 * Concrete binding that collects the layout's views into an array and passes them to
 * ViewThirdLoginEntryBinding, with no variables or observable fields to bind. The constructor
 * finds the views, tags the root, then calls invalidateAll, which sets a dirty flag and requests a
 * rebind. executeBindings only clears that flag, and hasPendingBindings reports whether it is
 * still set. Reads and writes of mDirtyFlags are synchronized on the instance.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ViewThirdLoginEntryBindingImpl extends ViewThirdLoginEntryBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_third_login, 1);
        sViewsWithIds.put(R.id.iv_wechat, 2);
        sViewsWithIds.put(R.id.iv_qq, 3);
    }

    /**
     * Starts at -1 so hasPendingBindings already reports true before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewThirdLoginEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewThirdLoginEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order: slot 3 is ivQq, slot 2 ivWechat and slot 1
        // tvThirdLogin, matching the ids mapped above.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 97000, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // Any non-zero value counts as dirty for hasPendingBindings until executeBindings
                // resets it.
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
        // There are no variable fields, so nothing is stored and true is returned for any
        // variableId.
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
            // Nothing is written to the views; resetting the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}

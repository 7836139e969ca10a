/*
 * Holds the medal-unlock layout's five id'd views in its base binding and tracks one dirty flag.
 * The layout has no variables or observed fields, so binding work is only setting and clearing
 * that flag. The constructor maps the view tree and hands the views over by position. It then
 * calls invalidateAll, which marks the binding dirty and requests a rebind, and executeBindings
 * later clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameCircleUnlockMedalViewBindingImpl extends FragmentGameCircleUnlockMedalViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Pairs each view id with its slot in the array mapBindings fills. The root RelativeLayout
        // takes slot 0 and has no entry, so six slots cover 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_extra, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_medal, 3);
        sViewsWithIds.put(R.id.tv_medal_unlock, 4);
        sViewsWithIds.put(R.id.tv_button, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even if invalidateAll returns early
     * on a PatchProxy redirect. Otherwise it becomes 1 there.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGameCircleUnlockMedalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGameCircleUnlockMedalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass constructor in the order iv_close, iv_medal, tv_button,
        // tv_extra, tv_medal_unlock, which is slots 2, 3, 5, 1, 4. Parameters match by position,
        // so reordering this list misassigns views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call handled, the flag keeps its value and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28809, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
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
}

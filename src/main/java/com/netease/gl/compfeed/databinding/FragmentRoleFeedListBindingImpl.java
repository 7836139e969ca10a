/*
 * Binds the role feed list layout's three views. mapBindings fills a three-slot array with the
 * root at 0 and the two id-bearing views at 1 and 2, and the parent stores them. The root is then
 * tagged with this binding before a first rebind is requested. No variables are bound, so the
 * dirty flags only track whether executeBindings, which does nothing else, is still due.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentRoleFeedListBindingImpl extends FragmentRoleFeedListBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_list, 1);
        sViewsWithIds.put(R.id.loadingStatus, 2);
    }

    public FragmentRoleFeedListBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root at 0 plus the two entries in sViewsWithIds. Adding an id there
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRoleFeedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // vRoot is bindings[0], the root, so this clears the root's layout tag before setRootTag
        // records the binding on it.
        this.vRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: a patch may replace this method
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28977, new Class[]{}, Void.TYPE).isSupported) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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

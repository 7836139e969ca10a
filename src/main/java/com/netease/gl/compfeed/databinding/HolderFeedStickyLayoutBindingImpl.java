/*
 * Concrete binding for holder_feed_sticky_layout with no variables or observed fields, so its work
 * is locating views and keeping one dirty flag. The public constructor calls mapBindings over two
 * slots, slot 0 for the root LinearLayout and slot 1 for sticky_list, and the private constructor
 * hands slot 1 to the parent, keeps slot 0, tags the root and calls invalidateAll. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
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

public class HolderFeedStickyLayoutBindingImpl extends HolderFeedStickyLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places sticky_list at index 1 of the array mapBindings returns; index 0 is the root,
        // which is why the constructor reads bindings[1] for stickyList.
        sViewsWithIds.put(R.id.sticky_list, 1);
    };

    
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs; all
     * later reads and writes hold the instance lock.
     */
    private long mDirtyFlags = -1L;
        @NonNull
        private final LinearLayout mboundView0;
        
        public HolderFeedStickyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size: the root in slot 0 plus the one id'd view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

        }
        private HolderFeedStickyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

            super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
                    this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
                invalidateAll();
            }
        
        
    @Override
        public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedStickyLayoutBindingImpl.changeQuickRedirect;
        // An instance call, so this and isStatic false are passed; when the hook supports it, the
        // flag stays as it was and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                    // With no variables only bit 0 is used, and setting it marks the whole layout
                    // dirty.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Takes no variables, so the id and value are ignored and true is returned.
            return variableSet;
        }

    @Override
            public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }
    @Override
        public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is all the work; hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the chatroom tab home layout, whose root is itself one of the named views.
 * A static table gives five ID'd views slots 1 to 5, mapBindings fills a six-slot array with the
 * root in slot 0, and the private constructor passes the cast slots to
 * FragmentChatroomTabHomeBinding. With no variables or observed fields, one dirty-flag word is the
 * only binding state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentChatroomTabHomeBindingImpl extends FragmentChatroomTabHomeBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.rl_tab_layout, 4);
        sViewsWithIds.put(R.id.message_tab, 5);
    }

    public FragmentChatroomTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChatroomTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as mainLayout, so this class keeps no separate root field.
        // The other casts follow the superclass's alphabetical parameters; for example, divider is
        // slot 2 and fragmentContainer is slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears mainLayout's layout tag and records this binding on the root, then invalidateAll
        // lowers the all-ones starting flag to 1 and asks for the first rebind.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch hook reports isSupported, the flag is left untouched and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 77806, new Class[0], Void.TYPE).isSupported) {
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
        // Resetting to 0 under the lock ends the pending state that hasPendingBindings reports; no
        // views are updated because nothing here binds values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the chatroom search layout. A static table assigns ten ID'd views slots 1
 * to 10, mapBindings walks the inflated tree into an eleven-slot array, and the private
 * constructor hands the cast slots to FragmentChatroomSearchBinding's constructor. With no
 * variables or observed fields, one dirty-flag word is the only binding state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it. invalidateAll first offers the
 * call to PatchProxy.proxy and returns early when that reports isSupported.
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

public class FragmentChatroomSearchBindingImpl extends FragmentChatroomSearchBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the RelativeLayout root, which is why 11 slots are requested for
        // these 10 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_search_layout, 5);
        sViewsWithIds.put(R.id.cancel_action, 6);
        sViewsWithIds.put(R.id.search_et, 7);
        sViewsWithIds.put(R.id.fl_clear, 8);
        sViewsWithIds.put(R.id.rv_chatroom, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public FragmentChatroomSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChatroomSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters rather than slot order; for
        // example, cancelAction is slot 6 and emptyView is slot 10. Each cast must agree with both
        // the table and the field type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared and setRootTag records this binding on the root, then
        // invalidateAll lowers the all-ones starting flag to 1 and requests the first rebind.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports isSupported replaces the whole method, so neither the flag write
        // nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 77802, new Class[0], Void.TYPE).isSupported) {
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
        // Clearing under the same lock that hasPendingBindings takes makes the pending state drop
        // to false once a bind pass runs; no views are updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the chatroom member-select fragment layout. A static table gives each of nine ID'd views a
 * slot, the library's mapBindings fills an array of those slots by walking the inflated tree, and
 * the private constructor casts each slot into the superclass's view fields. The layout has no
 * variables or observed fields, so its binding state is one dirty-flag word: invalidateAll sets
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

public class FragmentChatroomMemberSelectBindingImpl extends FragmentChatroomMemberSelectBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root, which is why the constructor asks
        // mapBindings for 10 slots: these 9 ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_search, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_back, 4);
        sViewsWithIds.put(R.id.rv_user_list, 5);
        sViewsWithIds.put(R.id.loading_widget, 6);
        sViewsWithIds.put(R.id.v_divider_bottom, 7);
        sViewsWithIds.put(R.id.rv_bottom_selected, 8);
        sViewsWithIds.put(R.id.tv_done, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public FragmentChatroomMemberSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChatroomMemberSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must match
        // its slot in the static table; slot 5 (rv_user_list) and slot 8 (rv_bottom_selected) are
        // both RecyclerViews, so swapping them would still compile but would wire the wrong list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag records this binding on the root view;
        // invalidateAll runs only after every field is set, lowering the all-ones starting flag to
        // 1 and requesting the first rebind.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 77798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value counts as pending, and 1 is the only value this class ever
                // stores.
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
            // No view is updated here, so clearing the flag under the same lock as
            // hasPendingBindings is the whole bind step and makes later checks report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

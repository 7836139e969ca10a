/*
 * Concrete binding for the address book fragment layout, built from a fourteen-slot array that
 * mapBindings fills from view ids, view tags and three included layouts. Slots 0 to 3 are
 * containers without ids, found by tag. Slots 6 to 8 hold the child bindings for the search entry,
 * new friend and follow layouts, and the other slots are views found by id. Dirty tracking uses
 * four bits: one per child binding, set when that child reports a change, plus 0x8, set by
 * invalidateAll. Invalidation, pending checks, lifecycle owner and execution are forwarded to all
 * three children.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.xcrash.StringDecrept;

public class FragmentAddressBookBindingImpl extends FragmentAddressBookBinding  {
    /**
     * Consulted first by invalidateAll, hasPendingBindings, setLifecycleOwner, onFieldChange and
     * executeBindings; when proxy reports isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen entries, matching the slot count given to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Slot 1, the LinearLayout stored as mboundView1, contains the included item_search_enter
        // layout, whose binding lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {6},
            new int[] {R.layout.item_search_enter});
        // Slot 2, the CoordinatorLayout, contains the included layout_follow layout, whose binding
        // lands in slot 8.
        sIncludes.setIncludes(2, 
            new String[] {StringDecrept.de("")},
            new int[] {8},
            new int[] {R.layout.layout_follow});
        // Slot 3, stored as mboundView3, contains the included item_new_friend layout, whose
        // binding lands in slot 7.
        sIncludes.setIncludes(3, 
            new String[] {StringDecrept.de("")},
            new int[] {7},
            new int[] {R.layout.item_new_friend});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_chat_group, 4);
        sViewsWithIds.put(R.id.layout_game_friends, 5);
        sViewsWithIds.put(R.id.status_bar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.liv_index, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentAddressBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddressBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: local field ids 0, 1 and 2 are the follow, new friend
        // and search entry bindings, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (com.netease.gl.databinding.LayoutFollowBinding) bindings[8]
            , (android.view.View) bindings[5]
            , (com.netease.gl.databinding.ItemNewFriendBinding) bindings[7]
            , (com.netease.gl.databinding.ItemSearchEnterBinding) bindings[6]
            , (com.netease.gl.service.base.ui.widget.customview.LetterIndexView) bindings[13]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            );
        this.coordinatorLayout.setTag(null);
        // Marks each included binding as contained in this one, so that executeBindingsOn can run
        // it as part of this binding's pass.
        setContainedBinding(this.layoutFollow);
        setContainedBinding(this.layoutNewFriend);
        setContainedBinding(this.layoutSearchEnter);
        // Clears the tags that mapBindings used to find the containers in slots 0, 1 and 3, which
        // have no ids; the coordinator in slot 2 was cleared above.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62072, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Assigns rather than ORs, so any per-child bits are dropped; for example 0x5
                // becomes 0x8, and the children are invalidated directly below instead.
                mDirtyFlags = 0x8L;
        }
        layoutSearchEnter.invalidateAll();
        layoutNewFriend.invalidateAll();
        layoutFollow.invalidateAll();
        // Called after all three children are invalidated, so the scheduled pass finds every child
        // dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62073, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // This binding's own bits are checked first; the children are asked only when this binding
        // has none set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSearchEnter.hasPendingBindings()) {
            return true;
        }
        if (layoutNewFriend.hasPendingBindings()) {
            return true;
        }
        if (layoutFollow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 62074, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearchEnter.setLifecycleOwner(lifecycleOwner);
        layoutNewFriend.setLifecycleOwner(lifecycleOwner);
        layoutFollow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 62075, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any other localFieldId falls through and returns false, so the change is not recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutFollow((com.netease.gl.databinding.LayoutFollowBinding) object, fieldId);
            case 1 :
                return onChangeLayoutNewFriend((com.netease.gl.databinding.ItemNewFriendBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSearchEnter((com.netease.gl.databinding.ItemSearchEnterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the follow child dirty; any other id returns false and leaves the flags
     * alone, for example 0x0 becomes 0x1.
     */
    private boolean onChangeLayoutFollow(com.netease.gl.databinding.LayoutFollowBinding LayoutFollow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, so changes from two children combine: 0x1 | 0x2 gives 0x3.
     */
    private boolean onChangeLayoutNewFriend(com.netease.gl.databinding.ItemNewFriendBinding LayoutNewFriend, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutSearchEnter(com.netease.gl.databinding.ItemSearchEnterBinding LayoutSearchEnter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62076, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; running the three included bindings is its
        // whole pass.
        executeBindingsOn(layoutSearchEnter);
        executeBindingsOn(layoutNewFriend);
        executeBindingsOn(layoutFollow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutFollow
        flag 1 (0x2L): layoutNewFriend
        flag 2 (0x4L): layoutSearchEnter
        flag 3 (0x8L): null
    flag mapping end*/
}

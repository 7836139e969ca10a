/*
 * Binds the contacts fragment layout. A static table maps each view and included layout to a slot
 * in an 11-entry array, and the constructor casts those slots into the base class fields. The
 * three included child bindings are observed as local fields 0 to 2. One mDirtyFlags word records
 * pending work: invalidateAll and the onChange helpers set bits, executeBindings clears them and
 * then runs each child, and hasPendingBindings reads the word plus every child. Most overridden
 * methods first ask PatchProxy and return its result early when a patch handles the call.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.BR;
import com.netease.xcrash.StringDecrept;

public class FragmentContactsBindingImpl extends FragmentContactsBinding  {

    /**
     * Static redirect slot that every PatchProxy.proxy call in this class reads to decide whether
     * a patch takes over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 the coordinator, 2 the content layout, 3 to 5 the
        // included bindings and 6 to 10 the views found by id. The same count is passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include inside the view at slot 1 lands in slot 5 as a LayoutContactTabBinding,
        // which matches the cast in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {5},
            new int[] {com.netease.gl.R.layout.layout_contact_tab});
        // Both includes inside the view at slot 2 are mapped in order: the search entry goes to
        // slot 3 and the discover-friend item to slot 4.
        sIncludes.setIncludes(2, 
            new String[] {StringDecrept.de(""), StringDecrept.de("")},
            new int[] {3, 4},
            new int[] {com.netease.gl.R.layout.item_search_enter,
                com.netease.gl.R.layout.item_discover_friend});
        // Each id resolves to the fixed slot that the constructor casts. For example,
        // R.id.liv_index goes to slot 10 as a LetterIndexView and R.id.app_bar to slot 8 as an
        // AppBarLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.R.id.status_bar, 6);
        sViewsWithIds.put(com.netease.gl.R.id.toolbar, 7);
        sViewsWithIds.put(com.netease.gl.R.id.app_bar, 8);
        sViewsWithIds.put(com.netease.gl.R.id.toolbar_layout, 9);
        sViewsWithIds.put(com.netease.gl.R.id.liv_index, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * All bits are set at construction, so hasPendingBindings reports true before the first
     * executeBindings. Bit 0x1 is the contact tab, 0x2 the discover-friend item, 0x4 the search
     * entry and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once using sIncludes and sViewsWithIds and returns
        // the filled slot array that the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included binding, numbered as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.netease.gl.databinding.LayoutContactTabBinding) bindings[5]
            , (com.netease.gl.databinding.ItemDiscoverFriendBinding) bindings[4]
            , (com.netease.gl.databinding.ItemSearchEnterBinding) bindings[3]
            , (com.netease.gl.service.base.ui.widget.customview.LetterIndexView) bindings[10]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            );
        this.coordinatorLayout.setTag(null);
        // Registers each included binding as a child of this one, so their rebind requests route
        // through this binding.
        setContainedBinding(this.layoutContactTab);
        setContainedBinding(this.layoutDiscoverFriend);
        setContainedBinding(this.layoutSearchEnter);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind. invalidateAll calls into the
        // child bindings, so it must run after they are assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call it replaces the whole body, including the child
        // invalidations and the rebind request.
        if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 72476, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Plain assignment rather than OR: a full invalidation replaces the per-child
                // bits, because every child is invalidated below anyway.
                mDirtyFlags = 0x8L;
        }
        layoutSearchEnter.invalidateAll();
        layoutDiscoverFriend.invalidateAll();
        layoutContactTab.invalidateAll();
        // Schedules executeBindings to run later rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72477, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first child with pending work; the order of the checks does not change
        // the result.
        if (layoutSearchEnter.hasPendingBindings()) {
            return true;
        }
        if (layoutDiscoverFriend.hasPendingBindings()) {
            return true;
        }
        if (layoutContactTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and ignores the value, since this binding holds no variable
            // fields.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 72479, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Dispatch follows the local field numbering: 0 is the contact tab, 1 the discover-friend
        // item and 2 the search entry. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutContactTab((com.netease.gl.databinding.LayoutContactTabBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDiscoverFriend((com.netease.gl.databinding.ItemDiscoverFriendBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSearchEnter((com.netease.gl.databinding.ItemSearchEnterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutContactTab(com.netease.gl.databinding.LayoutContactTabBinding LayoutContactTab, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty. A change to a single
        // property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDiscoverFriend(com.netease.gl.databinding.ItemDiscoverFriendBinding LayoutDiscoverFriend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearchEnter(com.netease.gl.databinding.ItemSearchEnterBinding LayoutSearchEnter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72480, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives while they
            // execute sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work in this same pass, from the
        // search entry first to the contact tab last.
        executeBindingsOn(layoutSearchEnter);
        executeBindingsOn(layoutDiscoverFriend);
        executeBindingsOn(layoutContactTab);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72478, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        // Forwarded to each included binding so all of them observe with the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearchEnter.setLifecycleOwner(lifecycleOwner);
        layoutDiscoverFriend.setLifecycleOwner(lifecycleOwner);
        layoutContactTab.setLifecycleOwner(lifecycleOwner);
    }
}

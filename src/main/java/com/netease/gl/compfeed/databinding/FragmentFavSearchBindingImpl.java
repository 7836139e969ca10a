/*
 * Binds the nine named views of a ConstraintLayout-rooted layout that declares no variables or
 * expressions. mapBindings fills a slot array from the id table below, the private constructor
 * casts those slots into the base class's parameters, and the constructor ends by marking the
 * binding dirty. A single flag, guarded by the instance lock, then records whether the trivial
 * first execution is still pending.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentFavSearchBindingImpl extends FragmentFavSearchBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0, so the nine ids fill slots 1 to 9.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_search_bar, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cancel_action, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_et, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_clear, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tab_layout, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_pager, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_status, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_history_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFavSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root slot plus nine ids. It must exceed the highest slot number put in the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFavSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. For example, cancel_action went to slot 3, so
        // bindings[3] is cast to TextView and becomes cancelAction, the first view argument, while
        // search_history_view at slot 9 fills the fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (com.netease.gl.compfeed.feed.list.sub.favorite.SearchHistoryView) bindings[9]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[6]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy result is supported, the flag keeps its value and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28748, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one in executeBindings, so the read never sees a partly written
        // long.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so the id is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so clearing the flag is the whole execution. After it,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

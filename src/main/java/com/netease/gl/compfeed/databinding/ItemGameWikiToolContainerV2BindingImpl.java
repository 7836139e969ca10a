/*
 * Wires a ConstraintLayout-rooted item view to its binding. The static id table tells the data
 * binding library where to put five LinearLayouts in a six-slot array. The private constructor
 * passes those views to the superclass and then marks the binding dirty. With no variables or
 * observed fields, mDirtyFlags only moves from all bits set, to 1 after construction, to 0 after
 * executeBindings. hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * Implementation of ItemGameWikiToolContainerV2Binding; it binds no variables.
 */
public class ItemGameWikiToolContainerV2BindingImpl extends ItemGameWikiToolContainerV2Binding  {

    /**
     * Patch hook read by the PatchProxy.proxy call in invalidateAll, which passes it along with
     * that method's number and empty argument and type arrays.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array; slot 0 is kept for the root, so the
        // values run 1 to 5 and mapBindings is sized 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_style_2_container, 1);
        sViewsWithIds.put(R.id.ll_game_wiki_style_2, 2);
        sViewsWithIds.put(R.id.ll_style_1_container, 3);
        sViewsWithIds.put(R.id.ll_game_wiki_style_1, 4);
        sViewsWithIds.put(R.id.ll_more, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGameWikiToolContainerV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGameWikiToolContainerV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, not slot order: slot 4
        // (ll_game_wiki_style_1) goes first and slot 1 (ll_style_2_container) last; the 0 says no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the library used to place the root in slot 0, then setRootTag links this
        // binding to root; invalidateAll runs last, after every view field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // writing it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

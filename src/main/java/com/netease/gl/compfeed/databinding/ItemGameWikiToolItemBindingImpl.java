/*
 * Connects a LinearLayout-rooted item view to ItemGameWikiToolItemBinding. mapBindings places the
 * root and six child views in a seven-slot array using the static id table. The private
 * constructor hands those to the superclass fields and then calls invalidateAll. With no variables
 * or observed fields, executeBindings only clears mDirtyFlags, and hasPendingBindings reports
 * whether that flag is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * Implementation of ItemGameWikiToolItemBinding; it binds no variables.
 */
public class ItemGameWikiToolItemBindingImpl extends ItemGameWikiToolItemBinding  {

    /**
     * Patch hook read only by the PatchProxy.proxy call in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 take ll_first, iv_first and tv_first, and slots 4 to 6 take the second set;
        // mapBindings is sized 7 to leave slot 0 for the root.
        sViewsWithIds.put(R.id.ll_first, 1);
        sViewsWithIds.put(R.id.iv_first, 2);
        sViewsWithIds.put(R.id.tv_first, 3);
        sViewsWithIds.put(R.id.ll_second, 4);
        sViewsWithIds.put(R.id.iv_second, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGameWikiToolItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGameWikiToolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the superclass order ivFirst, ivSecond, llFirst, llSecond, tvFirst,
        // tvSecond, so slot 2 goes first and slot 6 last; swapping two indexes of the same type
        // would still compile.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag used to find the root, and setRootTag then ties the binding to root so
        // later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30200, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for any id without storing the value, and leaves the dirty flags unchanged.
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

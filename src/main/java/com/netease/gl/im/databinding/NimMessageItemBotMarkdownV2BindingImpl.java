/*
 * Concrete binding for the markdown v2 item. The static block gives fifteen id-bearing views fixed
 * slots from 1 to 15, mapBindings fills a sixteen-slot array with the root ConstraintLayout in
 * slot 0, and the private constructor casts each slot into the parameter the superclass expects.
 * The layout has no expressions or observed fields, so the one dirty bit set by invalidateAll is
 * cleared by executeBindings without touching any view.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NimMessageItemBotMarkdownV2BindingImpl extends NimMessageItemBotMarkdownV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Each slot index set here must equal the index the constructor reads: for example, ivCopy
        // is put at 11 and read back as bindings[11].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.layoutMarkdown, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.tvThoughtTip, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.ivThoughtExpand, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.tvThoughtChain, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.line, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.mdContainerMain, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.tvMainBody, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.ryReference, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.lineAction, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.layoutAction, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.ivCopy, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.ivShare, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.ivLike, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.ivUnlike, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.ryRelateIssues, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NimMessageItemBotMarkdownV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is slot 0 for the root plus the fifteen id slots numbered 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NimMessageItemBotMarkdownV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's parameter order, not in slot order, so ivCopy takes
        // 11, ivLike 13 and ivShare 12; swapping two ImageView indices would still cast cleanly
        // and wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView) bindings[7]
            , (com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no field in the superclass, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // 0x1 is the single full-invalidation bit, and it is enough to make hasPendingBindings
            // return true.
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
        // The value is ignored, and true is returned for any variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the AI image screen layout, which declares no variables. It maps eleven view IDs to fixed
 * slots and hands the views it finds to the parent constructor. It keeps a dirty-flag word whose
 * only job is to report whether a rebind is pending. The constructor ends in invalidateAll, which
 * sets the flag and calls requestRebind; executeBindings later just clears it, because there is no
 * expression to evaluate. Methods guarded by PatchProxy run their own body only when no
 * replacement is reported as supported.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityGlAiImageLayoutBindingImpl extends ActivityGlAiImageLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings has no nested bindings to build for this screen.
        sIncludes = null;
        // Slots 1 to 11 index the array that mapBindings fills. Slot 0 is kept for the root
        // ConstraintLayout, which is why the constructor asks for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_save_image, 1);
        sViewsWithIds.put(R.id.iv_ai_image, 2);
        sViewsWithIds.put(R.id.option_panel, 3);
        sViewsWithIds.put(R.id.prompt_input_view, 4);
        sViewsWithIds.put(R.id.tv_generate_again, 5);
        sViewsWithIds.put(R.id.tv_edit_prompt, 6);
        sViewsWithIds.put(R.id.group_progress, 7);
        sViewsWithIds.put(R.id.svga_ai_loading, 8);
        sViewsWithIds.put(R.id.tv_ai_progress, 9);
        sViewsWithIds.put(R.id.tv_minimize, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityGlAiImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGlAiImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: slot 7
        // (group_progress) is passed first and slot 1 (tv_save_image) last. Adding a view
        // therefore means editing both the slot table and this list. The leading 0 is the local
        // field count, since nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.compfeed.feed.post.view.AiImageOptionPanel) bindings[3]
            , (com.netease.gl.compfeed.feed.post.view.AiImagePromptInputView) bindings[4]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag tags it with this binding. invalidateAll
        // runs last so the first rebind is scheduled only after every view field is assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28081, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; 0x1 is the only bit this
                // class ever sets.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
        // Every variableId is accepted and nothing is stored, so callers always get true back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        switch (localFieldId) {
            default : return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate; clearing the flags is what ends the pending state.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

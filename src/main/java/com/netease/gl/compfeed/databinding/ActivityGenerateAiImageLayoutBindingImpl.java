/*
 * Builds the concrete binding for activity_generate_ai_image_layout. One mapBindings pass over the
 * inflated tree fills a 13-slot array, and the private constructor casts twelve of those slots
 * into the parent's typed fields. Slot 0 holds the root ConstraintLayout, which is kept only in
 * mboundView0. No variable is stored and no expression is applied, so the binding lifecycle
 * reduces to a single dirty flag guarded by the instance lock.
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

public class ActivityGenerateAiImageLayoutBindingImpl extends ActivityGenerateAiImageLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The put calls set the slot numbers; toolbar is 1 and toolbar_loading is 12, and the
        // constructor must read the same slot for each view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_ai_image, 2);
        sViewsWithIds.put(R.id.tv_generate_again, 3);
        sViewsWithIds.put(R.id.tv_edit_prompt, 4);
        sViewsWithIds.put(R.id.option_panel, 5);
        sViewsWithIds.put(R.id.prompt_input_view, 6);
        sViewsWithIds.put(R.id.group_progress, 7);
        sViewsWithIds.put(R.id.svga_ai_loading, 8);
        sViewsWithIds.put(R.id.tv_ai_progress, 9);
        sViewsWithIds.put(R.id.tv_minimize, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.toolbar_loading, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGenerateAiImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGenerateAiImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects groupProgress first, so bindings[7] comes first. Each cast must agree
        // with the real view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.compfeed.feed.post.view.AiImageOptionPanelV2) bindings[5]
            , (com.netease.gl.compfeed.feed.post.view.AiImagePromptInputView) bindings[6]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared, and then setRootTag tags the root with this binding.
        setRootTag(root);
        // Sets one pending rebind, so requestRebind schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles this call skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28077, new Class[0], Void.TYPE).isSupported) {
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
        // No variable is stored, and every id is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the 0 passed to the parent means there are no observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

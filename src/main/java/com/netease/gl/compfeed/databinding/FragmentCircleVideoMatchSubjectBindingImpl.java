/*
 * Connects the views of the match-subject layout to the fields of
 * FragmentCircleVideoMatchSubjectBinding. The constructor runs mapBindings with a six-slot array.
 * Slot 0 holds the view stored as rlRoot, and slots 1 to 5 hold the views whose ids are listed in
 * the static map. The constructor then passes them in the parent's parameter order and flags a
 * rebind. No variables exist, so executing bindings only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleVideoMatchSubjectBindingImpl extends FragmentCircleVideoMatchSubjectBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are slots in the bindings array; changing one requires changing the matching cast
        // in the private constructor.
        sViewsWithIds.put(R.id.fl_background, 1);
        sViewsWithIds.put(R.id.iv_tool_bg, 2);
        sViewsWithIds.put(R.id.iv_match_top_bar_bg, 3);
        sViewsWithIds.put(R.id.fl_fragment_container, 4);
        sViewsWithIds.put(R.id.match_subject_fragment, 5);
    }
    /**
     * All bits set at start, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentCircleVideoMatchSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCircleVideoMatchSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters, e.g. flFragmentContainer comes
        // second but reads slot 4, and ivToolBg comes fourth but reads slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears rlRoot's tag before setRootTag stores this binding on the root view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, unless PatchProxy handles the call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect reports the call as supported, neither the flag nor the rebind request
        // changes here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28676, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value, either the starting -1 or 1, means a rebind is still pending.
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
            // Resetting the flag under the same lock keeps it consistent with invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}

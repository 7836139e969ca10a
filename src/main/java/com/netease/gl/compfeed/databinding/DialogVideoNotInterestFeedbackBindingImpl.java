/*
 * Concrete binding for the not-interested feedback dialog. It maps the inflated view tree into a
 * 13-slot array, then casts each slot into the view fields declared by
 * DialogVideoNotInterestFeedbackBinding. It also tracks, through mDirtyFlags, whether a rebind is
 * pending. No variables or observed fields are held, so a rebind does nothing except clear that
 * flag. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public class DialogVideoNotInterestFeedbackBindingImpl extends DialogVideoNotInterestFeedbackBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed; it holds the root
     * view, which becomes layoutRoot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. The constructor sets it to -1, invalidateAll sets it to 1
     * and executeBindings sets it back to 0.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.recycler_view_not_interest, 3);
        sViewsWithIds.put(R.id.recycler_view_feedback, 4);
        sViewsWithIds.put(R.id.layout_input, 5);
        sViewsWithIds.put(R.id.et_key_word, 6);
        sViewsWithIds.put(R.id.tv_limit_max, 7);
        sViewsWithIds.put(R.id.tv_limit_count, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.iv_cover, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_commit, 12);
    }

    public DialogVideoNotInterestFeedbackBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size of 13 is the twelve id slots, 1 to 12, plus root slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private DialogVideoNotInterestFeedbackBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot numbers come from sViewsWithIds. For example, R.id.et_key_word maps to 6, so
        // bindings[6] becomes etKeyWord. A slot changed in the static block must be changed in
        // these casts too.
        super(dataBindingComponent, view, 0, (EmojiAppCompatEditText) bindings[6], (ImageView) bindings[9], (RoundImageView) bindings[10], (ConstraintLayout) bindings[1], (RelativeLayout) bindings[5], (FrameLayout) bindings[0], (RecyclerView) bindings[4], (RecyclerView) bindings[3], (ScrollView) bindings[2], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        // This runs after super has assigned layoutRoot, and clears the tag the root carried.
        // setRootTag then ties the root view to this binding.
        this.layoutRoot.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind. If PatchProxy takes over invalidateAll,
        // mDirtyFlags stays at -1 and hasPendingBindings still reports true.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing only clears the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flags are set and a rebind is requested only when the proxy does not handle the
        // call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28494, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no field is observed, so this never reports a change that needs a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted and stores nothing.
        return true;
    }
}

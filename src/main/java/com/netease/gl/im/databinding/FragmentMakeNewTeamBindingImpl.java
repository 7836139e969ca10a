/*
 * Hooks up the views of an already-inflated tree to its typed binding. A static table gives each
 * view id a slot, and the public constructor has ViewDataBinding.mapBindings fill a slot array
 * from the tree. The private constructor then casts each slot into the superclass's view fields.
 * No variables or observable fields are bound, so the rebind cycle only moves mDirtyFlags between
 * pending and clean.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentMakeNewTeamBindingImpl extends FragmentMakeNewTeamBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_avatar, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.tv_action, 3);
        sViewsWithIds.put(R.id.rl_name, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.discussion_name, 6);
        sViewsWithIds.put(R.id.iv_wipe, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.tv_max_count, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public FragmentMakeNewTeamBindingImpl(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent, @NonNull
            View root) {
        // The count 12 is the 11 ids in the table plus slot 0 for the root, so adding an id to the
        // table means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private FragmentMakeNewTeamBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast index must match that view's slot in the static table, for example avatar at 2
        // and tv_confirm at 11; a mismatch throws ClassCastException or binds the wrong view. The
        // 0 means no observable local fields.
        super(bindingComponent, root, 0
                , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
                , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that a later lookup on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch set in changeQuickRedirect handles this method, it runs instead and the
        // flag reset and rebind below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77862, new Class[0], Void.TYPE).isSupported) {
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
        // Accepts any id and stores nothing, since this binding holds no variables.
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
            // Only clears the pending state; with no expressions there is nothing to write to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

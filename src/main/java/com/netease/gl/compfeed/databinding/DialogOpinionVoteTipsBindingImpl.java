/*
 * Concrete binding for the vote tips dialog that declares no variables or expressions, so a
 * binding pass only clears its dirty state. The public constructor has mapBindings collect the
 * root and six views by id into a seven-slot array. The private constructor passes them to the
 * parent, registers on the root and marks itself dirty. mDirtyFlags is the shared state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under
 * this object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogOpinionVoteTipsBindingImpl extends DialogOpinionVoteTipsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 already counts as pending. The constructor's call to invalidateAll replaces
     * it with 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.opinion_vote_bg, 1);
        sViewsWithIds.put(R.id.opinion_vote_close, 2);
        sViewsWithIds.put(R.id.opinion_vote_bullet, 3);
        sViewsWithIds.put(R.id.opinion_vote_tips, 4);
        sViewsWithIds.put(R.id.opinion_vote_send_bg, 5);
        sViewsWithIds.put(R.id.opinion_vote_send, 6);
    }

    public DialogOpinionVoteTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogOpinionVoteTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the ids registered above, not parameter order. bindings[3] (bullet) comes
        // before bindings[2] (close), and send, send background and tips come from slots 6, 5 and
        // 4.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[6], (ImageView) bindings[5], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.mboundView0.setTag((Object) null);
        // Associates this binding with the root view, so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles this call, the flag is left unchanged and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28406, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Requested after leaving the lock; this schedules a later executeBindings.
            requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables. Every id and value is ignored, and true is returned.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, running the bindings only marks the state clean.
            this.mDirtyFlags = 0;
        }
    }
}

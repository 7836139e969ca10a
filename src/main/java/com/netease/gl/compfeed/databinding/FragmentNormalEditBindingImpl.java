/*
 * Concrete binding for fragment_normal_edit. It maps each id'd view of the inflated hierarchy to
 * an array slot once, in the constructor, and passes those views up to the parent's final fields.
 * No variables or observable fields are bound, so rebinding only resets mDirtyFlags. That field is
 * guarded by the object's monitor in every method that touches it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class FragmentNormalEditBindingImpl extends FragmentNormalEditBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.iv_wipe, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.tv_count_tips, 9);
    }

    public FragmentNormalEditBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 10 is the slot count: the root plus the nine ids registered in the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private FragmentNormalEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots are passed in the parent's parameter order: edit comes from views[5], save from
        // views[4] and tvTitle from views[3].
        super(dataBindingComponent, view, 0, (EmojiAppCompatEditText) views[5], (ImageView) views[6], (TextView) views[4], (StatusBarView) views[1], (Toolbar) views[2], (TextView) views[8], (TextView) views[9], (TextView) views[7], (TextView) views[3]);
        this.mboundView0 = (LinearLayout) views[0];
        // Drops the root's layout tag; setRootTag then stores this binding on the view under the
        // data binding key.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        // Sets the dirty flag and asks for a rebind, so the first executeBindings is scheduled
        // before the binding is used.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = true;
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            if (pending) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, since the layout declares no
        // variables to hold.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so running the bindings only marks them clean; the lock pairs
            // with the writes in invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: skip the default work if a patch handles it
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 28901, paramTypes, Void.TYPE);
        if (!result.isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; the parent was given a
        // local field count of 0.
        return false;
    }
}

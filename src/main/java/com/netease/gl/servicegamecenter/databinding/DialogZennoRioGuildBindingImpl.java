/*
 * Fills the dialog binding's fourteen views. mapBindings collects the root and thirteen id-matched
 * views into a fourteen-slot array, and the private constructor casts and reorders them for the
 * base constructor. It then tags the root and flags a rebind. With no variables or observable
 * fields, mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under a lock on this instance.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public class DialogZennoRioGuildBindingImpl extends DialogZennoRioGuildBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * There is no separate rootView field; the root is bindings[0], which the base stores as
     * rootLayout.
     */
    private long mDirtyFlags;

    public DialogZennoRioGuildBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioGuildBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices come from sViewsWithIds while the order comes from the base constructor. For
        // example, bindings[0] is the root passed as rootLayout and bindings[13] is iv_banner passed
        // fifth.
        super(dataBindingComponent, view, 0, (View) bindings[9], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (ItemGameActionView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[4], (LinearLayout) bindings[11], (FrameLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
        // Both -1 and the 1 set by invalidateAll are nonzero, so hasPendingBindings returns true
        // after construction even if a patch handles invalidateAll.
        this.mDirtyFlags = -1;
        // rootLayout is assigned in super, so its tag can be cleared only after that call.
        // setRootTag then attaches this binding to view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109008, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any id, keeps nothing and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Adding an id needs a new slot below the mapBindings count and a matching cast in the
        // private constructor. Here layout_cloud_game_play and tv_cloud_game_play feed
        // layoutZennoRioPlay and tvZennoRioPlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.bg_root, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_sub_title, 7);
        sViewsWithIds.put(R.id.tv_btn_left, 8);
        sViewsWithIds.put(R.id.anchor, 9);
        sViewsWithIds.put(R.id.game_action_container, 10);
        sViewsWithIds.put(R.id.layout_cloud_game_play, 11);
        sViewsWithIds.put(R.id.tv_cloud_game_play, 12);
        sViewsWithIds.put(R.id.iv_banner, 13);
    }
}

/*
 * Concrete binding for dialog_continue_sign_in_task_v2. mapBindings fills a 12-slot array: slot 0
 * holds the root LinearLayout and slots 1 to 11 hold the views listed in sViewsWithIds. It then
 * hands those views to the abstract parent. It binds no variables and observes no fields, so its
 * rebind cycle only sets, reads and clears dirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class DialogContinueSignInTaskV2BindingImpl extends DialogContinueSignInTaskV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    static {
        // Slots follow the view ids from sign_content (1) to iv_close (11); the root takes slot 0
        // without an entry, so adding a view means giving it slot 12 and raising the count passed
        // to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sign_content, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.iv_top_mask, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_tip, 5);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
        sViewsWithIds.put(R.id.ll_reward_list, 7);
        sViewsWithIds.put(R.id.ll_reward_list2, 8);
        sViewsWithIds.put(R.id.tv_action, 9);
        sViewsWithIds.put(R.id.tv_notice, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
    }

    public DialogContinueSignInTaskV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 12 is the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogContinueSignInTaskV2BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts must match the view types in the layout, or construction fails with
        // ClassCastException. For example, slot 2 must be a RoundedImageView, and slots 7 and 8
        // must be RecyclerViews.
        super(bindingComponent, root, 0, (ImageView) bindings[11], (ImageView) bindings[5], (RoundedImageView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (ConstraintLayout) bindings[1], (FakeBoldFontTextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[4]);
        // Starts at -1 so hasPendingBindings returns true even if the proxied invalidateAll below
        // skips setting the bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root after the root LinearLayout's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Marks the single dirty bit before requestRebind schedules executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variableId without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the pending state only; no view is updated here.
            this.dirtyFlags = 0;
        }
    }
}

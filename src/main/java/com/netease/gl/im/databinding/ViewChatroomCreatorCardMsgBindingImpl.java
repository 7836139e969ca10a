/*
 * Concrete binding for the creator card layout. The constructor has mapBindings collect eighteen
 * views into an array, passes them by index to the parent constructor, clears their layout tags
 * and marks the binding dirty. The layout has no variables or observable fields, so setVariable,
 * onFieldChange and executeBindings keep no data, and the dirty flag only records whether a rebind
 * is still pending.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ViewChatroomCreatorCardMsgBindingImpl extends ViewChatroomCreatorCardMsgBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, is set to 1 by invalidateAll during construction and reset to 0 by
     * executeBindings; any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // These id-only views fill slots 13 to 17 of the bindings array, after the tagged views in
        // slots 0 to 12.
        sViewsWithIds.put(R.id.tv_like_count, 13);
        sViewsWithIds.put(R.id.tv_title_like, 14);
        sViewsWithIds.put(R.id.play_barrier, 15);
        sViewsWithIds.put(R.id.tv_play_count, 16);
        sViewsWithIds.put(R.id.tv_title_play, 17);
    }

    public ViewChatroomCreatorCardMsgBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }

    private ViewChatroomCreatorCardMsgBindingImpl(DataBindingComponent bindingComponent,
            View[] roots, Object[] bindings) {
        // The slot numbers must match the layout's numbering; a mismatch puts a view in the wrong
        // field or throws ClassCastException. Slot 0 holds rivRoleAvatar.
        super(bindingComponent, roots[0], 0, (View) bindings[5], (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[11], (ConstraintLayout) bindings[4], (View) bindings[6], (Barrier) bindings[15], (RoundedImageView) bindings[7], (RoundedImageView) bindings[0], (FakeBoldFontTextView) bindings[13], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (FakeBoldFontTextView) bindings[16], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[17]);
        // Only the thirteen tagged views have their tags cleared; the views found by id in slots
        // 13 to 17 are left alone.
        this.divider.setTag(null);
        this.ivCopyRoleName.setTag(null);
        this.ivLike.setTag(null);
        this.ivPlay.setTag(null);
        this.layoutDisplay.setTag(null);
        this.layoutMap.setTag(null);
        this.rivMap.setTag(null);
        this.rivRoleAvatar.setTag(null);
        this.tvMasterpiece.setTag(null);
        this.tvMasterpieceLike.setTag(null);
        this.tvMasterpiecePlay.setTag(null);
        this.tvRoleName.setTag(null);
        this.tvSubTitle.setTag(null);
        // Tags each root with this binding, so a later bind on that view can find it.
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        // When PatchProxy handles the call, the flag is left unchanged and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 78736, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                // Written under the lock that hasPendingBindings and executeBindings also take, so
                // all three see a consistent value.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted and nothing is stored.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing here ever triggers a rebind.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a rebind only clears the flag, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}

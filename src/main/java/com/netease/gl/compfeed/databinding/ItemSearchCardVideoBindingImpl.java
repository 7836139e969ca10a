/*
 * Concrete binding for the video search card. A static id table gives 14 views slots 1 to 14,
 * mapBindings fills a 15-slot array from the inflated tree with slot 0 for the root
 * ConstraintLayout, and the private constructor casts the slots into the base fields. With no
 * variables, executeBindings only clears mDirtyFlags, which hasPendingBindings and invalidateAll
 * read and set.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemSearchCardVideoBindingImpl extends ItemSearchCardVideoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Stays nonzero while a rebind is pending: -1 after construction, 1 after invalidateAll, 0
     * once executeBindings runs.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, R.id.video_container takes slot 1, which the constructor casts to CardView
        // as its last argument, videoContainer.
        sparseIntArray.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.gl_player_receiver, 2);
        sViewsWithIds.put(R.id.iv_like, 3);
        sViewsWithIds.put(R.id.tv_like, 4);
        sViewsWithIds.put(R.id.tv_video_time, 5);
        sViewsWithIds.put(R.id.v_fail_bg, 6);
        sViewsWithIds.put(R.id.v_fail_icon, 7);
        sViewsWithIds.put(R.id.tv_fail_tip, 8);
        sViewsWithIds.put(R.id.group_video_state, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.iv_vip, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_date, 14);
    }

    public ItemSearchCardVideoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array size 15 must exceed the largest slot, 14.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so this only marks the binding clean.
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
        // When PatchProxy reports support, the flag and rebind request are both skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30569, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Stores nothing for any id and always reports success.
        return true;
    }

    private ItemSearchCardVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow field order: bindings[11] feeds avatar first and bindings[1] feeds
        // videoContainer last.
        super(dataBindingComponent, view, 0, (HeadImageView) bindings[11], (DefaultVideoReceiver) bindings[2], (Group) bindings[9], (ImageView) bindings[3], (ImageView) bindings[12], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[5], (View) bindings[6], (View) bindings[7], (CardView) bindings[1]);
        this.mDirtyFlags = -1;
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        // Requests the first rebind with the flag at 1; if the patch path handles it, the flag
        // stays at -1.
        invalidateAll();
    }
}

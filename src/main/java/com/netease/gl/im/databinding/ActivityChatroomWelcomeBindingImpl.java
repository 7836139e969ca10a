/*
 * Binds the chatroom welcome layout's views to typed fields without any bound variables. A static
 * table maps view ids to slots in a 13-element array, and mapBindings fills that array from the
 * inflated hierarchy. The private constructor then casts each slot into the matching parent-class
 * field. The dirty flag starts with every bit set. invalidateAll narrows it to one bit and
 * requests a rebind, while executeBindings only clears it because the layout has no expressions to
 * evaluate.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityChatroomWelcomeBindingImpl extends ActivityChatroomWelcomeBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The numbers 1 to 12 are the array slots the private constructor reads back. Slot 0 is
        // the layout root, which has no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.view_drag_bar, 2);
        sViewsWithIds.put(R.id.iv_bg_img, 3);
        sViewsWithIds.put(R.id.iv_fg_mask, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.iv_icon_mask, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_member_count, 9);
        sViewsWithIds.put(R.id.drag_toolbar, 10);
        sViewsWithIds.put(R.id.channel_list, 11);
        sViewsWithIds.put(R.id.bottom_space, 12);
    }

    public ActivityChatroomWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at slot 0 plus the twelve ids in sViewsWithIds. It must
        // grow if an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChatroomWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is watched, so onFieldChange returns
        // false. Arguments follow the parent constructor's parameter order, not slot order; for
        // example, bindings[12] (bottom_space) comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        // Clears the tag left on the root view from inflation, then setRootTag records this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the patch has handled it and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67056, new Class[0], void.class).isSupported) return;
        synchronized(this) {
                // Any nonzero value means bindings are pending. 0x1 is the only bit this class
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            return mDirtyFlags != 0;
        }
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
        // With nothing to evaluate, executing only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

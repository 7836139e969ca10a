/*
 * Concrete binding for fragment_message_comment. The public constructor has mapBindings place the
 * root and eight id-matched views into a nine-slot array, hands the eight views to the parent in
 * field order, and then marks the binding dirty. No values are written to the views, so each
 * rebind triggered by invalidateAll only resets mDirtyFlags to 0, and hasPendingBindings turns
 * false again.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.gl.service.base.widget.HeadImageView;

public class FragmentMessageCommentBindingImpl extends FragmentMessageCommentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero while a rebind is pending: it is -1 after construction, 1 after invalidateAll and 0
     * after executeBindings, and it is always read and written under the object's lock.
     */
    private long mDirtyFlags;

    public FragmentMessageCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMessageCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's field order. For example, slot 7 becomes
        // RecyclerView and slot 8 becomes chatReply, while ivClose is slot 6 and userAvatar is
        // slot 2. The 0 means that no observable fields are tracked.
        super(bindingComponent, root, 0, (RecyclerView)bindings[7], (YXReplyPanelLayout)bindings[8], (ImageView)bindings[6], (ImageView)bindings[3], (Toolbar)bindings[1], (TextView)bindings[4], (TextView)bindings[5], (HeadImageView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the plain tag on the root RelativeLayout, and setRootTag then links root to this
        // binding instance.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so the first executeBindings call clears
        // the initial dirty state.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.mDirtyFlags != 0L) {return true;} else {return false;}}
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72508, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed here, so this returns false and no rebind is
        // requested.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.iv_icon_v, 3);
        sViewsWithIds.put(R.id.tv_nick, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.RecyclerView, 7);
        sViewsWithIds.put(R.id.chat_reply, 8);
    }
}

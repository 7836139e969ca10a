/*
 * Concrete binding for a team member row that finds six views (a LinearLayout root plus five views
 * with ids), passes the five to its base class and keeps a dirty flag. The constructor maps the
 * view tree into an indexed array, casts each slot, tags the root with this binding and requests a
 * first rebind. With no variables or observable fields, executeBindings only clears the flag that
 * invalidateAll sets and hasPendingBindings reads.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimGlTeamMemberListItemBindingImpl extends NimGlTeamMemberListItemBinding  {
    /**
     * Read by the PatchProxy call in invalidateAll; this class does not assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from these ids; slot 0 is the root LinearLayout and needs no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayoutHead, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.iv_icon_v, 3);
        sViewsWithIds.put(R.id.imageViewOwner, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit set at start, so a binding counts as pending until executeBindings has run once.
     */
    private long mDirtyFlags = -1L;

    public NimGlTeamMemberListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: root plus the five ids above, and must grow together with that
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NimGlTeamMemberListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so ivIconV
        // takes slot 3 and imageViewOwner slot 4.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the inflated root's plain tag; setRootTag then stores this binding on the view
        // passed in as root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled result from the hook skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value reads as pending, and one bit covers the only state tracked.
                mDirtyFlags = 1L;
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
        // Nothing is stored; any id and value are reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so this just marks the binding clean until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

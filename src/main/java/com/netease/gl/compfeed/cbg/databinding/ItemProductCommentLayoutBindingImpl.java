/*
 * Wires a RelativeLayout root to an included comment layout and three like-related views. The
 * nested binding is registered as this binding's only observed field. Each invalidateAll, pending
 * check, lifecycle owner and bindings pass is forwarded to the nested binding, so it is refreshed
 * whenever this one is. Dirty bits: 0x1 means the nested binding reported a full change, and 0x2
 * is set by invalidateAll. executeBindings clears both and then runs the nested binding.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.BR;
import com.netease.xcrash.StringDecrept;

public class ItemProductCommentLayoutBindingImpl extends ItemProductCommentLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: root, include, and the three id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Declares one include under the root (slot 0). It is stored in slot 1 and inflated from
        // view_product_comment_inner_item_layout.
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de(""), },
            new int[] {1},
            new int[] { com.netease.gl.compfeed.R.layout.view_product_comment_inner_item_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The like views take slots 2 to 4, after the include in slot 1.
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.like_container, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.like_icon, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.like_txt, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemProductCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProductCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count: the nested binding is local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the included binding as a child of this one so that changes to it reach
        // onFieldChange.
        setContainedBinding(this.commentContainer);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag after mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets bit 0x2 and drops any earlier 0x1. The nested binding is then invalidated
                // as well, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        commentContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Here the redirect may also supply the Boolean answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14749, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            // Checks this binding's bits under its lock, then the child's separately, so the child
            // is queried without holding this lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a supported redirect skips the switch below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, Integer.valueOf(fieldId)}, this, changeQuickRedirect, false, 14751, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Field 0 is the only observed field, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentContainer((com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding) object, fieldId);
        }
        return false;
    }


    private boolean onChangeCommentContainer(com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding CommentContainer, int fieldId) {
        // Only a whole-object change (BR._all) counts. For example, fieldId BR._all gives
        // mDirtyFlags |= 0x1 and returns true, which lets the base class schedule a rebind; any
        // other fieldId returns false and leaves the bits unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 14750, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the owner on this binding and also on the nested one, which would not get it
        // otherwise.
        super.setLifecycleOwner(lifecycleOwner);
        commentContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // No views are written at this level. Clearing the bits and then running the child's
            // pending bindings is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commentContainer);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentContainer
        flag 1 (0x2L): null
    flag mapping end*/
}

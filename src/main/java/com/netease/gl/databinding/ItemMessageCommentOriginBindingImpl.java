/*
 * Concrete binding for item_message_comment_origin that binds no variables of its own but hosts
 * two included bindings inside the body frame. The constructor maps views and includes into a
 * five-slot array, registers the nested bindings as children and marks everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on both
 * nested bindings, so the row rebinds as one tree. mDirtyFlags, guarded by synchronizing on this,
 * records what changed: 0x1 for the article binding, 0x2 for the timeline binding and 0x4 for a
 * full invalidation.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;

public class ItemMessageCommentOriginBindingImpl extends ItemMessageCommentOriginBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, body frame 1, the two included bindings 2 and 3, and the comment
        // count text 4. setIncludes puts slot 1's two includes in slots 2 and 3 in the listed
        // layout order, so slot 2 holds the timeline binding and slot 3 the article binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de(""), StringDecrept.de("")},
            new int[] {2, 3},
            new int[] {com.netease.gl.R.layout.comment_message_item_timeline,
                com.netease.gl.R.layout.comment_message_item_article});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the comment count view is found by id; slot 4 is read back as tvCommentCount.
        sViewsWithIds.put(com.netease.gl.R.id.tv_comment_count, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public ItemMessageCommentOriginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots matches the size given to IncludedLayouts above, so every index used by the
        // include table and the id map fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessageCommentOriginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives ids 0 and 1, which match the cases in onFieldChange: 0 for the
        // article binding and 1 for the timeline one. The casts read slot 3 as article and slot 2
        // as timeline, consistent with the include order.
        super(bindingComponent, root, 2
            , (com.netease.gl.databinding.CommentMessageItemArticleBinding) bindings[3]
            , (com.netease.gl.databinding.CommentMessageItemTimelineBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Registering both children makes their rebind requests go through this binding, so one
        // scheduled pass covers the whole row.
        setContainedBinding(this.itemArticle);
        setContainedBinding(this.itemTimeline);
        this.layoutBody.setTag(null);
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Overwrites any pending 0x1 or 0x2 bits with the full-invalidation bit. It then
                // invalidates both children before a single rebind is requested for the tree.
                mDirtyFlags = 0x4L;
        }
        itemTimeline.invalidateAll();
        itemArticle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72658, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags clear, the row stays pending while either nested binding has
        // work, so callers get one answer for the whole tree.
        if (itemTimeline.hasPendingBindings()) {
            return true;
        }
        if (itemArticle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72659, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is also set on both nested bindings, so they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        itemTimeline.setLifecycleOwner(lifecycleOwner);
        itemArticle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 72660, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // localFieldId picks the nested binding. A timeline change arrives as id 1; with fieldId 0
        // it sets bit 0x2, taking flags from 0 to 0x2, and hasPendingBindings then returns true.
        // Any other id or fieldId returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemArticle((com.netease.gl.databinding.CommentMessageItemArticleBinding) object, fieldId);
            case 1 :
                return onChangeItemTimeline((com.netease.gl.databinding.CommentMessageItemTimelineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemArticle(com.netease.gl.databinding.CommentMessageItemArticleBinding ItemArticle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTimeline(com.netease.gl.databinding.CommentMessageItemTimelineBinding ItemTimeline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing; this class has no variable fields.
        return true;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared first, then each child runs its own pending bindings through
            // executeBindingsOn, which is where the child invalidations from invalidateAll take
            // effect.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemTimeline);
        executeBindingsOn(itemArticle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemArticle
        flag 1 (0x2L): itemTimeline
        flag 2 (0x4L): null
    flag mapping end*/
}

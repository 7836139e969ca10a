/*
 * Binds a reply item layout of sixteen id'd views plus its root to typed fields, with no variables
 * or observed fields to bind. The static table gives each view id a slot number. The public
 * constructor has mapBindings fill a 17-slot array from the view tree and passes the slots to the
 * superclass constructor. A single dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemChildCommentReplyBindingImpl extends ItemChildCommentReplyBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no included layouts, so mapBindings gets null here and resolves every slot from
     * the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root view, so the ids take slots 1 to 16. A slot number here must
        // match the index cast in the private constructor, or a view is cast to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_head, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
        sViewsWithIds.put(R.id.tvSocialRelationLabel, 4);
        sViewsWithIds.put(R.id.tag_view, 5);
        sViewsWithIds.put(R.id.comment_like, 6);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.v_audio, 9);
        sViewsWithIds.put(R.id.image_widget_container, 10);
        sViewsWithIds.put(R.id.image_widget, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.tv_ip_location, 13);
        sViewsWithIds.put(R.id.tv_comment_statement, 14);
        sViewsWithIds.put(R.id.tv_reply, 15);
        sViewsWithIds.put(R.id.tv_share, 16);
    }

    public ItemChildCommentReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemChildCommentReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields. The casts pass slots in the superclass
        // parameter order, not slot order; for example, comment_like from slot 6 goes first and
        // the root from slot 0 becomes layoutRoot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[8]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[7]
            , (com.netease.gl.compfeed.feed.comment.view.CommentImageWidget) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[2]
            , (com.netease.gl.compfeed.feed.comment.dialog.CommentAudioPlayWidget) bindings[9]
            );
        // Clears the tag on the root so it no longer reads as a layout tag, and setRootTag then
        // links the root view to this binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a bind pass is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch proxy reports the call as supported, the local reset and rebind are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit; hasPendingBindings treats
                // any nonzero value as pending.
                mDirtyFlags = 0x1L;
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
        // No binding variables exist, so the id and value are ignored and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to push into views. Clearing the flags makes hasPendingBindings
            // report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the score-comment share layout. It places its 31 views into binding slots, hands them to
 * the parent binding type and wires in the included rating-stars binding. A small dirty-flag word
 * tracks what needs a rebind. The layout binds no variables, so rebinding only forwards to the
 * stars binding: invalidateAll marks everything dirty and cascades to the child, onFieldChange
 * marks the stars bit, and executeBindings clears the flags and then runs the child. Every
 * overridden method except setVariable first asks PatchProxy and, when the returned result is
 * supported, skips its own body.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class FragmentScoreCommentShareBindingImpl extends FragmentScoreCommentShareBinding  {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class; when a call's result
     * reports support, the method uses that result instead of running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 31, the same slot count given to mapBindings, so there is one entry per binding
        // slot. Slot 1 (the container layout) includes the rating-stars layout, whose binding is
        // placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")}, 
            new int[] {2}, 
            new int[] {com.netease.gl.compfeed.R.layout.layout_score_detail_header_rating_stars});
        // Maps view ids to binding slots 3 to 30; slots 0 to 2 hold the root, the container and
        // the include. For example, the view with id tv_name lands in slot 8, which the
        // constructor casts to EllipsisTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_header_bg, 3);
        sViewsWithIds.put(R.id.iv_bubble_texture, 4);
        sViewsWithIds.put(R.id.iv_v_texture, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.iv_identity, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_user_tag, 9);
        sViewsWithIds.put(R.id.tv_game_identify_label_2, 10);
        sViewsWithIds.put(R.id.layout_my_stars, 11);
        sViewsWithIds.put(R.id.v_star1, 12);
        sViewsWithIds.put(R.id.v_star2, 13);
        sViewsWithIds.put(R.id.v_star3, 14);
        sViewsWithIds.put(R.id.v_star4, 15);
        sViewsWithIds.put(R.id.v_star5, 16);
        sViewsWithIds.put(R.id.content_container, 17);
        sViewsWithIds.put(R.id.tv_content, 18);
        sViewsWithIds.put(R.id.image_widget_container, 19);
        sViewsWithIds.put(R.id.image_widget, 20);
        sViewsWithIds.put(R.id.iv_icon, 21);
        sViewsWithIds.put(R.id.ll_title, 22);
        sViewsWithIds.put(R.id.tv_title, 23);
        sViewsWithIds.put(R.id.tv_sub_title, 24);
        sViewsWithIds.put(R.id.tv_score, 25);
        sViewsWithIds.put(R.id.iv_qr_code, 26);
        sViewsWithIds.put(R.id.ll_watermark_header, 27);
        sViewsWithIds.put(R.id.tv_watermark_title, 28);
        sViewsWithIds.put(R.id.tv_tips, 29);
        sViewsWithIds.put(R.id.fl_capture_container, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Bit 0x1 marks a change reported by the included stars binding, and bit 0x2 marks a full
     * invalidation. The field starts with all bits set until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects all 31 views into one array first, because the private constructor passes them to
     * the parent in a single super call.
     */
    public FragmentScoreCommentShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentScoreCommentShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included stars binding;
        // onFieldChange routes that id to onChangeLayoutScoreStars.
        super(bindingComponent, root, 1
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[17]
            , (android.widget.FrameLayout) bindings[30]
            , (com.netease.gl.compfeed.feed.comment.view.CommentImageWidget) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[18]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[10]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            );
        // Links the included binding to this one so its rebind requests go through this binding;
        // the layoutScoreStars field was assigned by the super call above.
        setContainedBinding(this.layoutScoreStars);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the container's tag is cleared
        // the same way on the next line.
        this.mboundView0.setTag(null);
        this.rlContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last because it uses layoutScoreStars and schedules the first rebind, so every
        // field must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the full-invalidation bit, then invalidates the child and schedules a rebind,
        // so the next executeBindings also refreshes the stars layout.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28981, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x2L;
            }
            layoutScoreStars.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28982, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Reports pending work while any of this binding's own flags is set, reading them under
        // the same lock that writes them; otherwise it defers to the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutScoreStars.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28983, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // Gives the included binding the same owner so that both follow one lifecycle.
            layoutScoreStars.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 28984, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Only local field 0, the stars binding, is handled; any other id returns false and leaves
        // the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutScoreStars((com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutScoreStars(com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBinding LayoutScoreStars, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to any
        // single field id returns false and marks nothing dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28985, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // No expressions are bound here, so clearing the flags and running the included
                // binding's pending work is the entire rebind.
                mDirtyFlags = 0;
            }
            executeBindingsOn(layoutScoreStars);
        }
    }
}

/*
 * Binds the popup layout for an excellent score comment: a root ConstraintLayout whose views are
 * looked up once into 19 slots, plus an included rating-stars layout that has its own binding. The
 * static tables tell mapBindings which view goes into which slot, and the private constructor
 * hands those slots to the superclass and links the stars binding to this one. Dirty state lives
 * in mDirtyFlags under synchronized(this): invalidateAll and a change in the stars binding set
 * bits, and executeBindings clears them and forwards to the stars binding. Every override except
 * setVariable first asks PatchProxy and, when it reports the call supported, uses its result
 * instead of running the body.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ActivityScoreExcellentCommentPopupBindingImpl extends ActivityScoreExcellentCommentPopupBinding  {

    /**
     * Passed to PatchProxy by each guarded method below; PatchProxy decides from it whether that
     * method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 19, the same count given to mapBindings, so every binding index from 0 to 18 has a
        // slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The LinearLayout at index 1 hosts the included rating-stars layout, and that layout's
        // binding is stored at index 2, which is why the constructor casts bindings[2] to the
        // stars binding type.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {2},
            new int[] { com.netease.gl.compfeed.R.layout.layout_score_excellent_comment_pop_rating_stars});
        // Maps each view id to a fixed slot from 3 to 18; the constructor reads the slots back by
        // these same numbers, so renumbering here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pop_up_mask_top_bg, 3);
        sViewsWithIds.put(R.id.iv_pop_up_mask_bottom_bg, 4);
        sViewsWithIds.put(R.id.svga_bottom_layer, 5);
        sViewsWithIds.put(R.id.layout_container, 6);
        sViewsWithIds.put(R.id.bg_layout_container, 7);
        sViewsWithIds.put(R.id.iv_content_tag, 8);
        sViewsWithIds.put(R.id.iv_content_decoration, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.tv_user_name, 12);
        sViewsWithIds.put(R.id.tv_user_desc, 13);
        sViewsWithIds.put(R.id.svga_edge, 14);
        sViewsWithIds.put(R.id.svga_particle, 15);
        sViewsWithIds.put(R.id.svga_top_layer, 16);
        sViewsWithIds.put(R.id.iv_to_share, 17);
        sViewsWithIds.put(R.id.iv_close, 18);
    }
    /**
     * Bit 0x1 marks a change reported by the stars binding and bit 0x2 a full invalidation;
     * starting at -1, with all bits set, keeps hasPendingBindings true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 19-slot array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks that array.
     */
    public ActivityScoreExcellentCommentPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityScoreExcellentCommentPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; onFieldChange routes localFieldId 0 to the stars
        // binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.netease.gl.compfeed.databinding.LayoutScoreExcellentCommentPopRatingStarsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[5]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[14]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[15]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[16]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[10]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Marks this binding as the container of the stars binding, so the library forwards the
        // stars binding's rebind requests here.
        setContainedBinding(this.layoutStars);
        // Clears the tag that marked this view for mapBindings, since the view is now held
        // directly.
        this.layoutStarsContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on root returns this instance.
        setRootTag(root);
        // Sets the dirty bits and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28202, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    // Plain assignment leaves only 0x2 set and drops any pending 0x1; the stars
                    // binding is then invalidated on its own and a rebind is queued.
                    mDirtyFlags = 0x2L;
            }
            layoutStars.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28203, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Pending if any local bit is set or the stars binding still has work; the lock is
        // released before the stars binding is asked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStars.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and reports every variableId as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28204, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // The stars binding gets the same owner, so both bindings observe with it.
            layoutStars.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 28205, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only local field 0, the stars binding, is handled; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStars((com.netease.gl.compfeed.databinding.LayoutScoreExcellentCommentPopRatingStarsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStars(com.netease.gl.compfeed.databinding.LayoutScoreExcellentCommentPopRatingStarsBinding LayoutStars, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts as a change: it sets bit 0x1 and returns true so a rebind
            // follows; other field ids return false.
            case com.netease.gl.compfeed.BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28206, new Class[]{}, Void.TYPE).isSupported) {
            synchronized(this) {
                // Bits are cleared before the stars binding runs its own pending bindings, so a
                // change arriving during that step sets fresh bits that stay pending.
                mDirtyFlags = 0;
            }
            executeBindingsOn(layoutStars);
        }
    }

}

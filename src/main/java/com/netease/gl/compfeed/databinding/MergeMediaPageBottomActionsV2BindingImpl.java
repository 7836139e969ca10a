/*
 * Wires the bottom action bar layout to its binding. A static table gives each view with an id a
 * slot, the public constructor has mapBindings fill a 28-slot array from the view tree, and the
 * private constructor casts those slots into the parent's typed fields. The layout has no
 * variables or observable fields, so binding only tracks a dirty flag: construction calls
 * invalidateAll, which sets the flag and asks for a rebind, and executeBindings just clears it.
 * invalidateAll first asks Robust's PatchProxy and returns early when a patch handles the call.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MergeMediaPageBottomActionsV2BindingImpl extends MergeMediaPageBottomActionsV2Binding  {

    /**
     * Robust's redirect hook for this class; while it is unset, the PatchProxy check in
     * invalidateAll falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so ids take slots 1 to 27; for example
        // follow_btn lands in slot 7, which the private constructor casts to ImageView. A slot
        // changed here must also be changed in that cast list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 1);
        sViewsWithIds.put(R.id.svga_living, 2);
        sViewsWithIds.put(R.id.head_fl, 3);
        sViewsWithIds.put(R.id.imageView_head, 4);
        sViewsWithIds.put(R.id.cc_live_head_red_cover_iv, 5);
        sViewsWithIds.put(R.id.living_text_tv, 6);
        sViewsWithIds.put(R.id.follow_btn, 7);
        sViewsWithIds.put(R.id.svga_follow_to_expand, 8);
        sViewsWithIds.put(R.id.svga_follow, 9);
        sViewsWithIds.put(R.id.svga_follow_expanded, 10);
        sViewsWithIds.put(R.id.fav_layout, 11);
        sViewsWithIds.put(R.id.fav_img, 12);
        sViewsWithIds.put(R.id.svga_fav_anim, 13);
        sViewsWithIds.put(R.id.svga_fav_cancel_anim, 14);
        sViewsWithIds.put(R.id.tv_fav_count, 15);
        sViewsWithIds.put(R.id.comment_layout, 16);
        sViewsWithIds.put(R.id.comment_img, 17);
        sViewsWithIds.put(R.id.textView_comment_count, 18);
        sViewsWithIds.put(R.id.like_layout, 19);
        sViewsWithIds.put(R.id.like_img, 20);
        sViewsWithIds.put(R.id.svga_like_anim, 21);
        sViewsWithIds.put(R.id.svga_like_cancel_anim, 22);
        sViewsWithIds.put(R.id.textView_like_count, 23);
        sViewsWithIds.put(R.id.share_layout, 24);
        sViewsWithIds.put(R.id.share_img, 25);
        sViewsWithIds.put(R.id.share_hint_icon, 26);
        sViewsWithIds.put(R.id.textView_repost_count, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public MergeMediaPageBottomActionsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root at slot 0 plus the 27 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MergeMediaPageBottomActionsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // slot 5 comes first; the leading 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[13]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[14]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[9]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[10]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[8]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[21]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[22]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[18]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[23]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[27]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[15]
            );
        // The root is held only here because the parent has no field for it; its tag is cleared
        // once mapBindings has used it, and setRootTag then records this binding on the root view.
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass reaches executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch takes this call, the flag is left as it was and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every write to mDirtyFlags happens under this object's lock, matching the locked read in
        // hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, both the all-ones starting value and the 1
            // written by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only clears the flag; hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the landscape binding's view fields. A static table gives twenty-seven view ids slots 1 to
 * 27 in the array that mapBindings builds from the inflated tree. The private constructor passes
 * those slots in the superclass's parameter order and keeps slot 0, the root ConstraintLayout, for
 * itself. Nothing is bound to data, so the only state is mDirtyFlags, which invalidateAll sets
 * during construction and executeBindings clears, both under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeMediaPageInfoLayoutLandscapeBindingImpl extends IncludeMediaPageInfoLayoutLandscapeBinding {

    /**
     * Passed to the PatchProxy call in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this table's order, which is not the superclass parameter order; back, for
        // instance, is slot 3 but the first view parameter.
        sViewsWithIds.put(R.id.rl_head, 1);
        sViewsWithIds.put(R.id.v_top_bg, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.share_img, 4);
        sViewsWithIds.put(R.id.tv_title_content, 5);
        sViewsWithIds.put(R.id.cl_user, 6);
        sViewsWithIds.put(R.id.rl_user, 7);
        sViewsWithIds.put(R.id.textView_name, 8);
        sViewsWithIds.put(R.id.follow_btn, 9);
        sViewsWithIds.put(R.id.lottie_follow, 10);
        sViewsWithIds.put(R.id.imageView_head, 11);
        sViewsWithIds.put(R.id.cl_bottom, 12);
        sViewsWithIds.put(R.id.v_bottom_bg, 13);
        sViewsWithIds.put(R.id.ll_bottom_btn, 14);
        sViewsWithIds.put(R.id.btn_play_pause, 15);
        sViewsWithIds.put(R.id.btn_next_episode, 16);
        sViewsWithIds.put(R.id.tv_current_time, 17);
        sViewsWithIds.put(R.id.control_progress, 18);
        sViewsWithIds.put(R.id.tv_total_time, 19);
        sViewsWithIds.put(R.id.bottom_actions, 20);
        sViewsWithIds.put(R.id.tv_playback_speed, 21);
        sViewsWithIds.put(R.id.v_anchor_end, 22);
        sViewsWithIds.put(R.id.sb_seek_drag_indicator, 23);
        sViewsWithIds.put(R.id.tv_seek_progress, 24);
        sViewsWithIds.put(R.id.playback_speed_tip_view, 25);
        // svga_follow and tv_progress take the last slots, 26 and 27, and are passed last to match
        // the superclass constructor.
        sViewsWithIds.put(R.id.svga_follow, 26);
        sViewsWithIds.put(R.id.tv_progress, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeMediaPageInfoLayoutLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 28 is the highest slot, 27, plus the root slot. Adding an id beyond slot 27
        // requires raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private IncludeMediaPageInfoLayoutLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot given to that view's id above, because an index off
        // by one either throws ClassCastException or, between views of the same type, stores the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarForLandscape) bindings[20]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView) bindings[25]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2], (com.netease.cc.svgaplayer.SVGAImageView) bindings[26], (android.widget.TextView) bindings[27]
            );
        // Slot 0 is the root ConstraintLayout, which is held privately because the superclass
        // exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings read from the root, then setRootTag records this binding
        // on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, and since there are no expressions,
        // that rebind only clears the flags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to zero is all a rebind does here, and it makes hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
         // When the proxy reports the call as supported, the body is skipped, so neither the flag
         // nor requestRebind is touched.
         if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29724, new Class[0], Void.TYPE).isSupported) {
              return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This starts out true, since the field begins as all ones and the constructor then
            // sets it to 0x1, both nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told of zero local fields, so there is nothing to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

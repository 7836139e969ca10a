/*
 * Concrete binding for the map comment list item: it maps 30 view slots, turns slot 1 into a
 * nested binding for the included rating-stars layout, and passes every slot to the abstract class
 * by position. It binds no variables of its own, so its state is a dirty-flag word plus the nested
 * binding. Invalidation, execution, pending checks and the lifecycle owner are forwarded to
 * layoutStars, and an all-fields change reported by layoutStars marks this binding dirty. The
 * constructor registers layoutStars as contained before calling invalidateAll, so the first rebind
 * covers both bindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.view.CommentImageWidget;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.xcrash.StringDecrept;

public class ItemU5MapCommentListBindingImpl extends ItemU5MapCommentListBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 2 is set by invalidateAll and bit value 1 by an all-fields change in layoutStars;
     * for example, invalidateAll followed by such a change leaves 2 | 1 = 3. Guarded by
     * synchronizing on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Sized for all 30 slots: root 0, include 1, and views 2 to 29.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        sIncludes = includedLayouts;
        // Ties slot 1, under the root at slot 0, to the layout_u5_map_rating_stars layout.
        includedLayouts.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{R.layout.layout_u5_map_rating_stars});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 29 follow; each index must match the position the private constructor reads
        // for that field.
        sparseIntArray.put(R.id.iv_avatar, 2);
        sparseIntArray.put(R.id.tv_name, 3);
        sparseIntArray.put(R.id.iv_map_owner_tag, 4);
        sparseIntArray.put(R.id.tv_like, 5);
        sparseIntArray.put(R.id.iv_well_choose, 6);
        sparseIntArray.put(R.id.iv_map_creator_tag, 7);
        sparseIntArray.put(R.id.tv_game_identify_label, 8);
        sparseIntArray.put(R.id.iv_custom_identity_1, 9);
        sparseIntArray.put(R.id.iv_custom_identity_2, 10);
        sparseIntArray.put(R.id.tv_time, 11);
        sparseIntArray.put(R.id.tv_ip_location, 12);
        sparseIntArray.put(R.id.v_layout_stars_placeholder, 13);
        sparseIntArray.put(R.id.tv_star_tips, 14);
        sparseIntArray.put(R.id.group_rating, 15);
        sparseIntArray.put(R.id.tv_challenge_count_behind_rating_title, 16);
        sparseIntArray.put(R.id.tv_challenge_count_behind_rating, 17);
        sparseIntArray.put(R.id.group_challenge_count_behind_rating, 18);
        sparseIntArray.put(R.id.iv_bg_best_record, 19);
        sparseIntArray.put(R.id.iv_ic_best_record, 20);
        sparseIntArray.put(R.id.tv_best_record_title, 21);
        sparseIntArray.put(R.id.tv_best_record, 22);
        sparseIntArray.put(R.id.tv_challenge_count_title, 23);
        sparseIntArray.put(R.id.tv_challenge_count, 24);
        sparseIntArray.put(R.id.group_best_record_challenge_count, 25);
        sparseIntArray.put(R.id.tv_content, 26);
        sparseIntArray.put(R.id.image_widget_container, 27);
        sparseIntArray.put(R.id.image_widget, 28);
        sparseIntArray.put(R.id.layout_sub_comment, 29);
    }

    public ItemU5MapCommentListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 30 is one past the highest slot, 29, used for layout_sub_comment.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // When unpatched, clears this binding's flags first, then executes the nested binding's
        // pending work, since this layout has no expressions of its own.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30979, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 0;
            }
            ViewDataBinding.executeBindingsOn(this.layoutStars);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30976, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock: pending work in the included layout alone still counts as pending
        // here.
        if (this.layoutStars.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30975, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Assigns 2 instead of OR-ing it in, so a pending layoutStars bit is dropped in
                // favour of a full rebind.
                this.mDirtyFlags = 2;
            }
            // The nested binding is invalidated as well so its views are rebound too.
            this.layoutStars.invalidateAll();
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30978, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (localFieldId != 0) {
            return false;
        } else {
            return onChangeLayoutStars((LayoutU5MapRatingStarsBinding) object, fieldId);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30977, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // Passed on so the included layout observes the same lifecycle as this binding.
            this.layoutStars.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; any id is accepted, ignored and reported as set.
        return true;
    }

    private boolean onChangeLayoutStars(LayoutU5MapRatingStarsBinding layoutU5MapRatingStarsBinding, int fieldId) {
        // Only an all-fields change of the included binding marks this one dirty; a change to a
        // single property returns false and leaves the flags alone.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private ItemU5MapCommentListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Each argument is read from the slot sViewsWithIds assigned to its id, e.g.
        // boundViews[25] is group_best_record_challenge_count and boundViews[1] is the nested
        // rating-stars binding; one tracked field is declared.
        super(dataBindingComponent, view, 1, (Group) boundViews[25], (Group) boundViews[18], (Group) boundViews[15], (CommentImageWidget) boundViews[28], (RelativeLayout) boundViews[27], (HeadImageView) boundViews[2], (ImageView) boundViews[19], (ImageView) boundViews[9], (ImageView) boundViews[10], (ImageView) boundViews[20], (ImageView) boundViews[7], (ImageView) boundViews[4], (ImageView) boundViews[6], (LayoutU5MapRatingStarsBinding) boundViews[1], (LinearLayoutCompat) boundViews[29], (FakeBoldFontTextView) boundViews[22], (FakeBoldFontTextView) boundViews[21], (FakeBoldFontTextView) boundViews[24], (TextView) boundViews[17], (CenterDrawableTextView) boundViews[16], (FakeBoldFontTextView) boundViews[23], (EmojiAppCompatTextView) boundViews[26], (TextView) boundViews[8], (TextView) boundViews[12], (TextView) boundViews[5], (TextView) boundViews[3], (TextView) boundViews[14], (TextView) boundViews[11], (View) boundViews[13]);
        // All bits set during construction; invalidateAll at the end replaces this with 2.
        this.mDirtyFlags = -1;
        // Makes this binding the container of layoutStars, so rebind requests from the included
        // layout are routed through this one.
        setContainedBinding(this.layoutStars);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Records this binding on the root view so it can later be found again from that view.
        setRootTag(view);
        // Called after the nested binding is registered, so invalidating it here schedules one
        // rebind for the whole item.
        invalidateAll();
    }
}

/*
 * Connects the merge_u5_map_detail_header_info views to the abstract binding and tracks whether a
 * rebind is pending. The public constructor has mapBindings fill a 28-slot array from the root
 * views, with slots 15 to 27 looked up through the ids in sViewsWithIds. It then hands the slots
 * to the superclass in a fixed order, clears tags, records itself on the roots and calls
 * invalidateAll. No variables are bound, so executeBindings only clears mDirtyFlags.
 * hasPendingBindings therefore reports true from construction until that first clear.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MergeU5MapDetailHeaderInfoBindingImpl extends MergeU5MapDetailHeaderInfoBinding  {

    // Robust patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with its slot in the bindings array. For example,
        // R.id.tv_map_intro goes to slot 27, which the constructor passes on as tvMapIntro.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_map_tag, 15);
        sViewsWithIds.put(R.id.tv_like_count, 16);
        sViewsWithIds.put(R.id.tv_like, 17);
        sViewsWithIds.put(R.id.tv_player_count, 18);
        sViewsWithIds.put(R.id.tv_player, 19);
        sViewsWithIds.put(R.id.tv_fav_count, 20);
        sViewsWithIds.put(R.id.tv_fav_name, 21);
        sViewsWithIds.put(R.id.tv_create_time, 22);
        sViewsWithIds.put(R.id.tv_create_time_name, 23);
        sViewsWithIds.put(R.id.layout_user_info, 24);
        sViewsWithIds.put(R.id.iv_author_avatar, 25);
        sViewsWithIds.put(R.id.tv_author_name, 26);
        sViewsWithIds.put(R.id.tv_map_intro, 27);
    }

    public MergeU5MapDetailHeaderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array size 28 must be one more than the highest slot used, 27; a smaller size would
        // leave no room for the last id-mapped views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 28, sIncludes, sViewsWithIds));
    }
    private MergeU5MapDetailHeaderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, and 0 is the local field count because no
        // observable fields are tracked; each slot's cast must match the superclass parameter at
        // that position.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[25]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[26]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[2]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[22]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[23]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[20]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[21]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[17]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[16]
            , (com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat) bindings[27]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[19]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            );
        // Only the views from slots 0 to 14 get their tag reset to null, while the id-mapped views
        // in slots 15 to 27 keep theirs.
        this.groupPlayBtn.setTag(null);
        this.ivPlayerBtnBg.setTag(null);
        this.layoutCreateTime.setTag(null);
        this.layoutFavCount.setTag(null);
        this.layoutLikeCount.setTag(null);
        this.layoutMapIntro.setTag(null);
        this.layoutPlayerCount.setTag(null);
        this.layoutScrollMapTag.setTag(null);
        this.tvBtnFav.setTag(null);
        this.tvMapTitle.setTag(null);
        this.tvPlayNow.setTag(null);
        this.vDivider1.setTag(null);
        this.vDivider2.setTag(null);
        this.vDivider3.setTag(null);
        this.vMapTitleDivider.setTag(null);
        // The binding is stored on the root views before invalidateAll, so a later lookup from a
        // root view finds this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles invalidateAll skips both the flag reset and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31408, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The flag is written under the same lock that hasPendingBindings and
                // executeBindings take, so the three never interleave on mDirtyFlags; 1 is the
                // only bit ever set.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every variableId returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flag is the whole rebind, and
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout whose root views arrive as an array, filling the base class's view references
 * from a 22-slot array; it holds no data variables. The public constructor lets mapBindings fill
 * the array, and the private one casts each slot to its view type and passes it to the base
 * constructor. Dirty state lives in mDirtyFlags: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. With no binding
 * expressions, a rebind only clears the flag.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class MergeGameDetailInfoViewBindingImpl extends MergeGameDetailInfoViewBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves only tagged views
     * and the ids listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slots 8 to 21 are found by id, while slots
        // 0 to 7 have no entry and are found by binding tag. For example, R.id.tv_action lands in
        // slot 21, which the private constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 8);
        sViewsWithIds.put(R.id.tv_game_tag_1, 9);
        sViewsWithIds.put(R.id.tv_game_tag_2, 10);
        sViewsWithIds.put(R.id.tv_game_tag_3, 11);
        sViewsWithIds.put(R.id.layout_info_bar_container, 12);
        sViewsWithIds.put(R.id.layout_award_count, 13);
        sViewsWithIds.put(R.id.tv_award_count, 14);
        sViewsWithIds.put(R.id.tv_to_award_detail, 15);
        sViewsWithIds.put(R.id.layout_top_award, 16);
        sViewsWithIds.put(R.id.v_award_bg, 17);
        sViewsWithIds.put(R.id.tv_award_name, 18);
        sViewsWithIds.put(R.id.tv_competition_name, 19);
        sViewsWithIds.put(R.id.layout_info_bar_common_item_container, 20);
        sViewsWithIds.put(R.id.tv_action, 21);
    }
    /**
     * Starts at -1, so a fresh binding reads as pending even if the patch hook intercepts
     * invalidateAll; afterwards only 1 and 0 are written.
     */
    private long mDirtyFlags = -1L;

    public MergeGameDetailInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 22 is the slot count, one more than 21, the highest index in sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, sIncludes, sViewsWithIds));
    }
    private MergeGameDetailInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[14]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[18]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[19]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[0]
            );
        // Clears the binding tags of the views that mapBindings located by tag rather than by id,
        // once they have been found.
        this.cardviewTopBg.setTag(null);
        this.gameDetailsAction.setTag(null);
        this.ivGameIcon.setTag(null);
        this.layoutZennoRioEntrance.setTag(null);
        this.layoutGameTagContainer.setTag(null);
        this.layoutScrollInfoBar.setTag(null);
        this.tvGameName.setTag(null);
        this.vBg.setTag(null);
        // Records this binding on the root views so later bind lookups on them return it.
        setRootTag(roots);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch hook reports the call as supported, it replaces this body and the flags are
        // left as they were.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55102, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Written under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for the initial -1 and for 1 after invalidateAll; false only after
            // executeBindings has run.
            return mDirtyFlags != 0;
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any id and true is returned.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is built with a local field count of 0, so no observable field can trigger a
        // rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only marks the binding
        // clean, and hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

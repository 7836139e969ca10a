/*
 * Gives typed access to every view of a PkBattlePanel layout: a ConstraintLayout root plus 45
 * children found by resource ID, among them SVGA players, progress views, a danmu view and many
 * image and text views. The public constructor maps the root into a 46-slot array. The private
 * constructor passes 45 of those slots to the base class, keeps the root in its own field, then
 * tags the root and requests the first binding. There are no variables or observable fields, so
 * the dirty flag is the only state, and each binding pass just resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;

public class PkBattlePanelBinding extends com.netease.gl.compfeed.databinding.PkBattlePanelBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child's resource ID to its slot in the bindings array, so mapBindings can fill
     * slots by ID instead of by tag; slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Indices run from 1 to 45 without gaps, so any new entry needs an index below the 46
        // passed to mapBindings.
        sViewsWithIds.put(R.id.iv_pk_head_bg, 1);
        sViewsWithIds.put(R.id.svga_pk_head_bg, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.iv_title_bg, 4);
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.tv_pk_title, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.tv_pk_desc, 10);
        sViewsWithIds.put(R.id.layout_opinion_desc, 11);
        sViewsWithIds.put(R.id.iv_bg_opinion_desc_p, 12);
        sViewsWithIds.put(R.id.iv_bg_opinion_desc_n, 13);
        sViewsWithIds.put(R.id.svga_agent_p, 14);
        sViewsWithIds.put(R.id.tv_opinion_desc_p, 15);
        sViewsWithIds.put(R.id.svga_agent_n, 16);
        sViewsWithIds.put(R.id.tv_opinion_desc_n, 17);
        sViewsWithIds.put(R.id.hpv_progress, 18);
        sViewsWithIds.put(R.id.pspv_progress_p, 19);
        sViewsWithIds.put(R.id.pspv_progress_n, 20);
        sViewsWithIds.put(R.id.danmu, 21);
        sViewsWithIds.put(R.id.layout_opinions, 22);
        sViewsWithIds.put(R.id.iv_layout_bb_king_bg, 23);
        sViewsWithIds.put(R.id.layout_bb_king, 24);
        sViewsWithIds.put(R.id.iv_bbking_title_bg, 25);
        sViewsWithIds.put(R.id.tv_bbking_title, 26);
        sViewsWithIds.put(R.id.layout_bb_king_content, 27);
        sViewsWithIds.put(R.id.tv_bbking_rule, 28);
        sViewsWithIds.put(R.id.iv_layout_kol_options_bg, 29);
        sViewsWithIds.put(R.id.layout_kol_options, 30);
        sViewsWithIds.put(R.id.iv_kol_opinion_title_bg, 31);
        sViewsWithIds.put(R.id.tv_kol_opinion_title, 32);
        sViewsWithIds.put(R.id.layout_kol_options_content, 33);
        sViewsWithIds.put(R.id.iv_discipline_bg, 34);
        sViewsWithIds.put(R.id.layout_discipline, 35);
        sViewsWithIds.put(R.id.iv_discipline_icon, 36);
        sViewsWithIds.put(R.id.tv_discipline_text, 37);
        sViewsWithIds.put(R.id.iv_judge_bg, 38);
        sViewsWithIds.put(R.id.layout_judge, 39);
        sViewsWithIds.put(R.id.iv_judge_avatar, 40);
        sViewsWithIds.put(R.id.iv_hj_vip, 41);
        sViewsWithIds.put(R.id.iv_judge_label, 42);
        sViewsWithIds.put(R.id.tv_judge_nick, 43);
        sViewsWithIds.put(R.id.iv_hj_after_name, 44);
        sViewsWithIds.put(R.id.tv_judge_opinion, 45);
    }

    /**
     * All bits are set until the constructor's invalidateAll runs; after that the value is 1 while
     * pending and 0 once bound.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    public PkBattlePanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots are the root in slot 0 plus the 45 ID-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private PkBattlePanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // R.id.danmu maps to 21, so bindings[21] arrives first as the PkDanmuView. Each cast must
        // match the view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.pk.PkDanmuView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.netease.gl.compfeed.widget.HexagonProgressView) bindings[18]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[25]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[13]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[12]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[34]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[36]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[44]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[41]
            , (com.netease.gl.compfeed.widget.pk.PkHeadJudgeAvatarView) bindings[40]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[38]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[42]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[31]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[23]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[29]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[1]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.netease.gl.compfeed.widget.pk.PkSideProgressView) bindings[20]
            , (com.netease.gl.compfeed.widget.pk.PkSideProgressView) bindings[19]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[16]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[14]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (com.netease.gl.compfeed.widget.SkewTextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (com.netease.gl.compfeed.widget.SkewTextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.netease.gl.compfeed.widget.SkewTextView) bindings[10]
            , (com.netease.gl.compfeed.widget.SkewTextView) bindings[7]
            );
        // Slot 0 always holds the root view that was passed to mapBindings.
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view later.
        setRootTag(root);
        // Leaves the binding pending, so hasPendingBindings returns true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to hasPendingBindings and executeBindings, which may
        // run on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
        boolean variableSet = true;
            // Reports any id as set even though nothing is stored, because the class holds no
            // variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the views keep whatever state other code gives
            // them.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for R.layout.layout_pk_head. It maps the inflated view tree into an array,
 * hands each entry to the parent constructor, and then keeps only a dirty flag, because nothing
 * here reads variables or observes fields. A static table pairs each view id with a fixed slot in
 * that array, and mapBindings fills 46 slots, with slot 0 being the root. The dirty flag is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, each under the
 * instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutPkHeadBindingImpl extends LayoutPkHeadBinding {

  /**
   * The layout has no included layouts, so mapBindings receives null for the include table.
   */
  public static ChangeQuickRedirect changeQuickRedirect;  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; for example, R.id.danmu goes to slot 21,
   * and the constructor casts bindings[21] to PkDanmuView. Slot 0 is not listed because
   * mapBindings puts the root there. Changing a slot here requires the same change in the
   * constructor's casts.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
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
   * Starts with every bit set. The constructor's invalidateAll then sets it to 1, so a rebind is
   * pending from construction until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LayoutPkHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 46 is the array size: slot 0 for the root plus slots 1 to 45 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }
  private LayoutPkHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable objects are tracked, which matches onFieldChange
    // returning false. The casts follow the parent constructor's parameter order, not slot order;
    // for example, pspvProgressN takes bindings[20] and pspvProgressP takes bindings[19].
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
    // Slot 0 holds the root ConstraintLayout; its tag is cleared because mapBindings has already
    // read it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so a later bind on the same view finds it instead of
    // mapping the tree again.
    setRootTag(root);
    // Leaves a pending rebind, so hasPendingBindings reports true until the first executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles invalidateAll, the flag is left untouched and no rebind is requested
    // here.
    if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,31155,new Class[0],Void.TYPE).isSupported){
        return;
    }
    // Flag writes share the instance lock with hasPendingBindings and executeBindings, so readers
    // never see a torn long value. requestRebind runs only after the lock is released.
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value, including the initial -1, counts as pending.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with zero local fields, nothing is observed whose change could require a
    // rebind.
    return false;
  }

  /**
   * No view is written here; clearing the flag is the whole effect, after which hasPendingBindings
   * returns false until invalidateAll runs again.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

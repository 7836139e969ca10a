/*
 * Implements the view holder for media_page_widget_layout_v2 with no bound variables and no
 * binding expressions. A static id table tells mapBindings which slot of a 39-element array each
 * view with an id goes into, and the private constructor casts those slots into the parent's
 * fields. Rebinding state is a single dirty-flags word guarded by synchronized(this): the
 * constructor marks it dirty through invalidateAll, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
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

@SuppressWarnings("unused")
public class MediaPageWidgetLayoutV2BindingImpl extends MediaPageWidgetLayoutV2Binding  {
public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null because the layout includes no other binding layouts, so mapBindings has no included
   * slots to fill.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its index in the bindings array. Index 0 is left for the root, so the 38
   * ids take 1 through 38. Example: R.id.bottom_actions maps to 37, mapBindings stores that view
   * at bindings[37], and the constructor casts it to SideBar for bottomActions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_desc_mask, 1);
    sViewsWithIds.put(R.id.v_bg_content, 2);
    sViewsWithIds.put(R.id.v_prize_widget, 3);
    sViewsWithIds.put(R.id.v_video_ai_widget, 4);
    sViewsWithIds.put(R.id.newRecommendReasonView, 5);
    sViewsWithIds.put(R.id.friendInteractView, 6);
    sViewsWithIds.put(R.id.v_qr_code_info, 7);
    sViewsWithIds.put(R.id.v_suit_widget, 8);
    sViewsWithIds.put(R.id.cps_game_widget, 9);
    sViewsWithIds.put(R.id.item_game_action_view, 10);
    sViewsWithIds.put(R.id.game_recommend_bar, 11);
    sViewsWithIds.put(R.id.v_common_widget, 12);
    sViewsWithIds.put(R.id.v_cbg_widget, 13);
    sViewsWithIds.put(R.id.v_square_info, 14);
    sViewsWithIds.put(R.id.layout_username, 15);
    sViewsWithIds.put(R.id.tv_comic_tag, 16);
    sViewsWithIds.put(R.id.tvWatched, 17);
    sViewsWithIds.put(R.id.textView_name, 18);
    sViewsWithIds.put(R.id.layout_icon_group, 19);
    sViewsWithIds.put(R.id.iv_vip, 20);
    sViewsWithIds.put(R.id.iv_title_after_name, 21);
    sViewsWithIds.put(R.id.user_honor_widget, 22);
    sViewsWithIds.put(R.id.layout_badge, 23);
    sViewsWithIds.put(R.id.tag_medal, 24);
    sViewsWithIds.put(R.id.comic_tag_view, 25);
    sViewsWithIds.put(R.id.textView_content, 26);
    sViewsWithIds.put(R.id.tv_collapse, 27);
    sViewsWithIds.put(R.id.v_hearthstone_info, 28);
    sViewsWithIds.put(R.id.v_u5_map_info, 29);
    sViewsWithIds.put(R.id.ll_tag_info, 30);
    sViewsWithIds.put(R.id.tv_creator, 31);
    sViewsWithIds.put(R.id.textView_game_identify_label, 32);
    sViewsWithIds.put(R.id.tv_ip_location, 33);
    sViewsWithIds.put(R.id.v_divider, 34);
    sViewsWithIds.put(R.id.tv_feed_statement, 35);
    sViewsWithIds.put(R.id.v_ad_bubble_container, 36);
    sViewsWithIds.put(R.id.bottom_actions, 37);
    sViewsWithIds.put(R.id.bottom_actions_small, 38);
  }

  /**
   * Starts with every bit set, so hasPendingBindings already returns true before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * 39 is the array size, made of root slot 0 plus the 38 mapped ids. It must grow if an id is
   * added to the table with index 39.
   */
  public MediaPageWidgetLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  /**
   * The 0 passed up is the local field count: no observable fields are tracked, which matches
   * onFieldChange returning false. Each cast must match the view type at that slot in the layout,
   * or a ClassCastException is thrown while constructing.
   */
  private MediaPageWidgetLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBar) bindings[37]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini) bindings[38]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.ComicTagView) bindings[25]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView) bindings[9]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView) bindings[6]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar) bindings[11]
        , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[10]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[30]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView) bindings[5]
        , (android.widget.ImageView) bindings[24]
        , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[26]
        , (android.widget.TextView) bindings[32]
        , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[18]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[17]
        , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[22]
        , (android.widget.FrameLayout) bindings[36]
        , (android.view.View) bindings[2]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView) bindings[13]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView) bindings[12]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[34]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView) bindings[28]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView) bindings[3]
        , (com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView) bindings[7]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView) bindings[14]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView) bindings[8]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView) bindings[29]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView) bindings[4]
        );
    // clRoot is bindings[0], the root itself. Its plain tag is cleared before setRootTag records
    // this binding on root.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy reports isSupported, the whole body is skipped: the flags stay as they were
    // and no rebind is requested.
    if (!PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 31271, new Class[0], Void.TYPE).isSupported) {
        synchronized(this) {
                // One dirty bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }
}

  @Override
  public boolean hasPendingBindings() {
      // Any nonzero flag word counts as pending. The read is taken under the same lock that
      // invalidateAll and executeBindings use.
      synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variableId and stores nothing, because the layout declares no variables; the
    // result is true in every case.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled here.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole binding step: with no expressions there is nothing to write
    // to the views. hasPendingBindings returns false afterwards until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGlDrawer25BindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGroupDetailBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGroupRankBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentHomeColumnListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentHomeFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentHomePageBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentL22SelectBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentL22SetTargetBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentLiveStreamContainerBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentLiveUnitLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMatchScheduleBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMatchSubjectBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMatchSubjectVideoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMatchZoneBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMatchZoneSkinBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMediaUnitLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMineFavMapBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentMineFavMapV2BindingImpl;
import com.netease.gl.compfeed.databinding.FragmentNormalEditBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPaintedEggLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPlazaBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPlazaHotBoardBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPlazaScoreBoardBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPostDebateFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPostRepostFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPostSyncThirdBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPostThirdLoadingBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPostVoteBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentPunishChargeUserBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentRecommendGodBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentRecommendUserWithTagBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentRedPacketDialogBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentRedPacketResultBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentRoleFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentScoreCommentShareBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentScoreDetailCommentBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSearchCircleLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSearchFeedUserBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSearchFeedUserHintBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSearchStrategyDualBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSearchTopicLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSelectCircleTipsBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSpotlightContainerBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSquareGroupFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSquareScoreBoardListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSquareScoreBoardViewPagerBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentSquareScoreDetailBindingImpl;
import com.netease.xcrash.Util;

/**
 * Generated data binder mapper that maps layout ids to their binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Maps layout ids 201 to 250 to their binding implementations; a hot-fix patch may
   * take over the call first. Returns null for other ids and throws when the tag does
   * not match the layout.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    Object[] arrobject = new Object[]{bindingComponent, view, Integer.valueOf(internalId), tag};
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] arrclass = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arrobject, this, changeQuickRedirect, false, 14088, arrclass, ViewDataBinding.class);
    if (patchProxyResult.isSupported) {
      return (ViewDataBinding)patchProxyResult.result;
    }
    ViewDataBinding viewDataBinding = null;
    switch (internalId) {
      default: {
        return viewDataBinding;
      }
      case 201: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentGameTaskListDialogBindingImpl(bindingComponent, view);
      }
      case 202: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentGlDrawer25BindingImpl(bindingComponent, view);
      }
      case 203: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentGroupDetailBindingImpl(bindingComponent, view);
      }
      case 204: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentGroupRankBindingImpl(bindingComponent, view);
      }
      case 205: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentHomeColumnListBindingImpl(bindingComponent, view);
      }
      case 206: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentHomeFeedListBindingImpl(bindingComponent, view);
      }
      case 207: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentHomePageBindingImpl(bindingComponent, view);
      }
      case 208: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentImmerseFeedImageBindingImpl(bindingComponent, view);
      }
      case 209: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentL22SelectBindingImpl(bindingComponent, view);
      }
      case 210: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentL22SetTargetBindingImpl(bindingComponent, view);
      }
      case 211: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentLiveStreamContainerBindingImpl(bindingComponent, view);
      }
      case 212: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentLiveUnitLayoutBindingImpl(bindingComponent, view);
      }
      case 213: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMatchScheduleBindingImpl(bindingComponent, view);
      }
      case 214: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMatchSubjectBindingImpl(bindingComponent, view);
      }
      case 215: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMatchSubjectVideoLayoutBindingImpl(bindingComponent, view);
      }
      case 216: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMatchZoneBindingImpl(bindingComponent, view);
      }
      case 217: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMatchZoneSkinBindingImpl(bindingComponent, view);
      }
      case 218: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMediaUnitLayoutBindingImpl(bindingComponent, view);
      }
      case 219: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMineFavMapBindingImpl(bindingComponent, view);
      }
      case 220: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentMineFavMapV2BindingImpl(bindingComponent, view);
      }
      case 221: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentNormalEditBindingImpl(bindingComponent, view);
      }
      case 222: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPaintedEggLayoutBindingImpl(bindingComponent, view);
      }
      case 223: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPlazaBindingImpl(bindingComponent, view);
      }
      case 224: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPlazaHotBoardBindingImpl(bindingComponent, view);
      }
      case 225: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPlazaScoreBoardBindingImpl(bindingComponent, view);
      }
      case 226: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPostDebateFeedBindingImpl(bindingComponent, view);
      }
      case 227: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPostRepostFeedBindingImpl(bindingComponent, view);
      }
      case 228: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPostRichFeedBindingImpl(bindingComponent, view);
      }
      case 229: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPostSyncThirdBindingImpl(bindingComponent, view);
      }
      case 230: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPostThirdLoadingBindingImpl(bindingComponent, view);
      }
      case 231: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPostVoteBindingImpl(bindingComponent, view);
      }
      case 232: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentPunishChargeUserBindingImpl(bindingComponent, view);
      }
      case 233: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentRecommendGodBindingImpl(bindingComponent, view);
      }
      case 234: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentRecommendUserWithTagBindingImpl(bindingComponent, view);
      }
      case 235: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentRedPacketDialogBindingImpl(bindingComponent, view);
      }
      case 236: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentRedPacketResultBindingImpl(bindingComponent, view);
      }
      case 237: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentRoleFeedListBindingImpl(bindingComponent, view);
      }
      case 238: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentScoreCommentShareBindingImpl(bindingComponent, view);
      }
      case 239: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentScoreDetailCommentBindingImpl(bindingComponent, view);
      }
      case 240: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSearchCircleLayoutBindingImpl(bindingComponent, view);
      }
      case 241: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSearchFeedUserBindingImpl(bindingComponent, view);
      }
      case 242: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSearchFeedUserHintBindingImpl(bindingComponent, view);
      }
      case 243: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSearchStrategyDualBindingImpl(bindingComponent, view);
      }
      case 244: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSearchTopicLayoutBindingImpl(bindingComponent, view);
      }
      case 245: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSelectCircleTipsBindingImpl(bindingComponent, view);
      }
      case 246: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSpotlightContainerBindingImpl(bindingComponent, view);
      }
      case 247: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSquareGroupFeedListBindingImpl(bindingComponent, view);
      }
      case 248: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSquareScoreBoardListBindingImpl(bindingComponent, view);
      }
      case 249: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSquareScoreBoardViewPagerBindingImpl(bindingComponent, view);
      }
      case 250: {
        if (! Util.d("").equals(tag)) break;
        return new FragmentSquareScoreDetailBindingImpl(bindingComponent, view);
      }
    }
    throw new IllegalArgumentException(Util.d("") + tag);
  }
}

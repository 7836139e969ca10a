package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemTheaterLastWatchedCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTodayHotSearchBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTodayHotSearchGameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTopVideoListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTopicRelatedLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTopicVideoFeedBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapBlockLoadingBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapCommentHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapCommentListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapCreatorCardDataBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapRatingsBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapRatingsNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5MapSubCommentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5PartyMapBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5PartyMapListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemU5YouMayLikeEndTipsBindingImpl;
import com.netease.gl.compfeed.databinding.ItemUserMediaBindingImpl;
import com.netease.gl.compfeed.databinding.ItemVideoColumnBindingImpl;
import com.netease.gl.compfeed.databinding.ItemVideoComicBindingImpl;
import com.netease.gl.compfeed.databinding.ItemVideoRedPacketTaskBindingImpl;
import com.netease.gl.compfeed.databinding.ItemVideoWelfareGuideBindingImpl;
import com.netease.gl.compfeed.databinding.ItemVideoWidgetHorizontalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemVideoWidgetVerticalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardVideoBindingImpl;
import com.netease.gl.compfeed.databinding.ItemWelfareAreaVideoDurationTaskSingleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemWelfareLongRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemWelfareNextBindingImpl;
import com.netease.gl.compfeed.databinding.ItemlVideoWidgetNormalBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutAiImageOptionPanelBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutAiImageOptionPanelV2BindingImpl;
import com.netease.gl.compfeed.databinding.LayoutCircleSignIn7panelBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutComicSearchGuessBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutComicSearchHistoryBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutComicSearchHotBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutCommentAudioDialogBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutCompBnGameShareBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutCreationCommentDialogBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedCardUserBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedDetailBottomActionNewDarkBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedDetailBottomActionNewLightBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedScoreRankViewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutGroupRankItemBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutImageViewerBottomControlBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchScheduleHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchSubjectHeaderNewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchZoneHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchZoneHeaderSkinBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Maps layout ids 701-750 to their binding implementations, after a patch-proxy check.
   */
  private final ViewDataBinding internalGetViewDataBinding14(DataBindingComponent component,
      View view, int internalId, Object tag) {
    Integer _tmpInternalId = new Integer(internalId);
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{component, view, _tmpInternalId, tag}, this, changeQuickRedirect, false, 14098, new Class[]{DataBindingComponent.class, View.class, int.class, Object.class}, ViewDataBinding.class);
    if (result.isSupported) {
      return (ViewDataBinding)result.result;
    }
    switch(internalId) {
        case  730:  {
          if(Util.d("").equals(tag)) {
            return new ItemlVideoWidgetNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  701:  {
          if(Util.d("").equals(tag)) {
            return new ItemTheaterLastWatchedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  702:  {
          if(Util.d("").equals(tag)) {
            return new ItemTodayHotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  703:  {
          if(Util.d("").equals(tag)) {
            return new ItemTodayHotSearchGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  704:  {
          if(Util.d("").equals(tag)) {
            return new ItemTopVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  705:  {
          if(Util.d("").equals(tag)) {
            return new ItemTopicRelatedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  706:  {
          if(Util.d("").equals(tag)) {
            return new ItemTopicVideoFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  707:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapBlockLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  708:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  709:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  710:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapCreatorCardDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  711:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapRatingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  712:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapRatingsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  713:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5MapSubCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  714:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5PartyMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  715:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5PartyMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  716:  {
          if(Util.d("").equals(tag)) {
            return new ItemU5YouMayLikeEndTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  717:  {
          if(Util.d("").equals(tag)) {
            return new ItemUserMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  718:  {
          if(Util.d("").equals(tag)) {
            return new ItemVideoColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  719:  {
          if(Util.d("").equals(tag)) {
            return new ItemVideoComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  720:  {
          if(Util.d("").equals(tag)) {
            return new ItemVideoRedPacketTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  721:  {
          if(Util.d("").equals(tag)) {
            return new ItemVideoWelfareGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  722:  {
          if(Util.d("").equals(tag)) {
            return new ItemVideoWidgetHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  723:  {
          if(Util.d("").equals(tag)) {
            return new ItemVideoWidgetVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  724:  {
          if(Util.d("").equals(tag)) {
            return new ItemWelfareAreaRewardFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  725:  {
          if(Util.d("").equals(tag)) {
            return new ItemWelfareAreaRewardNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  726:  {
          if(Util.d("").equals(tag)) {
            return new ItemWelfareAreaRewardVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  727:  {
          if(Util.d("").equals(tag)) {
            return new ItemWelfareAreaVideoDurationTaskSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  728:  {
          if(Util.d("").equals(tag)) {
            return new ItemWelfareLongRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  729:  {
          if(Util.d("").equals(tag)) {
            return new ItemWelfareNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  731:  {
          if(Util.d("").equals(tag)) {
            return new LayoutAiImageOptionPanelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  732:  {
          if(Util.d("").equals(tag)) {
            return new LayoutAiImageOptionPanelV2BindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  733:  {
          if(Util.d("").equals(tag)) {
            return new LayoutCircleSignIn7panelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  734:  {
          if(Util.d("").equals(tag)) {
            return new LayoutComicSearchGuessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  735:  {
          if(Util.d("").equals(tag)) {
            return new LayoutComicSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  736:  {
          if(Util.d("").equals(tag)) {
            return new LayoutComicSearchHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  737:  {
          if(Util.d("").equals(tag)) {
            return new LayoutCommentAudioDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  738:  {
          if(Util.d("").equals(tag)) {
            return new LayoutCompBnGameShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  739:  {
          if(Util.d("").equals(tag)) {
            return new LayoutCreationCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  740:  {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedCardUserBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  741:  {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedDetailBottomActionNewDarkBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  742:  {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedDetailBottomActionNewLightBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  743:  {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedScoreRankViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  744:  {
          if(Util.d("").equals(tag)) {
            return new LayoutGlChallengeSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  745:  {
          if(Util.d("").equals(tag)) {
            return new LayoutGroupRankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  746:  {
          if(Util.d("").equals(tag)) {
            return new LayoutImageViewerBottomControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  747:  {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchScheduleHeaderBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  748:  {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchSubjectHeaderNewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  749:  {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchZoneHeaderBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  750:  {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchZoneHeaderSkinBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
    }
    return null;
  }
}

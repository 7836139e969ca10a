package com.netease.gl.compfeed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemMatchLivingRoomAnimBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchSubjectActionBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostCreatorBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskContinueSignInRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskContinueSignInRewardV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskDrinkCupBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutAiImageOptionPanelBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutAiImageOptionPanelV2BindingImpl;
import com.netease.gl.compfeed.databinding.LayoutCircleSignIn7panelBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedCardUserBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedDetailBottomActionNewDarkBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedDetailBottomActionNewLightBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutFeedScoreRankViewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchScheduleHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchSubjectHeaderNewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchZoneHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutMatchZoneHeaderSkinBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutPromptInputViewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreCommentHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSquareScoreDetailHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSquareScoreFeedFooterBindingImpl;
import com.netease.gl.compfeed.databinding.MergeCircleHeaderGameInfoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeCommonCirclesLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.MergeFamilyRankItemBindingImpl;
import com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerBindingImpl;
import com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerRepostBindingImpl;
import com.netease.gl.compfeed.databinding.MergeFeedDetailRankingInfoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeFeedStaggeredInfoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.MergeFeedStaggeredInfoLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.MergeGameCircleHeaderCircleInfoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeGameCircleHeaderCountdownBindingImpl;
import com.netease.gl.compfeed.databinding.MergeGroupPageHeaderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.MergeIncentiveTaskContainerBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMatchScheduleInfoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalFamilyRankBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalFansRankBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalGroupRankBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalHomeSquareMedalBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalRankItemBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMedalSquareInfoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMediaPageGameRecommondBarBindingImpl;
import com.netease.gl.compfeed.databinding.MergeRedbookSidebarEntryBindingImpl;
import com.netease.gl.compfeed.databinding.MergeRedbookSidebarGameStatusBindingImpl;
import com.netease.gl.compfeed.databinding.MergeSearchFeedRepostLongTextBindingImpl;
import com.netease.gl.compfeed.databinding.MergeSearchFeedRepostPicturesBindingImpl;
import com.netease.gl.compfeed.databinding.MergeSearchFeedRepostVideoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeTaskCountdownBubbleBindingImpl;
import com.netease.gl.compfeed.databinding.MergeTaskMiniProgressViewBindingImpl;
import com.netease.gl.compfeed.databinding.MergeTaskViewLeftContainerBindingImpl;
import com.netease.gl.compfeed.databinding.MergeU5MapDetailHeaderInfoBindingImpl;
import com.netease.gl.compfeed.databinding.MergeViewRedPacketComeBindingImpl;
import com.netease.gl.compfeed.databinding.MergeViewRedPacketResultBindingImpl;
import com.netease.gl.compfeed.databinding.VideoSquareHomeWidgetTypeLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.VideoSquareServerWidgetTypeLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsDataBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsGameInstanceBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsPvpBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsPvxBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsRecommendBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsTipsBindingImpl;
import com.netease.gl.compfeed.databinding.ViewFeedDetailU5MapInfoBindingImpl;
import com.netease.gl.compfeed.databinding.ViewGameTaskBannerBindingImpl;
import com.netease.gl.compfeed.databinding.ViewHearthstoneFeedLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveNewUserGuideTaskBindingImpl;
import com.netease.gl.compfeed.databinding.ViewMapComponentGuideBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostCreatorBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostFeedItemWidgetBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostFeedOptionBindingImpl;
import com.netease.gl.compfeed.databinding.ViewRecommendReasonBindingImpl;
import com.netease.gl.compfeed.databinding.ViewSearchGameRecBindingImpl;
import com.netease.gl.compfeed.databinding.ViewU5DetailMediaBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVideoSocialActionBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCircleHeaderRoleLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCircleServerHeaderRoleLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCommentAchievementHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetPlayerOptionLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetPostFeedInputBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetRedBookSiderbarCpsLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchFilterBoxLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchU5MapFilterBoxLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSquareHomeLayoutBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;
import java.util.HashMap;

/**
 * Maps view bindings and layout names to their generated binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(955);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 14105, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    if (views == null || views.length == 0) {
      return null;
    }
    // map the global layout id to this module's local id
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      switch(localizedLayoutId) {
        case  566: {
          if(Util.d("").equals(tag)) {
            return new ItemMatchLivingRoomAnimBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  572: {
          if(Util.d("").equals(tag)) {
            return new ItemMatchSubjectActionBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  578: {
          if(Util.d("").equals(tag)) {
            return new ItemPostCreatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  698: {
          if(Util.d("").equals(tag)) {
            return new ItemTaskContinueSignInRewardBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  699: {
          if(Util.d("").equals(tag)) {
            return new ItemTaskContinueSignInRewardV2BindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  700: {
          if(Util.d("").equals(tag)) {
            return new ItemTaskDrinkCupBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  731: {
          if(Util.d("").equals(tag)) {
            return new LayoutAiImageOptionPanelBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  732: {
          if(Util.d("").equals(tag)) {
            return new LayoutAiImageOptionPanelV2BindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  733: {
          if(Util.d("").equals(tag)) {
            return new LayoutCircleSignIn7panelBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  740: {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedCardUserBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  741: {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedDetailBottomActionNewDarkBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  742: {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedDetailBottomActionNewLightBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  743: {
          if(Util.d("").equals(tag)) {
            return new LayoutFeedScoreRankViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  747: {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchScheduleHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  748: {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchSubjectHeaderNewBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  749: {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchZoneHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  750: {
          if(Util.d("").equals(tag)) {
            return new LayoutMatchZoneHeaderSkinBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  753: {
          if(Util.d("").equals(tag)) {
            return new LayoutPromptInputViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  757: {
          if(Util.d("").equals(tag)) {
            return new LayoutScoreCommentHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  770: {
          if(Util.d("").equals(tag)) {
            return new LayoutSquareScoreDetailHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  771: {
          if(Util.d("").equals(tag)) {
            return new LayoutSquareScoreFeedFooterBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  781: {
          if(Util.d("").equals(tag)) {
            return new MergeCircleHeaderGameInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  782: {
          if(Util.d("").equals(tag)) {
            return new MergeCommonCirclesLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  783: {
          if(Util.d("").equals(tag)) {
            return new MergeFamilyRankItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  784: {
          if(Util.d("").equals(tag)) {
            return new MergeFeedCardImageCornerBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  785: {
          if(Util.d("").equals(tag)) {
            return new MergeFeedCardImageCornerRepostBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  786: {
          if(Util.d("").equals(tag)) {
            return new MergeFeedDetailRankingInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  787: {
          if(Util.d("").equals(tag)) {
            return new MergeFeedStaggeredInfoLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  788: {
          if(Util.d("").equals(tag)) {
            return new MergeFeedStaggeredInfoLayoutV2BindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  789: {
          if(Util.d("").equals(tag)) {
            return new MergeGameCircleHeaderCircleInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  790: {
          if(Util.d("").equals(tag)) {
            return new MergeGameCircleHeaderCountdownBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  791: {
          if(Util.d("").equals(tag)) {
            return new MergeGroupPageHeaderLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  792: {
          if(Util.d("").equals(tag)) {
            return new MergeIncentiveTaskContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  793: {
          if(Util.d("").equals(tag)) {
            return new MergeMatchScheduleInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  794: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalFamilyRankBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  795: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalFansRankBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  796: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalGroupRankBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  797: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalHogwartsHousesRankBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  798: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalHomeSquareMedalBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  799: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalRankItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  800: {
          if(Util.d("").equals(tag)) {
            return new MergeMedalSquareInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  805: {
          if(Util.d("").equals(tag)) {
            return new MergeMediaPageGameRecommondBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  806: {
          if(Util.d("").equals(tag)) {
            return new MergeRedbookSidebarEntryBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  807: {
          if(Util.d("").equals(tag)) {
            return new MergeRedbookSidebarGameStatusBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  808: {
          if(Util.d("").equals(tag)) {
            return new MergeSearchFeedRepostLongTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  809: {
          if(Util.d("").equals(tag)) {
            return new MergeSearchFeedRepostPicturesBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  810: {
          if(Util.d("").equals(tag)) {
            return new MergeSearchFeedRepostVideoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  811: {
          if(Util.d("").equals(tag)) {
            return new MergeTaskCountdownBubbleBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  812: {
          if(Util.d("").equals(tag)) {
            return new MergeTaskMiniProgressViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  813: {
          if(Util.d("").equals(tag)) {
            return new MergeTaskViewLeftContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  814: {
          if(Util.d("").equals(tag)) {
            return new MergeU5MapDetailHeaderInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  815: {
          if(Util.d("").equals(tag)) {
            return new MergeViewRedPacketComeBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  816: {
          if(Util.d("").equals(tag)) {
            return new MergeViewRedPacketResultBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  839: {
          if(Util.d("").equals(tag)) {
            return new VideoSquareHomeWidgetTypeLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  840: {
          if(Util.d("").equals(tag)) {
            return new VideoSquareServerWidgetTypeLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  847: {
          if(Util.d("").equals(tag)) {
            return new ViewCompAchievementsDataBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  848: {
          if(Util.d("").equals(tag)) {
            return new ViewCompAchievementsGameInstanceBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  849: {
          if(Util.d("").equals(tag)) {
            return new ViewCompAchievementsPvpBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  850: {
          if(Util.d("").equals(tag)) {
            return new ViewCompAchievementsPvxBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  851: {
          if(Util.d("").equals(tag)) {
            return new ViewCompAchievementsRecommendBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  852: {
          if(Util.d("").equals(tag)) {
            return new ViewCompAchievementsTipsBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  858: {
          if(Util.d("").equals(tag)) {
            return new ViewFeedDetailU5MapInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  861: {
          if(Util.d("").equals(tag)) {
            return new ViewGameTaskBannerBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  862: {
          if(Util.d("").equals(tag)) {
            return new ViewHearthstoneFeedLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  864: {
          if(Util.d("").equals(tag)) {
            return new ViewIncentiveNewUserGuideTaskBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  878: {
          if(Util.d("").equals(tag)) {
            return new ViewMapComponentGuideBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  884: {
          if(Util.d("").equals(tag)) {
            return new ViewPostCreatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  886: {
          if(Util.d("").equals(tag)) {
            return new ViewPostFeedItemWidgetBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  887: {
          if(Util.d("").equals(tag)) {
            return new ViewPostFeedOptionBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  893: {
          if(Util.d("").equals(tag)) {
            return new ViewRecommendReasonBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  899: {
          if(Util.d("").equals(tag)) {
            return new ViewSearchGameRecBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  906: {
          if(Util.d("").equals(tag)) {
            return new ViewU5DetailMediaBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  914: {
          if(Util.d("").equals(tag)) {
            return new ViewVideoSocialActionBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  927: {
          if(Util.d("").equals(tag)) {
            return new WidgetCircleHeaderRoleLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  928: {
          if(Util.d("").equals(tag)) {
            return new WidgetCircleServerHeaderRoleLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  930: {
          if(Util.d("").equals(tag)) {
            return new WidgetCommentAchievementHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  938: {
          if(Util.d("").equals(tag)) {
            return new WidgetPlayerOptionLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  939: {
          if(Util.d("").equals(tag)) {
            return new WidgetPostFeedInputBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  941: {
          if(Util.d("").equals(tag)) {
            return new WidgetRedBookSiderbarCpsLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  943: {
          if(Util.d("").equals(tag)) {
            return new WidgetSearchFilterBoxLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  946: {
          if(Util.d("").equals(tag)) {
            return new WidgetSearchU5MapFilterBoxLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  950: {
          if(Util.d("").equals(tag)) {
            return new WidgetSquareHomeLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult ;
    boolean patchproxy = (proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 14106, new Class[]{String.class}, Integer.TYPE)).isSupported;
    if (patchproxy) {
        return (Integer) proxyResult.result;
    } else {

        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final HashMap<String, Integer> sKeys = new HashMap<>(955);

    static {
      internalPopulateLayoutIdLookup0();
      internalPopulateLayoutIdLookup1();
    }

    private InnerLayoutIdLookup() {}
  }
}

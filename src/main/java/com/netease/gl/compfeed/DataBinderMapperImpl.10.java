package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsLandscapeBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsSmallBindingImpl;
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsV2BindingImpl;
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
import com.netease.gl.compfeed.databinding.PopFilterLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.PopOrderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.PopupScoreCommentFilterBindingImpl;
import com.netease.gl.compfeed.databinding.PopupScoreFeedOrderBindingImpl;
import com.netease.gl.compfeed.databinding.PopupSignInNewUserTipBindingImpl;
import com.netease.gl.compfeed.databinding.PopupSignInTipBindingImpl;
import com.netease.gl.compfeed.databinding.PopupU5MapChallengeTopTipBindingImpl;
import com.netease.gl.compfeed.databinding.PopupWelfareAndToolsTipBindingImpl;
import com.netease.gl.compfeed.databinding.PopupWindowCircleHomeBindingImpl;
import com.netease.gl.compfeed.databinding.PopupWindowCircleSignInRewardLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.PopupWindowFeedDrawDetailInfoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.PopupWindowU5MapSortBindingImpl;
import com.netease.gl.compfeed.databinding.PostFeedIncludeCustomTitleBindingImpl;
import com.netease.gl.compfeed.databinding.PostFeedTitleSelectRoleUserinfoBindingImpl;
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.SearchAdBannerBindingImpl;
import com.netease.gl.compfeed.databinding.SearchAdBannerV4BindingImpl;
import com.netease.gl.compfeed.databinding.SearchVideoCardLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ShareMedalLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.TabCommentWithFilterBindingImpl;
import com.netease.gl.compfeed.databinding.VhItemPostFeedVoteOptionBindingImpl;
import com.netease.gl.compfeed.databinding.VideoRedPacketDialogBindingImpl;
import com.netease.gl.compfeed.databinding.VideoSquareHomeWidgetTypeLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.VideoSquareServerWidgetTypeLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCbgEquipCardBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCircleComponentBannerBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCircleComponentIncentiveGuideBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCircleTopItemViewBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCircleTopLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCommentMoreLoadingBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsDataBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsGameInstanceBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsPvpBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsPvxBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Builds the data binding for internal layout ids 801 through 850, choosing a binding
   * implementation by id and returning null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding16(DataBindingComponent component,
      View view, int internalId, Object tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 14100, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
    if (proxyResult.isSupported)
        return (ViewDataBinding) proxyResult.result;
    switch (internalId) {
      case 801: {
        if (Util.d("").equals(tag)) {
          return new MergeMediaPageBottomActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 802: {
        if (Util.d("").equals(tag)) {
          return new MergeMediaPageBottomActionsLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 803: {
        if (Util.d("").equals(tag)) {
          return new MergeMediaPageBottomActionsSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 804: {
        if (Util.d("").equals(tag)) {
          return new MergeMediaPageBottomActionsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 805: {
        if (Util.d("").equals(tag)) {
          return new MergeMediaPageGameRecommondBarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 806: {
        if (Util.d("").equals(tag)) {
          return new MergeRedbookSidebarEntryBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 807: {
        if (Util.d("").equals(tag)) {
          return new MergeRedbookSidebarGameStatusBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 808: {
        if (Util.d("").equals(tag)) {
          return new MergeSearchFeedRepostLongTextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 809: {
        if (Util.d("").equals(tag)) {
          return new MergeSearchFeedRepostPicturesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 810: {
        if (Util.d("").equals(tag)) {
          return new MergeSearchFeedRepostVideoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 811: {
        if (Util.d("").equals(tag)) {
          return new MergeTaskCountdownBubbleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 812: {
        if (Util.d("").equals(tag)) {
          return new MergeTaskMiniProgressViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 813: {
        if (Util.d("").equals(tag)) {
          return new MergeTaskViewLeftContainerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 814: {
        if (Util.d("").equals(tag)) {
          return new MergeU5MapDetailHeaderInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 815: {
        if (Util.d("").equals(tag)) {
          return new MergeViewRedPacketComeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 816: {
        if (Util.d("").equals(tag)) {
          return new MergeViewRedPacketResultBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 817: {
        if (Util.d("").equals(tag)) {
          return new PopFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 818: {
        if (Util.d("").equals(tag)) {
          return new PopOrderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 819: {
        if (Util.d("").equals(tag)) {
          return new PopupScoreCommentFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 820: {
        if (Util.d("").equals(tag)) {
          return new PopupScoreFeedOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 821: {
        if (Util.d("").equals(tag)) {
          return new PopupSignInNewUserTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 822: {
        if (Util.d("").equals(tag)) {
          return new PopupSignInTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 823: {
        if (Util.d("").equals(tag)) {
          return new PopupU5MapChallengeTopTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 824: {
        if (Util.d("").equals(tag)) {
          return new PopupWelfareAndToolsTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 825: {
        if (Util.d("").equals(tag)) {
          return new PopupWindowCircleHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 826: {
        if (Util.d("").equals(tag)) {
          return new PopupWindowCircleSignInRewardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 827: {
        if (Util.d("").equals(tag)) {
          return new PopupWindowFeedDrawDetailInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 828: {
        if (Util.d("").equals(tag)) {
          return new PopupWindowU5MapSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 829: {
        if (Util.d("").equals(tag)) {
          return new PostFeedIncludeCustomTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 830: {
        if (Util.d("").equals(tag)) {
          return new PostFeedTitleSelectRoleUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 831: {
        if (Util.d("").equals(tag)) {
          return new RedBookWelfareCommonBodyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 832: {
        if (Util.d("").equals(tag)) {
          return new SearchAdBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 833: {
        if (Util.d("").equals(tag)) {
          return new SearchAdBannerV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 834: {
        if (Util.d("").equals(tag)) {
          return new SearchVideoCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 835: {
        if (Util.d("").equals(tag)) {
          return new ShareMedalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 836: {
        if (Util.d("").equals(tag)) {
          return new TabCommentWithFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 837: {
        if (Util.d("").equals(tag)) {
          return new VhItemPostFeedVoteOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 838: {
        if (Util.d("").equals(tag)) {
          return new VideoRedPacketDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 839: {
        if (Util.d("").equals(tag)) {
          return new VideoSquareHomeWidgetTypeLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 840: {
        if (Util.d("").equals(tag)) {
          return new VideoSquareServerWidgetTypeLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 841: {
        if (Util.d("").equals(tag)) {
          return new ViewCbgEquipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 842: {
        if (Util.d("").equals(tag)) {
          return new ViewCircleComponentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 843: {
        if (Util.d("").equals(tag)) {
          return new ViewCircleComponentIncentiveGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 844: {
        if (Util.d("").equals(tag)) {
          return new ViewCircleTopItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 845: {
        if (Util.d("").equals(tag)) {
          return new ViewCircleTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 846: {
        if (Util.d("").equals(tag)) {
          return new ViewCommentMoreLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 847: {
        if (Util.d("").equals(tag)) {
          return new ViewCompAchievementsDataBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 848: {
        if (Util.d("").equals(tag)) {
          return new ViewCompAchievementsGameInstanceBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 849: {
        if (Util.d("").equals(tag)) {
          return new ViewCompAchievementsPvpBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 850: {
        if (Util.d("").equals(tag)) {
          return new ViewCompAchievementsPvxBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      default:  return null;
    }
  }
}

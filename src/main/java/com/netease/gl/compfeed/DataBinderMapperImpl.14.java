package com.netease.gl.compfeed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.DialogPickerBindingImpl;
import com.netease.gl.compfeed.databinding.DialogPostAttachCreatorTaskBindingImpl;
import com.netease.gl.compfeed.databinding.DialogPostVoteDatePickerBindingImpl;
import com.netease.gl.compfeed.databinding.DialogRecommendReasonUserBindingImpl;
import com.netease.gl.compfeed.databinding.DialogRecommendUserNewBindingImpl;
import com.netease.gl.compfeed.databinding.DialogRecommendUserNewHomepageBindingImpl;
import com.netease.gl.compfeed.databinding.DialogRedPackShareLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogRedPacketApplyRewardBindingImpl;
import com.netease.gl.compfeed.databinding.DialogScoreGameFriendLikesBindingImpl;
import com.netease.gl.compfeed.databinding.DialogSearchCompositeSurveyBindingImpl;
import com.netease.gl.compfeed.databinding.DialogShieldUserBindingImpl;
import com.netease.gl.compfeed.databinding.DialogSquareRoleSelectBindingImpl;
import com.netease.gl.compfeed.databinding.DialogSquareRoleSelectV2BindingImpl;
import com.netease.gl.compfeed.databinding.DialogTaskCenterRewardBindingImpl;
import com.netease.gl.compfeed.databinding.DialogTaskDrinkBindingImpl;
import com.netease.gl.compfeed.databinding.DialogTaskDrinkCheckInBindingImpl;
import com.netease.gl.compfeed.databinding.DialogTaskSleepApplyBindingImpl;
import com.netease.gl.compfeed.databinding.DialogTaskSleepProgressBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoColumnBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoFeedbackBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoLongPressGuideBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoNotInterestFeedbackBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoStreamPounceFaceCashBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoStreamPounceFaceCurrencyBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoStreamPounceFaceUpgradeBindingImpl;
import com.netease.gl.compfeed.databinding.DialogVideoStreamSlideUpBindingImpl;
import com.netease.gl.compfeed.databinding.DialogWinRewardRecordBindingImpl;
import com.netease.gl.compfeed.databinding.DialogWithCloseButtonBindingImpl;
import com.netease.gl.compfeed.databinding.DialogXyLevelUpBindingImpl;
import com.netease.gl.compfeed.databinding.FeedViewpagerContentBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCcHistoryBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCcLiveStreamBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCcLiveStreamRedbookBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCcLiveStreamRedbookChildBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchComicBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchCompositeV3DualBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchEggMapBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchFeedUserPageBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchGameRecBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchGroupChatBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchStrategyBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchTopicBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchUserBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildSearchVideoBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentChildU5SearchBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleCommunityBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleComponentBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleContainerLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleGroupByLetterBindingImpl;
import com.netease.xcrash.Util;

/**
 * Data binder mapper: maps layout IDs in the 101 to 150 range to their
 * generated binding implementations, with a patch-redirect check ahead of
 * the lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    Integer tmpVal = new Integer(internalId);
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] declaredTypes = new Class[]{DataBindingComponent.class, View.class, int.class, Object.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, tmpVal, tag}, this, changeQuickRedirect, false, 14086, declaredTypes, ViewDataBinding.class);
    if (proxyResult.isSupported) {
       return (ViewDataBinding)proxyResult.result;
    }
    switch(internalId) {
        case 101: {
          if (Util.d("").equals(tag)) {
            return new DialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 102: {
          if (Util.d("").equals(tag)) {
            return new DialogPostAttachCreatorTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 103: {
          if (Util.d("").equals(tag)) {
            return new DialogPostVoteDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 104: {
          if (Util.d("").equals(tag)) {
            return new DialogRecommendReasonUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 105: {
          if (Util.d("").equals(tag)) {
            return new DialogRecommendUserNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 106: {
          if (Util.d("").equals(tag)) {
            return new DialogRecommendUserNewHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 107: {
          if (Util.d("").equals(tag)) {
            return new DialogRedPackShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 108: {
          if (Util.d("").equals(tag)) {
            return new DialogRedPacketApplyRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 109: {
          if (Util.d("").equals(tag)) {
            return new DialogScoreGameFriendLikesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 110: {
          if (Util.d("").equals(tag)) {
            return new DialogSearchCompositeSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 111: {
          if (Util.d("").equals(tag)) {
            return new DialogShieldUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 112: {
          if (Util.d("").equals(tag)) {
            return new DialogSquareRoleSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 113: {
          if (Util.d("").equals(tag)) {
            return new DialogSquareRoleSelectV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 114: {
          if (Util.d("").equals(tag)) {
            return new DialogTaskCenterRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 115: {
          if (Util.d("").equals(tag)) {
            return new DialogTaskDrinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 116: {
          if (Util.d("").equals(tag)) {
            return new DialogTaskDrinkCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 117: {
          if (Util.d("").equals(tag)) {
            return new DialogTaskSleepApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 118: {
          if (Util.d("").equals(tag)) {
            return new DialogTaskSleepProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 119: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 120: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 121: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoLongPressGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 122: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoNotInterestFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 123: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoStreamPounceFaceCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 124: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoStreamPounceFaceCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 125: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoStreamPounceFaceUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 126: {
          if (Util.d("").equals(tag)) {
            return new DialogVideoStreamSlideUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 127: {
          if (Util.d("").equals(tag)) {
            return new DialogWinRewardRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 128: {
          if (Util.d("").equals(tag)) {
            return new DialogWithCloseButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 129: {
          if (Util.d("").equals(tag)) {
            return new DialogXyLevelUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 130: {
          if (Util.d("").equals(tag)) {
            return new FeedViewpagerContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 131: {
          if (Util.d("").equals(tag)) {
            return new FragmentCcHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 132: {
          if (Util.d("").equals(tag)) {
            return new FragmentCcLiveStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 133: {
          if (Util.d("").equals(tag)) {
            return new FragmentCcLiveStreamRedbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 134: {
          if (Util.d("").equals(tag)) {
            return new FragmentCcLiveStreamRedbookChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 135: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 136: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchCompositeV3DualBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 137: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchEggMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 138: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 139: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchFeedUserPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 140: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchGameRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 141: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchGroupChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 142: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchStrategyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 143: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 144: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 145: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 146: {
          if (Util.d("").equals(tag)) {
            return new FragmentChildU5SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 147: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 148: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 149: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleContainerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 150: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleGroupByLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
    }
    return null;
  }
}

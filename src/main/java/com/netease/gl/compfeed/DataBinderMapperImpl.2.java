package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ActivityActTaskGameRoleSelectBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityActionListBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityAdminManagerBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityCcLiveStreamRedbookBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityCircleMedalLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityCircleSelectGameBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityComicHistoryBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityCpsDownloadRoleSelectBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityCycleModuleContainerBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityDefaultVedioBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailCommentBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedDraftLayout25BindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedImgViewerBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedSelectVideoWidgetBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityFeedVcomicLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGangFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGenerateAiImageLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGlAiImageLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGlogDetailBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGroupInformationCardBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGroupListBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGroupManagementTeamDetailBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGroupRankBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityGroupStickyListBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityHomePageBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityImageHeadPreviewBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityL22SetTargetBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityLikeFavoriteBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityLuckBagBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityMatchSubjectBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityMatchSubjectV2BindingImpl;
import com.netease.gl.compfeed.databinding.ActivityMyAiGenerationBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityMyAiGenerationImagePreviewBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityMyCommentsBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityOpinionPkBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityOpinionPkShareBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityPlayEssentialV2WelfareFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityPostGenerateImageLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityPostSelectRoleBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityPostTextInputLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityPostU5MapFeedBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityRecommendGodBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityRecommendHeadBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityRecommendationDetailLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityScoreCommentHintSettingBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityScoreExcellentCommentPopupBindingImpl;
import com.netease.xcrash.Util;

/**
 * Maps layout identifiers to binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  public static ChangeQuickRedirect changeQuickRedirect;

  // Builds the binding for layout identifiers 1 to 50; unknown identifiers yield null.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    Integer num = new Integer(internalId);
    ViewDataBinding viewDataBinding;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, num, tag}, this, changeQuickRedirect, false, 14084, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
    { if (proxyResult.isSupported) {
      viewDataBinding = (ViewDataBinding)proxyResult.result;
    } else  {
      switch(internalId) {
      case 1: {
        if(Util.d("").equals(tag)) {
          return new ActivityActTaskGameRoleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 2: {
        if(Util.d("").equals(tag)) {
          return new ActivityActionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 3: {
        if(Util.d("").equals(tag)) {
          return new ActivityAdminManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 4: {
        if(Util.d("").equals(tag)) {
          return new ActivityCcLiveStreamRedbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 5: {
        if(Util.d("").equals(tag)) {
          return new ActivityCircleMedalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 6: {
        if(Util.d("").equals(tag)) {
          return new ActivityCircleSelectGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 7: {
        if(Util.d("").equals(tag)) {
          return new ActivityComicHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 8: {
        if(Util.d("").equals(tag)) {
          return new ActivityCpsDownloadRoleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 9: {
        if(Util.d("").equals(tag)) {
          return new ActivityCycleModuleContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 10: {
        if(Util.d("").equals(tag)) {
          return new ActivityDefaultVedioBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 11: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 12: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedDetailCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 13: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedDetailRealLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 14: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedDraftLayout25BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 15: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedImgViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 16: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedLinkEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 17: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedLongTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 18: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedSelectVideoWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 19: {
        if(Util.d("").equals(tag)) {
          return new ActivityFeedVcomicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 20: {
        if(Util.d("").equals(tag)) {
          return new ActivityGangFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 21: {
        if(Util.d("").equals(tag)) {
          return new ActivityGenerateAiImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 22: {
        if(Util.d("").equals(tag)) {
          return new ActivityGlAiImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 23: {
        if(Util.d("").equals(tag)) {
          return new ActivityGlogDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 24: {
        if(Util.d("").equals(tag)) {
          return new ActivityGroupInformationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 25: {
        if(Util.d("").equals(tag)) {
          return new ActivityGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 26: {
        if(Util.d("").equals(tag)) {
          return new ActivityGroupManagementTeamDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 27: {
        if(Util.d("").equals(tag)) {
          return new ActivityGroupRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 28: {
        if(Util.d("").equals(tag)) {
          return new ActivityGroupStickyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 29: {
        if(Util.d("").equals(tag)) {
          return new ActivityHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 30: {
        if(Util.d("").equals(tag)) {
          return new ActivityImageHeadPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 31: {
        if(Util.d("").equals(tag)) {
          return new ActivityL22SetTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 32: {
        if(Util.d("").equals(tag)) {
          return new ActivityLikeFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 33: {
        if(Util.d("").equals(tag)) {
          return new ActivityLuckBagBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 34: {
        if(Util.d("").equals(tag)) {
          return new ActivityMatchSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 35: {
        if(Util.d("").equals(tag)) {
          return new ActivityMatchSubjectV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 36: {
        if(Util.d("").equals(tag)) {
          return new ActivityMyAiGenerationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 37: {
        if(Util.d("").equals(tag)) {
          return new ActivityMyAiGenerationImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 38: {
        if(Util.d("").equals(tag)) {
          return new ActivityMyCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 39: {
        if(Util.d("").equals(tag)) {
          return new ActivityOpinionPkBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 40: {
        if(Util.d("").equals(tag)) {
          return new ActivityOpinionPkShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 41: {
        if(Util.d("").equals(tag)) {
          return new ActivityPlayEssentialV2WelfareFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 42: {
        if(Util.d("").equals(tag)) {
          return new ActivityPostGenerateImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 43: {
        if(Util.d("").equals(tag)) {
          return new ActivityPostSelectRoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 44: {
        if(Util.d("").equals(tag)) {
          return new ActivityPostTextInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 45: {
        if(Util.d("").equals(tag)) {
          return new ActivityPostU5MapFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 46: {
        if(Util.d("").equals(tag)) {
          return new ActivityRecommendGodBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 47: {
        if(Util.d("").equals(tag)) {
          return new ActivityRecommendHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 48: {
        if(Util.d("").equals(tag)) {
          return new ActivityRecommendationDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 49: {
        if(Util.d("").equals(tag)) {
          return new ActivityScoreCommentHintSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 50: {
        if(Util.d("").equals(tag)) {
          return new ActivityScoreExcellentCommentPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      }
      viewDataBinding = null;
    } }
    return viewDataBinding;
  }
}

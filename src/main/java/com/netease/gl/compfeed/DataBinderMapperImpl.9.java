package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.LayoutMedalDividerVhBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutPkHeadBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutPromptInputViewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutRecentTeamRankBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreBoardTagBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreCommentDialogHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreCommentHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreExcellentCommentPopRatingStarsBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreRatingStarsBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreShareWatermarkBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScoreShareWatermarkForJssdkBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutScrollUpTaskEntryBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSearchScrollHintViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSearchSquareViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSearchU5MapViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSearchViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSearchViewGroupV4BindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSendRatingDialogHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSquareScoreDetailHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutSquareScoreFeedFooterBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutTaskEntryGuideViewBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutTaskRewardProgressTipBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutU5MapRatingStarsBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutVideoHearthstoneCardPackBindingImpl;
import com.netease.gl.compfeed.databinding.LayoutVideoNotInterestToastBindingImpl;
import com.netease.gl.compfeed.databinding.MatchSubjectParentHeaderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.MatchSubjectSchedulesItemBindingImpl;
import com.netease.gl.compfeed.databinding.MediaPageWidgetLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.MediaPageWidgetLayoutV2BindingImpl;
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
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding15(DataBindingComponent component,
      View view, int internalId, Object tag) {
    Object[] proxyArgs = new Object[]{component, view, Integer.valueOf(internalId), tag};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
    // A hot patch may take over this call and supply the binding itself.
    PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 14099, paramTypes, ViewDataBinding.class);
    if(proxyResult.isSupported) {
      return (ViewDataBinding)proxyResult.result;
    } else {
      switch(internalId) {
      case 751:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutMedalDividerVhBindingImpl(component, view);
        }
      case 752:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutPkHeadBindingImpl(component, view);
        }
      case 753:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutPromptInputViewBindingImpl(component, new View[]{view});
        }
      case 754:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutRecentTeamRankBindingImpl(component, view);
        }
      case 755:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreBoardTagBindingImpl(component, view);
        }
      case 756:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreCommentDialogHeaderBindingImpl(component, view);
        }
      case 757:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreCommentHeaderBindingImpl(component, new View[]{view});
        }
      case 758:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreDetailHeaderRatingStarsBindingImpl(component, view);
        }
      case 759:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreExcellentCommentPopRatingStarsBindingImpl(component, view);
        }
      case 760:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreRatingStarsBindingImpl(component, view);
        }
      case 761:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreShareWatermarkBindingImpl(component, view);
        }
      case 762:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScoreShareWatermarkForJssdkBindingImpl(component, view);
        }
      case 763:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutScrollUpTaskEntryBindingImpl(component, view);
        }
      case 764:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSearchScrollHintViewGroupBindingImpl(component, view);
        }
      case 765:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSearchSquareViewGroupBindingImpl(component, view);
        }
      case 766:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSearchU5MapViewGroupBindingImpl(component, view);
        }
      case 767:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSearchViewGroupBindingImpl(component, view);
        }
      case 768:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSearchViewGroupV4BindingImpl(component, view);
        }
      case 769:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSendRatingDialogHeaderBindingImpl(component, view);
        }
      case 770:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSquareScoreDetailHeaderBindingImpl(component, new View[]{view});
        }
      case 771:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutSquareScoreFeedFooterBindingImpl(component, new View[]{view});
        }
      case 772:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutTaskEntryGuideViewBindingImpl(component, view);
        }
      case 773:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutTaskRewardProgressTipBindingImpl(component, view);
        }
      case 774:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutU5MapRatingStarsBindingImpl(component, view);
        }
      case 775:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutVideoHearthstoneCardPackBindingImpl(component, view);
        }
      case 776:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new LayoutVideoNotInterestToastBindingImpl(component, view);
        }
      case 777:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MatchSubjectParentHeaderLayoutBindingImpl(component, view);
        }
      case 778:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MatchSubjectSchedulesItemBindingImpl(component, view);
        }
      case 779:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MediaPageWidgetLayoutBindingImpl(component, view);
        }
      case 780:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MediaPageWidgetLayoutV2BindingImpl(component, view);
        }
      case 781:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeCircleHeaderGameInfoBindingImpl(component, new View[]{view});
        }
      case 782:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeCommonCirclesLayoutBindingImpl(component, new View[]{view});
        }
      case 783:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeFamilyRankItemBindingImpl(component, new View[]{view});
        }
      case 784:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeFeedCardImageCornerBindingImpl(component, new View[]{view});
        }
      case 785:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeFeedCardImageCornerRepostBindingImpl(component, new View[]{view});
        }
      case 786:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeFeedDetailRankingInfoBindingImpl(component, new View[]{view});
        }
      case 787:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeFeedStaggeredInfoLayoutBindingImpl(component, new View[]{view});
        }
      case 788:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeFeedStaggeredInfoLayoutV2BindingImpl(component, new View[]{view});
        }
      case 789:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeGameCircleHeaderCircleInfoBindingImpl(component, new View[]{view});
        }
      case 790:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeGameCircleHeaderCountdownBindingImpl(component, new View[]{view});
        }
      case 791:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeGroupPageHeaderLayoutBindingImpl(component, new View[]{view});
        }
      case 792:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeIncentiveTaskContainerBindingImpl(component, new View[]{view});
        }
      case 793:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMatchScheduleInfoBindingImpl(component, new View[]{view});
        }
      case 794:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalFamilyRankBindingImpl(component, new View[]{view});
        }
      case 795:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalFansRankBindingImpl(component, new View[]{view});
        }
      case 796:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalGroupRankBindingImpl(component, new View[]{view});
        }
      case 797:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalHogwartsHousesRankBindingImpl(component, new View[]{view});
        }
      case 798:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalHomeSquareMedalBindingImpl(component, new View[]{view});
        }
      case 799:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalRankItemBindingImpl(component, new View[]{view});
        }
      case 800:
        if(!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        } else {
          return new MergeMedalSquareInfoBindingImpl(component, new View[]{view});
        }
      default:
        return null;
      }
    }
  }

}

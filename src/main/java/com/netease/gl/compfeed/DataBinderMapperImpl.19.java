package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.HolderFeedDraftTitleLayout25BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedFilterLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedHomepageTopicLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedInvalidLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedLinkLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedLongTextLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedMediaLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedOrderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedOrderU5MapLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedRepostLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedRichPicCommonLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedScoreCommentListV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedScoreOrderBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedStickyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedTextLayoutOpinionPkBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedTextLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedUnsupportLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedVcomicLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedVoteLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFilterLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFollowedTopicLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderHomeFeedFilterLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderMediaFeedOrderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderMyCommentBindingImpl;
import com.netease.gl.compfeed.databinding.HolderPublicPlazaHotBindingImpl;
import com.netease.gl.compfeed.databinding.HolderRecordViewContentBindingImpl;
import com.netease.gl.compfeed.databinding.HolderRecordViewContentCardBindingImpl;
import com.netease.gl.compfeed.databinding.HolderRecordViewTitleBindingImpl;
import com.netease.gl.compfeed.databinding.HolderRedBookComponentCarouselBindingImpl;
import com.netease.gl.compfeed.databinding.HolderRedBookIncentiveBaseBindingImpl;
import com.netease.gl.compfeed.databinding.HolderRedBookWelfareBaseBindingImpl;
import com.netease.gl.compfeed.databinding.HolderScoreBoardV3RendererBindingImpl;
import com.netease.gl.compfeed.databinding.HolderScoreBoardV4RendererBindingImpl;
import com.netease.gl.compfeed.databinding.HolderScoreBottomMaskBindingImpl;
import com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyBindingImpl;
import com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyCardBindingImpl;
import com.netease.gl.compfeed.databinding.HolderSquareSearchBindingImpl;
import com.netease.gl.compfeed.databinding.HolderStaggeredCcLiveLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderStaggeredCcLiveLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderStaggeredPicTextLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderU5ChallengeRewardBindingImpl;
import com.netease.gl.compfeed.databinding.HolderWelfareAreaBaseBindingImpl;
import com.netease.gl.compfeed.databinding.HomePopFilterLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeRewardBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentCbgEquipBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentGameAchieveBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentLongTextBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 14091, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding)proxy.result;
    }
    switch(internalId) {
      case  351:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedDraftTitleLayout25BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  352:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedFilterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  353:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedHomepageTopicLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  354:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedInvalidLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  355:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedLinkLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  356:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedLongTextLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  357:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedMediaLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  358:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedOrderLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  359:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedOrderU5MapLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  360:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedRepostLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  361:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedRichPicCommonLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  362:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedScoreCommentListV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  363:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedScoreOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  364:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedStickyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  365:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedTextLayoutOpinionPkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  366:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedTextLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  367:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedUnsupportLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  368:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedVcomicLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  369:{
        if (Util.d("").equals(tag)) {
          return new HolderFeedVoteLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  370:{
        if (Util.d("").equals(tag)) {
          return new HolderFilterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  371:{
        if (Util.d("").equals(tag)) {
          return new HolderFollowedTopicLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  372:{
        if (Util.d("").equals(tag)) {
          return new HolderHomeFeedFilterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  373:{
        if (Util.d("").equals(tag)) {
          return new HolderMediaFeedOrderLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  374:{
        if (Util.d("").equals(tag)) {
          return new HolderMyCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  375:{
        if (Util.d("").equals(tag)) {
          return new HolderPublicPlazaHotBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  376:{
        if (Util.d("").equals(tag)) {
          return new HolderRecordViewContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  377:{
        if (Util.d("").equals(tag)) {
          return new HolderRecordViewContentCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  378:{
        if (Util.d("").equals(tag)) {
          return new HolderRecordViewTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  379:{
        if (Util.d("").equals(tag)) {
          return new HolderRedBookComponentCarouselBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  380:{
        if (Util.d("").equals(tag)) {
          return new HolderRedBookIncentiveBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  381:{
        if (Util.d("").equals(tag)) {
          return new HolderRedBookWelfareBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  382:{
        if (Util.d("").equals(tag)) {
          return new HolderScoreBoardV3RendererBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  383:{
        if (Util.d("").equals(tag)) {
          return new HolderScoreBoardV4RendererBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  384:{
        if (Util.d("").equals(tag)) {
          return new HolderScoreBottomMaskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  385:{
        if (Util.d("").equals(tag)) {
          return new HolderScoreSchemeReplyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  386:{
        if (Util.d("").equals(tag)) {
          return new HolderScoreSchemeReplyCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  387:{
        if (Util.d("").equals(tag)) {
          return new HolderSquareSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  388:{
        if (Util.d("").equals(tag)) {
          return new HolderStaggeredCcLiveLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  389:{
        if (Util.d("").equals(tag)) {
          return new HolderStaggeredCcLiveLayoutV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  390:{
        if (Util.d("").equals(tag)) {
          return new HolderStaggeredPicTextLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  391:{
        if (Util.d("").equals(tag)) {
          return new HolderU5ChallengeRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  392:{
        if (Util.d("").equals(tag)) {
          return new HolderWelfareAreaBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  393:{
        if (Util.d("").equals(tag)) {
          return new HomePopFilterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  394:{
        if (Util.d("").equals(tag)) {
          return new IncludeComponentU5ChallengeMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  395:{
        if (Util.d("").equals(tag)) {
          return new IncludeComponentU5ChallengeRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  396:{
        if (Util.d("").equals(tag)) {
          return new IncludeFeedDetailContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  397:{
        if (Util.d("").equals(tag)) {
          return new IncludeFeedDetailContentCbgEquipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  398:{
        if (Util.d("").equals(tag)) {
          return new IncludeFeedDetailContentGameAchieveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  399:{
        if (Util.d("").equals(tag)) {
          return new IncludeFeedDetailContentImgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
      case  400:{
        if (Util.d("").equals(tag)) {
          return new IncludeFeedDetailContentLongTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(Util.d("")+tag);
      }
    }
    return null;
  }

}

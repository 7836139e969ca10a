package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentTextToImagePublishBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVcomicBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVoteBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeGameFeedRepostBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeGameFeedRichTextBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeGlogBottomActionsBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeLinkContentContainerBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeMatchZoneSingleLivePreviewBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutLandscapeBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.IncludeOpinionPkVoteBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeOpinionPkVotedBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeTopicHeadLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeU5MapComponentHintBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeVideoFeedContentPopupBindingImpl;
import com.netease.gl.compfeed.databinding.IncludeViewpagerContentNestScrollingFeedBindingImpl;
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardCashPrizeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardCouponBindingImpl;
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardGamegiftBindingImpl;
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardMaterialBindingImpl;
import com.netease.gl.compfeed.databinding.ItemAdCardTopVideoContentNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemAdCardTopVideosNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemAdGroupsBindingImpl;
import com.netease.gl.compfeed.databinding.ItemAiRecommendBindingImpl;
import com.netease.gl.compfeed.databinding.ItemBindRoleRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemBlockHotActivityBindingImpl;
import com.netease.gl.compfeed.databinding.ItemBlockInformationTextBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCbgPicTextAdBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCcHistoryLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCcHistoryTitleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCcLiveStreamHorizontalChildBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCcLiveStreamHorizontalTabBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCcLiveStreamItemRedbookBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCcStreamTitleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemChildCommentReplyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCircleHarryPotterFamilyViewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCircleMainPageTabBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComicSearchGuessBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComicSearchHotBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCompBnGameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentCarouselContentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentLynxHolderBaseBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentMkeyWidgetBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentPlayEssentialModuleHolderBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component, View view, int internalId, Object tag) {
    // Robust hot-patch dispatch
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component,view,new Integer(internalId),tag}, this, changeQuickRedirect, false, 14092, new Class[]{DataBindingComponent.class,View.class,Integer.TYPE,Object.class}, ViewDataBinding.class);
    if(proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    } else {
      ViewDataBinding localizedLayoutIdLookup = null;
      switch(internalId)  {
        case  401: {
          if(Util.d("").equals(tag)) {
            return new IncludeFeedDetailContentTextToImagePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  402: {
          if(Util.d("").equals(tag)) {
            return new IncludeFeedDetailContentVcomicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  403: {
          if(Util.d("").equals(tag)) {
            return new IncludeFeedDetailContentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  404: {
          if(Util.d("").equals(tag)) {
            return new IncludeFeedDetailContentVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  405: {
          if(Util.d("").equals(tag)) {
            return new IncludeFeedDetailLongTextContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  406: {
          if(Util.d("").equals(tag)) {
            return new IncludeGameFeedRepostBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  407: {
          if(Util.d("").equals(tag)) {
            return new IncludeGameFeedRichTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  408: {
          if(Util.d("").equals(tag)) {
            return new IncludeGlogBottomActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  409: {
          if(Util.d("").equals(tag)) {
            return new IncludeHomePageHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  410: {
          if(Util.d("").equals(tag)) {
            return new IncludeLinkContentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  411: {
          if(Util.d("").equals(tag)) {
            return new IncludeMatchZoneSingleLivePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  412: {
          if(Util.d("").equals(tag)) {
            return new IncludeMediaPageInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  413: {
          if(Util.d("").equals(tag)) {
            return new IncludeMediaPageInfoLayoutLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  414: {
          if(Util.d("").equals(tag)) {
            return new IncludeMediaPageInfoLayoutV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  415: {
          if(Util.d("").equals(tag)) {
            return new IncludeOpinionPkVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  416: {
          if(Util.d("").equals(tag)) {
            return new IncludeOpinionPkVotedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  417: {
          if(Util.d("").equals(tag)) {
            return new IncludeSearchFeedBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  418: {
          if(Util.d("").equals(tag)) {
            return new IncludeSearchFeedLinkContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  419: {
          if(Util.d("").equals(tag)) {
            return new IncludeTopicHeadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  420: {
          if(Util.d("").equals(tag)) {
            return new IncludeU5MapComponentHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  421: {
          if(Util.d("").equals(tag)) {
            return new IncludeVideoFeedContentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  422: {
          if(Util.d("").equals(tag)) {
            return new IncludeViewpagerContentNestScrollingFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  423: {
          if(Util.d("").equals(tag)) {
            return new ItemActTaskWinRewardCashPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  424: {
          if(Util.d("").equals(tag)) {
            return new ItemActTaskWinRewardCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  425: {
          if(Util.d("").equals(tag)) {
            return new ItemActTaskWinRewardGamegiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  426: {
          if(Util.d("").equals(tag)) {
            return new ItemActTaskWinRewardMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  427: {
          if(Util.d("").equals(tag)) {
            return new ItemAdCardTopVideoContentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  428: {
          if(Util.d("").equals(tag)) {
            return new ItemAdCardTopVideosNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  429: {
          if(Util.d("").equals(tag)) {
            return new ItemAdGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  430: {
          if(Util.d("").equals(tag)) {
            return new ItemAiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  431: {
          if(Util.d("").equals(tag)) {
            return new ItemBindRoleRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  432: {
          if(Util.d("").equals(tag)) {
            return new ItemBlockHotActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  433: {
          if(Util.d("").equals(tag)) {
            return new ItemBlockInformationTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  434: {
          if(Util.d("").equals(tag)) {
            return new ItemCbgPicTextAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  435: {
          if(Util.d("").equals(tag)) {
            return new ItemCcHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  436: {
          if(Util.d("").equals(tag)) {
            return new ItemCcHistoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  437: {
          if(Util.d("").equals(tag)) {
            return new ItemCcLiveStreamHorizontalChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  438: {
          if(Util.d("").equals(tag)) {
            return new ItemCcLiveStreamHorizontalTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  439: {
          if(Util.d("").equals(tag)) {
            return new ItemCcLiveStreamItemRedbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  440: {
          if(Util.d("").equals(tag)) {
            return new ItemCcStreamTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  441: {
          if(Util.d("").equals(tag)) {
            return new ItemChildCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  442: {
          if(Util.d("").equals(tag)) {
            return new ItemCircleHarryPotterFamilyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  443: {
          if(Util.d("").equals(tag)) {
            return new ItemCircleMainPageTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  444: {
          if(Util.d("").equals(tag)) {
            return new ItemComicSearchGuessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  445: {
          if(Util.d("").equals(tag)) {
            return new ItemComicSearchHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  446: {
          if(Util.d("").equals(tag)) {
            return new ItemCompBnGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  447: {
          if(Util.d("").equals(tag)) {
            return new ItemComponentCarouselContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  448: {
          if(Util.d("").equals(tag)) {
            return new ItemComponentLynxHolderBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  449: {
          if(Util.d("").equals(tag)) {
            return new ItemComponentMkeyWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
        case  450: {
          if(Util.d("").equals(tag)) {
            return new ItemComponentPlayEssentialModuleHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")
              + tag);
        }
      }
      return localizedLayoutIdLookup;
    }
  }

}

package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemHonorDialogIconLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotBoardCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotCircleGroupAdBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotRecommendCircleGroupBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotRecommendNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotTopicInSearchBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotTopicInSearchChildViewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotTopicViewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHotWordsSearchV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemHtmlActionBindingImpl;
import com.netease.gl.compfeed.databinding.ItemItemSearchFilterNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemL22SetTargetSelectBindingImpl;
import com.netease.gl.compfeed.databinding.ItemLiveFollowedListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemLiveWatchedListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMassBattleCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchLivingRoomAnimBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchRankCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchScheduleCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchScheduleInfoBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchScheduleName2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchScheduleNameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMatchSubjectActionBindingImpl;
import com.netease.gl.compfeed.databinding.ItemMergeRedPacketMilestoneBindingImpl;
import com.netease.gl.compfeed.databinding.ItemNewFourImageHolderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPlayEssentialV2WelfareRewardFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPlazaScoreCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostCreatorBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostFeedPictureItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostFeedVoteOptionBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostFeedVoteViewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostGenerateImageMainBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostGenerateImageThunbailBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostU5MapTipHolderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostedTopicInSearchBindingImpl;
import com.netease.gl.compfeed.databinding.ItemPostedTopicInSearchChildViewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendAvatarBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendGodFriendSearchBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendGroupBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendGroupBlockBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendHotEnterNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendHotTopicSearchBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRecommendUserNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookCarouselContentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareAcquisitionActivationBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareAcquisitionActivationV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareChatroomItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareChatroomItemV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareFeedBlockBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareFeedBlockNormalBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding11(DataBindingComponent component,
      View view, int internalId, Object tag) {
    Integer result = internalId;
    Class<?>[] args = new Class[]{DataBindingComponent.class, View.class, int.class, Object.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component, view, result, tag}, this, changeQuickRedirect, false, 14095, args, ViewDataBinding.class);
    if (patchProxyResult.isSupported) {
      return (ViewDataBinding) patchProxyResult.result;
    }
    switch(internalId) {
        case  551: {
          if (Util.d("").equals(tag)) {
            return new ItemHonorDialogIconLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  552: {
          if (Util.d("").equals(tag)) {
            return new ItemHotBoardCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  553: {
          if (Util.d("").equals(tag)) {
            return new ItemHotCircleGroupAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  554: {
          if (Util.d("").equals(tag)) {
            return new ItemHotRecommendCircleGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  555: {
          if (Util.d("").equals(tag)) {
            return new ItemHotRecommendNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  556: {
          if (Util.d("").equals(tag)) {
            return new ItemHotTopicInSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  557: {
          if (Util.d("").equals(tag)) {
            return new ItemHotTopicInSearchChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  558: {
          if (Util.d("").equals(tag)) {
            return new ItemHotTopicViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  559: {
          if (Util.d("").equals(tag)) {
            return new ItemHotWordsSearchV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  560: {
          if (Util.d("").equals(tag)) {
            return new ItemHtmlActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  561: {
          if (Util.d("").equals(tag)) {
            return new ItemItemSearchFilterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  562: {
          if (Util.d("").equals(tag)) {
            return new ItemL22SetTargetSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  563: {
          if (Util.d("").equals(tag)) {
            return new ItemLiveFollowedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  564: {
          if (Util.d("").equals(tag)) {
            return new ItemLiveWatchedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  565: {
          if (Util.d("").equals(tag)) {
            return new ItemMassBattleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  566: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchLivingRoomAnimBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  567: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchRankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  568: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchScheduleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  569: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchScheduleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  570: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchScheduleNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  571: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchScheduleName2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  572: {
          if (Util.d("").equals(tag)) {
            return new ItemMatchSubjectActionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  573: {
          if (Util.d("").equals(tag)) {
            return new ItemMergeRedPacketMilestoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  574: {
          if (Util.d("").equals(tag)) {
            return new ItemNewFourImageHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  575: {
          if (Util.d("").equals(tag)) {
            return new ItemPaintedEggBarrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  576: {
          if (Util.d("").equals(tag)) {
            return new ItemPlayEssentialV2WelfareRewardFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  577: {
          if (Util.d("").equals(tag)) {
            return new ItemPlazaScoreCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  578: {
          if (Util.d("").equals(tag)) {
            return new ItemPostCreatorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  579: {
          if (Util.d("").equals(tag)) {
            return new ItemPostFeedPictureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  580: {
          if (Util.d("").equals(tag)) {
            return new ItemPostFeedVoteOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  581: {
          if (Util.d("").equals(tag)) {
            return new ItemPostFeedVoteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  582: {
          if (Util.d("").equals(tag)) {
            return new ItemPostGenerateImageMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  583: {
          if (Util.d("").equals(tag)) {
            return new ItemPostGenerateImageThunbailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  584: {
          if (Util.d("").equals(tag)) {
            return new ItemPostU5MapTipHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  585: {
          if (Util.d("").equals(tag)) {
            return new ItemPostedTopicInSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  586: {
          if (Util.d("").equals(tag)) {
            return new ItemPostedTopicInSearchChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  587: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  588: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendGodFriendSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  589: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  590: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendGroupBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  591: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendHotEnterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  592: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendHotTopicSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  593: {
          if (Util.d("").equals(tag)) {
            return new ItemRecommendUserNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  594: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookCarouselContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  595: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookSquareAcquisitionActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  596: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookSquareAcquisitionActivationV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  597: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookSquareChatroomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  598: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookSquareChatroomItemV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  599: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookSquareFeedBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  600: {
          if (Util.d("").equals(tag)) {
            return new ItemRedBookSquareFeedBlockNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
    }
    return null;
  }

}

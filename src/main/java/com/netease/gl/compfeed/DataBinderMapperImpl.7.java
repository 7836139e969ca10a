package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemSearchTop1CardCompositeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchTopicBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchU5MapBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchU5MapHistoryBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchU5MapSubBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchUserBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSkinMatchScheduleInfoBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSleepTaskRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSleepTaskRewardSmallBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSocialUserBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSoloCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareAcquisitionActivationBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareActivityBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareChatroomItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareChatroomTitleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareComponentGangBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareDualMetricsBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareEggPartyMapBlockBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareEggPartyMapNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareFeedBlockBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareFeedBlockNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareGameNewVersionBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareHeaderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareHotBoardCardTextNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareHotBoardCardTextNewV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareMetricsBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareNewGameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePointMallCheckInBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePointMallHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePointMallTaskBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePointMallTaskSubBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangPreJoinBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangPreJoinV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangSubscribeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangSubscribeV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareRoleOtherBindBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareRoleSelectBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareScoreBaordFeedCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareScoreBoardCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareU5ChatroomBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSquareVipCurrencyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemStickyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemStrategyFeedLongTextBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSyncCreatedWorkBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskCenterRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskContinueSignInRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskContinueSignInRewardV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemTaskDrinkCupBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding13(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Hotfix dispatch: a loaded patch may replace this method's result
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 14097, new Class[]{DataBindingComponent.class, View.class, int.class, Object.class}, ViewDataBinding.class);
    if(proxyResult.isSupported){
      return (ViewDataBinding) proxyResult.result;
    } else{
    switch(internalId) {
        case  651: {
          if (Util.d("").equals(tag)) {
            return new ItemSearchTop1CardCompositeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  652: {
          if (Util.d("").equals(tag)) {
            return new ItemSearchTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  653: {
          if (Util.d("").equals(tag)) {
            return new ItemSearchU5MapBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  654: {
          if (Util.d("").equals(tag)) {
            return new ItemSearchU5MapHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  655: {
          if (Util.d("").equals(tag)) {
            return new ItemSearchU5MapSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  656: {
          if (Util.d("").equals(tag)) {
            return new ItemSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  657: {
          if (Util.d("").equals(tag)) {
            return new ItemSkinMatchScheduleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  658: {
          if (Util.d("").equals(tag)) {
            return new ItemSleepTaskRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  659: {
          if (Util.d("").equals(tag)) {
            return new ItemSleepTaskRewardSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  660: {
          if (Util.d("").equals(tag)) {
            return new ItemSocialUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  661: {
          if (Util.d("").equals(tag)) {
            return new ItemSoloCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  662: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareAcquisitionActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  663: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  664: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareChatroomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  665: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareChatroomTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  666: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareComponentGangBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  667: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareDualMetricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  668: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareEggPartyMapBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  669: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareEggPartyMapNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  670: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareFeedBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  671: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareFeedBlockNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  672: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareGameNewVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  673: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  674: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareHotBoardCardTextNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  675: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareHotBoardCardTextNewV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  676: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareMetricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  677: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareNewGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  678: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePointMallCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  679: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePointMallHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  680: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePointMallTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  681: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePointMallTaskSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  682: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePreBuildGangBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  683: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePreBuildGangPreJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  684: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePreBuildGangPreJoinV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  685: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePreBuildGangSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  686: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePreBuildGangSubscribeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  687: {
          if (Util.d("").equals(tag)) {
            return new ItemSquarePreBuildGangV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  688: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareRoleOtherBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  689: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareRoleSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  690: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareScoreBaordFeedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  691: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareScoreBoardCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  692: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareU5ChatroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  693: {
          if (Util.d("").equals(tag)) {
            return new ItemSquareVipCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  694: {
          if (Util.d("").equals(tag)) {
            return new ItemStickyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  695: {
          if (Util.d("").equals(tag)) {
            return new ItemStrategyFeedLongTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  696: {
          if (Util.d("").equals(tag)) {
            return new ItemSyncCreatedWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  697: {
          if (Util.d("").equals(tag)) {
            return new ItemTaskCenterRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  698: {
          if (Util.d("").equals(tag)) {
            return new ItemTaskContinueSignInRewardBindingImpl(component, new android.view.View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  699: {
          if (Util.d("").equals(tag)) {
            return new ItemTaskContinueSignInRewardV2BindingImpl(component, new android.view.View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  700: {
          if (Util.d("").equals(tag)) {
            return new ItemTaskDrinkCupBindingImpl(component, new android.view.View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
    }
    return null;
    }
  }

}

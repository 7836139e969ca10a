package com.netease.gl.compfeed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ViewTaskCenterEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewTaskDrinkEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewTaskFlatbreadEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewTaskSleepEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewTopicPostEntranceBindingImpl;
import com.netease.gl.compfeed.databinding.ViewU5DetailMediaBindingImpl;
import com.netease.gl.compfeed.databinding.ViewU5MapDetailImageBindingImpl;
import com.netease.gl.compfeed.databinding.ViewU5MapDetailVideoBindingImpl;
import com.netease.gl.compfeed.databinding.ViewU5MapDetailVideoCoverBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVideoCbgBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVideoColumnEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVideoGlobalLoadingBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVideoNextBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVideoSocialActionBindingImpl;
import com.netease.gl.compfeed.databinding.ViewVipActEntraceViewBindingImpl;
import com.netease.gl.compfeed.databinding.VoiceChatMsgFriendRoomViewBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaBindRoleBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaFlatbreadLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaHeaderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaMonthBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaVideoBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaVipCurrencyBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaVipMonthBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WelfareAreaWeekBodyLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetAuthenticationChatGroupEntranceLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCircleFeedCpsViewBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCircleHeaderRoleLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCircleServerHeaderRoleLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetComicSearchViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetCommentAchievementHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetFeedPostRedbookModeStatusBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetFeedPostStatusV2LayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetFeedPostTopStatusBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetKolSellerWindowLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetMatchScheduleListLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetMedalOwnInfoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetMedalUserInfoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetPlayerOptionLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetPostFeedInputBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetRedBookCpsViewLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetRedBookSiderbarCpsLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetRedPacketMilestoneBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchFilterBoxLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchScorllHintViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchSquareViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchU5MapFilterBoxLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchU5MapViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchViewGroupBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSearchViewGroupV4BindingImpl;
import com.netease.gl.compfeed.databinding.WidgetSquareHomeLayoutBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Maps a layout id to its generated binding implementation, after the redirect check
   * and a check of the view's tag.
   */
  private final ViewDataBinding internalGetViewDataBinding18(DataBindingComponent component,
      View view, int internalId, Object tag) {
        Integer num = new Integer(internalId);
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] clsArr = {DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, num, tag}, this, changeQuickRedirect, false, 14102, clsArr, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        switch (internalId) {
          case 901: {
            if (Util.d("").equals(tag)) {
              return new ViewTaskCenterEntryBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 902: {
            if (Util.d("").equals(tag)) {
              return new ViewTaskDrinkEntryBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 903: {
            if (Util.d("").equals(tag)) {
              return new ViewTaskFlatbreadEntryBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 904: {
            if (Util.d("").equals(tag)) {
              return new ViewTaskSleepEntryBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 905: {
            if (Util.d("").equals(tag)) {
              return new ViewTopicPostEntranceBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 906: {
            if (Util.d("").equals(tag)) {
              return new ViewU5DetailMediaBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 907: {
            if (Util.d("").equals(tag)) {
              return new ViewU5MapDetailImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 908: {
            if (Util.d("").equals(tag)) {
              return new ViewU5MapDetailVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 909: {
            if (Util.d("").equals(tag)) {
              return new ViewU5MapDetailVideoCoverBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 910: {
            if (Util.d("").equals(tag)) {
              return new ViewVideoCbgBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 911: {
            if (Util.d("").equals(tag)) {
              return new ViewVideoColumnEntryBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 912: {
            if (Util.d("").equals(tag)) {
              return new ViewVideoGlobalLoadingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 913: {
            if (Util.d("").equals(tag)) {
              return new ViewVideoNextBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 914: {
            if (Util.d("").equals(tag)) {
              return new ViewVideoSocialActionBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 915: {
            if (Util.d("").equals(tag)) {
              return new ViewVipActEntraceViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 916: {
            if (Util.d("").equals(tag)) {
              return new VoiceChatMsgFriendRoomViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 917: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaBindRoleBodyLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 918: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaFlatbreadLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 919: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaHeaderLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 920: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaMonthBodyLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 921: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaVideoBodyLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 922: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaVipCurrencyBodyLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 923: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaVipMonthBodyLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 924: {
            if (Util.d("").equals(tag)) {
              return new WelfareAreaWeekBodyLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 925: {
            if (Util.d("").equals(tag)) {
              return new WidgetAuthenticationChatGroupEntranceLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 926: {
            if (Util.d("").equals(tag)) {
              return new WidgetCircleFeedCpsViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 927: {
            if (Util.d("").equals(tag)) {
              return new WidgetCircleHeaderRoleLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 928: {
            if (Util.d("").equals(tag)) {
              return new WidgetCircleServerHeaderRoleLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 929: {
            if (Util.d("").equals(tag)) {
              return new WidgetComicSearchViewGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 930: {
            if (Util.d("").equals(tag)) {
              return new WidgetCommentAchievementHeaderBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 931: {
            if (Util.d("").equals(tag)) {
              return new WidgetFeedPostRedbookModeStatusBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 932: {
            if (Util.d("").equals(tag)) {
              return new WidgetFeedPostStatusV2LayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 933: {
            if (Util.d("").equals(tag)) {
              return new WidgetFeedPostTopStatusBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 934: {
            if (Util.d("").equals(tag)) {
              return new WidgetKolSellerWindowLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 935: {
            if (Util.d("").equals(tag)) {
              return new WidgetMatchScheduleListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 936: {
            if (Util.d("").equals(tag)) {
              return new WidgetMedalOwnInfoLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 937: {
            if (Util.d("").equals(tag)) {
              return new WidgetMedalUserInfoLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 938: {
            if (Util.d("").equals(tag)) {
              return new WidgetPlayerOptionLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 939: {
            if (Util.d("").equals(tag)) {
              return new WidgetPostFeedInputBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 940: {
            if (Util.d("").equals(tag)) {
              return new WidgetRedBookCpsViewLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 941: {
            if (Util.d("").equals(tag)) {
              return new WidgetRedBookSiderbarCpsLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 942: {
            if (Util.d("").equals(tag)) {
              return new WidgetRedPacketMilestoneBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 943: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchFilterBoxLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 944: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchScorllHintViewGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 945: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchSquareViewGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 946: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchU5MapFilterBoxLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 947: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchU5MapViewGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 948: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchViewGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 949: {
            if (Util.d("").equals(tag)) {
              return new WidgetSearchViewGroupV4BindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case 950: {
            if (Util.d("").equals(tag)) {
              return new WidgetSquareHomeLayoutBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          default:
            return null;
        }
  }
}

package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ActivitySearchU5MapBindingImpl;
import com.netease.gl.compfeed.databinding.ActivitySquareManageBindingImpl;
import com.netease.gl.compfeed.databinding.ActivitySyncCreatedWorkLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityTopFeedBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityTopicDetailContainerBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityTopicManagerBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityU5MapCommentHintSettingBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityU5MapDetailContainerBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityU5MapGameNotifySettingBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityU5PartyBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityU5SubCommentBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityUserDetailBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityViewCircleRecordBindingImpl;
import com.netease.gl.compfeed.databinding.ActivityWelfareAreaFloatBindingImpl;
import com.netease.gl.compfeed.databinding.CircleMainItemMedalLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.CommonNotifyViewBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCircleFollowWelcomeBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCircleGameBookingGuideLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCircleGameFriendGreetBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCircleSignInForAiLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCircleSignInV2LayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCircleSignInV3LayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCityPickerBindingImpl;
import com.netease.gl.compfeed.databinding.DialogComicHistoryDeleteConfirmBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCommonSimpleBindingImpl;
import com.netease.gl.compfeed.databinding.DialogContinueSignInTaskBindingImpl;
import com.netease.gl.compfeed.databinding.DialogContinueSignInTaskV2BindingImpl;
import com.netease.gl.compfeed.databinding.DialogCpsDownloadProcessBindingImpl;
import com.netease.gl.compfeed.databinding.DialogCreateMapSheetBindingImpl;
import com.netease.gl.compfeed.databinding.DialogDatePickerBindingImpl;
import com.netease.gl.compfeed.databinding.DialogFeedSettingCommentVisibilitySheetBindingImpl;
import com.netease.gl.compfeed.databinding.DialogFeedSettingInteractSheetBindingImpl;
import com.netease.gl.compfeed.databinding.DialogFeedSettingSheetBindingImpl;
import com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBindingImpl;
import com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBindingImpl;
import com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBindingImpl;
import com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentWelfareBindingImpl;
import com.netease.gl.compfeed.databinding.DialogGlFeedOptionLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogHonorMedalDetailLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.DialogJoinGameGroupBindingImpl;
import com.netease.gl.compfeed.databinding.DialogLandingCommonBindingImpl;
import com.netease.gl.compfeed.databinding.DialogLandingTabBindingImpl;
import com.netease.gl.compfeed.databinding.DialogLandscapeVideoPlaybackSpeedBindingImpl;
import com.netease.gl.compfeed.databinding.DialogLargeGiftRewardApplySuccess4ComponentWelfareBindingImpl;
import com.netease.gl.compfeed.databinding.DialogLocalResyncThirdBindingImpl;
import com.netease.gl.compfeed.databinding.DialogMatchScheduleListBindingImpl;
import com.netease.gl.compfeed.databinding.DialogMatchScheduleTeamListDetailBindingImpl;
import com.netease.gl.compfeed.databinding.DialogMilestoneSlideUpBindingImpl;
import com.netease.gl.compfeed.databinding.DialogOpinionDisciplineTipsBindingImpl;
import com.netease.gl.compfeed.databinding.DialogOpinionVoteTipsBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View
            view, int internalId, Object tag) {
        Integer boxedId = Integer.valueOf(internalId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {DataBindingComponent.class, View.class, Integer.TYPE, Object
                .class};
        // Robust hot-fix hook: an installed patch may supply the result instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, boxedId, tag},
                this, redirect, false, 14085, paramTypes,
                ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        }
        switch (internalId) {
            case 51:
                if (Util.d("").equals(tag)) {
                    return new ActivitySearchU5MapBindingImpl(component, view);
                }
                StringBuilder message1 = new StringBuilder();
                message1.append(Util.d(""));
                message1.append(tag);
                throw new IllegalArgumentException(message1.toString());
            case 52:
                if (Util.d("").equals(tag)) {
                    return new ActivitySquareManageBindingImpl(component, view);
                }
                StringBuilder message2 = new StringBuilder();
                message2.append(Util.d(""));
                message2.append(tag);
                throw new IllegalArgumentException(message2.toString());
            case 53:
                if (Util.d("").equals(tag)) {
                    return new ActivitySyncCreatedWorkLayoutBindingImpl(component, view);
                }
                StringBuilder message3 = new StringBuilder();
                message3.append(Util.d(""));
                message3.append(tag);
                throw new IllegalArgumentException(message3.toString());
            case 54:
                if (Util.d("").equals(tag)) {
                    return new ActivityTopFeedBindingImpl(component, view);
                }
                StringBuilder message4 = new StringBuilder();
                message4.append(Util.d(""));
                message4.append(tag);
                throw new IllegalArgumentException(message4.toString());
            case 55:
                if (Util.d("").equals(tag)) {
                    return new ActivityTopicDetailContainerBindingImpl(component, view);
                }
                StringBuilder message5 = new StringBuilder();
                message5.append(Util.d(""));
                message5.append(tag);
                throw new IllegalArgumentException(message5.toString());
            case 56:
                if (Util.d("").equals(tag)) {
                    return new ActivityTopicManagerBindingImpl(component, view);
                }
                StringBuilder message6 = new StringBuilder();
                message6.append(Util.d(""));
                message6.append(tag);
                throw new IllegalArgumentException(message6.toString());
            case 57:
                if (Util.d("").equals(tag)) {
                    return new ActivityU5MapCommentHintSettingBindingImpl(component, view);
                }
                StringBuilder message7 = new StringBuilder();
                message7.append(Util.d(""));
                message7.append(tag);
                throw new IllegalArgumentException(message7.toString());
            case 58:
                if (Util.d("").equals(tag)) {
                    return new ActivityU5MapDetailContainerBindingImpl(component, view);
                }
                StringBuilder message8 = new StringBuilder();
                message8.append(Util.d(""));
                message8.append(tag);
                throw new IllegalArgumentException(message8.toString());
            case 59:
                if (Util.d("").equals(tag)) {
                    return new ActivityU5MapGameNotifySettingBindingImpl(component, view);
                }
                StringBuilder message9 = new StringBuilder();
                message9.append(Util.d(""));
                message9.append(tag);
                throw new IllegalArgumentException(message9.toString());
            case 60:
                if (Util.d("").equals(tag)) {
                    return new ActivityU5PartyBindingImpl(component, view);
                }
                StringBuilder message10 = new StringBuilder();
                message10.append(Util.d(""));
                message10.append(tag);
                throw new IllegalArgumentException(message10.toString());
            case 61:
                if (Util.d("").equals(tag)) {
                    return new ActivityU5SubCommentBindingImpl(component, view);
                }
                StringBuilder message11 = new StringBuilder();
                message11.append(Util.d(""));
                message11.append(tag);
                throw new IllegalArgumentException(message11.toString());
            case 62:
                if (Util.d("").equals(tag)) {
                    return new ActivityUserDetailBindingImpl(component, view);
                }
                StringBuilder message12 = new StringBuilder();
                message12.append(Util.d(""));
                message12.append(tag);
                throw new IllegalArgumentException(message12.toString());
            case 63:
                if (Util.d("").equals(tag)) {
                    return new ActivityViewCircleRecordBindingImpl(component, view);
                }
                StringBuilder message13 = new StringBuilder();
                message13.append(Util.d(""));
                message13.append(tag);
                throw new IllegalArgumentException(message13.toString());
            case 64:
                if (Util.d("").equals(tag)) {
                    return new ActivityWelfareAreaFloatBindingImpl(component, view);
                }
                StringBuilder message14 = new StringBuilder();
                message14.append(Util.d(""));
                message14.append(tag);
                throw new IllegalArgumentException(message14.toString());
            case 65:
                if (Util.d("").equals(tag)) {
                    return new CircleMainItemMedalLayoutBindingImpl(component, view);
                }
                StringBuilder message15 = new StringBuilder();
                message15.append(Util.d(""));
                message15.append(tag);
                throw new IllegalArgumentException(message15.toString());
            case 66:
                if (Util.d("").equals(tag)) {
                    return new CommonNotifyViewBindingImpl(component, view);
                }
                StringBuilder message16 = new StringBuilder();
                message16.append(Util.d(""));
                message16.append(tag);
                throw new IllegalArgumentException(message16.toString());
            case 67:
                if (Util.d("").equals(tag)) {
                    return new DialogCircleFollowWelcomeBindingImpl(component, view);
                }
                StringBuilder message17 = new StringBuilder();
                message17.append(Util.d(""));
                message17.append(tag);
                throw new IllegalArgumentException(message17.toString());
            case 68:
                if (Util.d("").equals(tag)) {
                    return new DialogCircleGameBookingGuideLayoutBindingImpl(component, view);
                }
                StringBuilder message18 = new StringBuilder();
                message18.append(Util.d(""));
                message18.append(tag);
                throw new IllegalArgumentException(message18.toString());
            case 69:
                if (Util.d("").equals(tag)) {
                    return new DialogCircleGameFriendGreetBindingImpl(component, view);
                }
                StringBuilder message19 = new StringBuilder();
                message19.append(Util.d(""));
                message19.append(tag);
                throw new IllegalArgumentException(message19.toString());
            case 70:
                if (Util.d("").equals(tag)) {
                    return new DialogCircleSignInForAiLayoutBindingImpl(component, view);
                }
                StringBuilder message20 = new StringBuilder();
                message20.append(Util.d(""));
                message20.append(tag);
                throw new IllegalArgumentException(message20.toString());
            case 71:
                if (Util.d("").equals(tag)) {
                    return new DialogCircleSignInV2LayoutBindingImpl(component, view);
                }
                StringBuilder message21 = new StringBuilder();
                message21.append(Util.d(""));
                message21.append(tag);
                throw new IllegalArgumentException(message21.toString());
            case 72:
                if (Util.d("").equals(tag)) {
                    return new DialogCircleSignInV3LayoutBindingImpl(component, view);
                }
                StringBuilder message22 = new StringBuilder();
                message22.append(Util.d(""));
                message22.append(tag);
                throw new IllegalArgumentException(message22.toString());
            case 73:
                if (Util.d("").equals(tag)) {
                    return new DialogCityPickerBindingImpl(component, view);
                }
                StringBuilder message23 = new StringBuilder();
                message23.append(Util.d(""));
                message23.append(tag);
                throw new IllegalArgumentException(message23.toString());
            case 74:
                if (Util.d("").equals(tag)) {
                    return new DialogComicHistoryDeleteConfirmBindingImpl(component, view);
                }
                StringBuilder message24 = new StringBuilder();
                message24.append(Util.d(""));
                message24.append(tag);
                throw new IllegalArgumentException(message24.toString());
            case 75:
                if (Util.d("").equals(tag)) {
                    return new DialogCommonSimpleBindingImpl(component, view);
                }
                StringBuilder message25 = new StringBuilder();
                message25.append(Util.d(""));
                message25.append(tag);
                throw new IllegalArgumentException(message25.toString());
            case 76:
                if (Util.d("").equals(tag)) {
                    return new DialogContinueSignInTaskBindingImpl(component, view);
                }
                StringBuilder message26 = new StringBuilder();
                message26.append(Util.d(""));
                message26.append(tag);
                throw new IllegalArgumentException(message26.toString());
            case 77:
                if (Util.d("").equals(tag)) {
                    return new DialogContinueSignInTaskV2BindingImpl(component, view);
                }
                StringBuilder message27 = new StringBuilder();
                message27.append(Util.d(""));
                message27.append(tag);
                throw new IllegalArgumentException(message27.toString());
            case 78:
                if (Util.d("").equals(tag)) {
                    return new DialogCpsDownloadProcessBindingImpl(component, view);
                }
                StringBuilder message28 = new StringBuilder();
                message28.append(Util.d(""));
                message28.append(tag);
                throw new IllegalArgumentException(message28.toString());
            case 79:
                if (Util.d("").equals(tag)) {
                    return new DialogCreateMapSheetBindingImpl(component, view);
                }
                StringBuilder message29 = new StringBuilder();
                message29.append(Util.d(""));
                message29.append(tag);
                throw new IllegalArgumentException(message29.toString());
            case 80:
                if (Util.d("").equals(tag)) {
                    return new DialogDatePickerBindingImpl(component, view);
                }
                StringBuilder message30 = new StringBuilder();
                message30.append(Util.d(""));
                message30.append(tag);
                throw new IllegalArgumentException(message30.toString());
            case 81:
                if (Util.d("").equals(tag)) {
                    return new DialogFeedSettingCommentVisibilitySheetBindingImpl(component, view);
                }
                StringBuilder message31 = new StringBuilder();
                message31.append(Util.d(""));
                message31.append(tag);
                throw new IllegalArgumentException(message31.toString());
            case 82:
                if (Util.d("").equals(tag)) {
                    return new DialogFeedSettingInteractSheetBindingImpl(component, view);
                }
                StringBuilder message32 = new StringBuilder();
                message32.append(Util.d(""));
                message32.append(tag);
                throw new IllegalArgumentException(message32.toString());
            case 83:
                if (Util.d("").equals(tag)) {
                    return new DialogFeedSettingSheetBindingImpl(component, view);
                }
                StringBuilder message33 = new StringBuilder();
                message33.append(Util.d(""));
                message33.append(tag);
                throw new IllegalArgumentException(message33.toString());
            case 84:
                if (Util.d("").equals(tag)) {
                    return new DialogFeedSettingVisibilitySheetBindingImpl(component, view);
                }
                StringBuilder message34 = new StringBuilder();
                message34.append(Util.d(""));
                message34.append(tag);
                throw new IllegalArgumentException(message34.toString());
            case 85:
                if (Util.d("").equals(tag)) {
                    return new DialogGameTaskActIntroductBindingImpl(component, view);
                }
                StringBuilder message35 = new StringBuilder();
                message35.append(Util.d(""));
                message35.append(tag);
                throw new IllegalArgumentException(message35.toString());
            case 86:
                if (Util.d("").equals(tag)) {
                    return new DialogGiftRewardApplySuccess4ComponentPointMallBindingImpl(component, view);
                }
                StringBuilder message36 = new StringBuilder();
                message36.append(Util.d(""));
                message36.append(tag);
                throw new IllegalArgumentException(message36.toString());
            case 87:
                if (Util.d("").equals(tag)) {
                    return new DialogGiftRewardApplySuccess4ComponentWelfareBindingImpl(component, view);
                }
                StringBuilder message37 = new StringBuilder();
                message37.append(Util.d(""));
                message37.append(tag);
                throw new IllegalArgumentException(message37.toString());
            case 88:
                if (Util.d("").equals(tag)) {
                    return new DialogGlFeedOptionLayoutBindingImpl(component, view);
                }
                StringBuilder message38 = new StringBuilder();
                message38.append(Util.d(""));
                message38.append(tag);
                throw new IllegalArgumentException(message38.toString());
            case 89:
                if (Util.d("").equals(tag)) {
                    return new DialogHonorMedalDetailLayoutBindingImpl(component, view);
                }
                StringBuilder message39 = new StringBuilder();
                message39.append(Util.d(""));
                message39.append(tag);
                throw new IllegalArgumentException(message39.toString());
            case 90:
                if (Util.d("").equals(tag)) {
                    return new DialogJoinGameGroupBindingImpl(component, view);
                }
                StringBuilder message40 = new StringBuilder();
                message40.append(Util.d(""));
                message40.append(tag);
                throw new IllegalArgumentException(message40.toString());
            case 91:
                if (Util.d("").equals(tag)) {
                    return new DialogLandingCommonBindingImpl(component, view);
                }
                StringBuilder message41 = new StringBuilder();
                message41.append(Util.d(""));
                message41.append(tag);
                throw new IllegalArgumentException(message41.toString());
            case 92:
                if (Util.d("").equals(tag)) {
                    return new DialogLandingTabBindingImpl(component, view);
                }
                StringBuilder message42 = new StringBuilder();
                message42.append(Util.d(""));
                message42.append(tag);
                throw new IllegalArgumentException(message42.toString());
            case 93:
                if (Util.d("").equals(tag)) {
                    return new DialogLandscapeVideoPlaybackSpeedBindingImpl(component, view);
                }
                StringBuilder message43 = new StringBuilder();
                message43.append(Util.d(""));
                message43.append(tag);
                throw new IllegalArgumentException(message43.toString());
            case 94:
                if (Util.d("").equals(tag)) {
                    return new DialogLargeGiftRewardApplySuccess4ComponentWelfareBindingImpl(component, view);
                }
                StringBuilder message44 = new StringBuilder();
                message44.append(Util.d(""));
                message44.append(tag);
                throw new IllegalArgumentException(message44.toString());
            case 95:
                if (Util.d("").equals(tag)) {
                    return new DialogLocalResyncThirdBindingImpl(component, view);
                }
                StringBuilder message45 = new StringBuilder();
                message45.append(Util.d(""));
                message45.append(tag);
                throw new IllegalArgumentException(message45.toString());
            case 96:
                if (Util.d("").equals(tag)) {
                    return new DialogMatchScheduleListBindingImpl(component, view);
                }
                StringBuilder message46 = new StringBuilder();
                message46.append(Util.d(""));
                message46.append(tag);
                throw new IllegalArgumentException(message46.toString());
            case 97:
                if (Util.d("").equals(tag)) {
                    return new DialogMatchScheduleTeamListDetailBindingImpl(component, view);
                }
                StringBuilder message47 = new StringBuilder();
                message47.append(Util.d(""));
                message47.append(tag);
                throw new IllegalArgumentException(message47.toString());
            case 98:
                if (Util.d("").equals(tag)) {
                    return new DialogMilestoneSlideUpBindingImpl(component, view);
                }
                StringBuilder message48 = new StringBuilder();
                message48.append(Util.d(""));
                message48.append(tag);
                throw new IllegalArgumentException(message48.toString());
            case 99:
                if (Util.d("").equals(tag)) {
                    return new DialogOpinionDisciplineTipsBindingImpl(component, view);
                }
                StringBuilder message49 = new StringBuilder();
                message49.append(Util.d(""));
                message49.append(tag);
                throw new IllegalArgumentException(message49.toString());
            case 100:
                if (Util.d("").equals(tag)) {
                    return new DialogOpinionVoteTipsBindingImpl(component, view);
                }
                StringBuilder message50 = new StringBuilder();
                message50.append(Util.d(""));
                message50.append(tag);
                throw new IllegalArgumentException(message50.toString());
            default:
                return null;
        }
    }

}

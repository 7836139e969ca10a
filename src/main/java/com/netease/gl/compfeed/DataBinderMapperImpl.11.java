package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsRecommendBindingImpl;
import com.netease.gl.compfeed.databinding.ViewCompAchievementsTipsBindingImpl;
import com.netease.gl.compfeed.databinding.ViewDrawerGameInfoBindingImpl;
import com.netease.gl.compfeed.databinding.ViewDrinkCupListBindingImpl;
import com.netease.gl.compfeed.databinding.ViewDualColumnGameActionBindingImpl;
import com.netease.gl.compfeed.databinding.ViewDualColumnGameActionV2BindingImpl;
import com.netease.gl.compfeed.databinding.ViewDualScoreBoardBgBindingImpl;
import com.netease.gl.compfeed.databinding.ViewFeedDetailU5MapInfoBindingImpl;
import com.netease.gl.compfeed.databinding.ViewGameCircleProgressBindingImpl;
import com.netease.gl.compfeed.databinding.ViewGameInstallAlertBindingImpl;
import com.netease.gl.compfeed.databinding.ViewGameTaskBannerBindingImpl;
import com.netease.gl.compfeed.databinding.ViewHearthstoneFeedLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewImmerseFeedImageTabLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveNewUserGuideTaskBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskBubbleBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskBubbleV2BindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryCirclingBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryCirclingV2BindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryNormalV2BindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryStaticBindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryStaticV2BindingImpl;
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3BindingImpl;
import com.netease.gl.compfeed.databinding.ViewLiveFollowedListBindingImpl;
import com.netease.gl.compfeed.databinding.ViewLuckyBagAlertBindingImpl;
import com.netease.gl.compfeed.databinding.ViewLuckyBagFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ViewMapComponentGuideBindingImpl;
import com.netease.gl.compfeed.databinding.ViewMilestoneTaskEntryBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPlayEssentialV2SigninBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPlayEssentialV2ToolBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPlazaHotScoreCardBgBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostCreatorBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostDeletePictureLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostFeedItemWidgetBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostFeedOptionBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostOpinionLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ViewRecommendReasonBindingImpl;
import com.netease.gl.compfeed.databinding.ViewRedBookRoleSwitchFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ViewRedPackEntranceBindingImpl;
import com.netease.gl.compfeed.databinding.ViewScoreCommentMoreLoadingBindingImpl;
import com.netease.gl.compfeed.databinding.ViewSearchComposeItemBindingImpl;
import com.netease.gl.compfeed.databinding.ViewSearchFilterNewBindingImpl;
import com.netease.gl.compfeed.databinding.ViewSearchGameRecBindingImpl;
import com.netease.gl.compfeed.databinding.ViewSearchStrategyFilterNewBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Creates the binding for layout ids 851 to 900, checking the view's tag first; a hot patch may take over.
    private final ViewDataBinding internalGetViewDataBinding17(DataBindingComponent dataBindingComponent, View view, int i, Object object) {
        Integer num = new Integer(i);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBindingComponent, view, num, object}, this, changeQuickRedirect2, false, 14101, clsArr, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        switch (i) {
            case 851:
                if (Util.d("").equals(object)) {
                    return new ViewCompAchievementsRecommendBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 852:
                if (Util.d("").equals(object)) {
                    return new ViewCompAchievementsTipsBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 853:
                if (Util.d("").equals(object)) {
                    return new ViewDrawerGameInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 854:
                if (Util.d("").equals(object)) {
                    return new ViewDrinkCupListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 855:
                if (Util.d("").equals(object)) {
                    return new ViewDualColumnGameActionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 856:
                if (Util.d("").equals(object)) {
                    return new ViewDualColumnGameActionV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 857:
                if (Util.d("").equals(object)) {
                    return new ViewDualScoreBoardBgBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 858:
                if (Util.d("").equals(object)) {
                    return new ViewFeedDetailU5MapInfoBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 859:
                if (Util.d("").equals(object)) {
                    return new ViewGameCircleProgressBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 860:
                if (Util.d("").equals(object)) {
                    return new ViewGameInstallAlertBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 861:
                if (Util.d("").equals(object)) {
                    return new ViewGameTaskBannerBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 862:
                if (Util.d("").equals(object)) {
                    return new ViewHearthstoneFeedLayoutBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 863:
                if (Util.d("").equals(object)) {
                    return new ViewImmerseFeedImageTabLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 864:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveNewUserGuideTaskBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 865:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskBubbleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 866:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskBubbleV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 867:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 868:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryCirclingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 869:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryCirclingV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 870:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryNormalBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 871:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryNormalV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 872:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryStaticBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 873:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryStaticV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 874:
                if (Util.d("").equals(object)) {
                    return new ViewIncentiveTaskEntryV3BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 875:
                if (Util.d("").equals(object)) {
                    return new ViewLiveFollowedListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 876:
                if (Util.d("").equals(object)) {
                    return new ViewLuckyBagAlertBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 877:
                if (Util.d("").equals(object)) {
                    return new ViewLuckyBagFloatBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 878:
                if (Util.d("").equals(object)) {
                    return new ViewMapComponentGuideBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 879:
                if (Util.d("").equals(object)) {
                    return new ViewMilestoneTaskEntryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 880:
                if (Util.d("").equals(object)) {
                    return new ViewPaintedEggBarrageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 881:
                if (Util.d("").equals(object)) {
                    return new ViewPlayEssentialV2SigninBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 882:
                if (Util.d("").equals(object)) {
                    return new ViewPlayEssentialV2ToolBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 883:
                if (Util.d("").equals(object)) {
                    return new ViewPlazaHotScoreCardBgBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 884:
                if (Util.d("").equals(object)) {
                    return new ViewPostCreatorBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 885:
                if (Util.d("").equals(object)) {
                    return new ViewPostDeletePictureLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 886:
                if (Util.d("").equals(object)) {
                    return new ViewPostFeedItemWidgetBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 887:
                if (Util.d("").equals(object)) {
                    return new ViewPostFeedOptionBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 888:
                if (Util.d("").equals(object)) {
                    return new ViewPostOpinionLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 889:
                if (Util.d("").equals(object)) {
                    return new ViewPostSelectProductLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 890:
                if (Util.d("").equals(object)) {
                    return new ViewPostSelectSquareLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 891:
                if (Util.d("").equals(object)) {
                    return new ViewProductBuyForFeedAdvertisingLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 892:
                if (Util.d("").equals(object)) {
                    return new ViewProductCommentInnerItemLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 893:
                if (Util.d("").equals(object)) {
                    return new ViewRecommendReasonBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 894:
                if (Util.d("").equals(object)) {
                    return new ViewRedBookRoleSwitchFloatBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 895:
                if (Util.d("").equals(object)) {
                    return new ViewRedPackEntranceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 896:
                if (Util.d("").equals(object)) {
                    return new ViewScoreCommentMoreLoadingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 897:
                if (Util.d("").equals(object)) {
                    return new ViewSearchComposeItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 898:
                if (Util.d("").equals(object)) {
                    return new ViewSearchFilterNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 899:
                if (Util.d("").equals(object)) {
                    return new ViewSearchGameRecBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 900:
                if (Util.d("").equals(object)) {
                    return new ViewSearchStrategyFilterNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            default:
                return null;
        }
    }

}

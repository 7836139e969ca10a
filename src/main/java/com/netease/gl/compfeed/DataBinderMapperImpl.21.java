package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemComponentPlayEssentialModuleItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentPlayEssentialModuleItemV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentRedBookBlockHotActivityBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentRedBookBlockHotItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentRedBookBlockHotItemV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentRedBookTextInfoBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentRedBookV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentRoleLynxHolderLoadingBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupJoinedBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupNotifyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupPreJoinBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupSpeakerJoinedBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentTopicContentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentWelfareVideoDurationTaskMultiBindingImpl;
import com.netease.gl.compfeed.databinding.ItemComponentWelfareVideoDurationTaskSingleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCurrencyActivityEntranceBindingImpl;
import com.netease.gl.compfeed.databinding.ItemCurrencyVipEntranceBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDayRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDayRewardPointBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDividerEmptyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualAdTopVideoContentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualAdTopVideoContentV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualColumnWelfareBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualColumnWelfarePrizeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualColumnWelfarePrizeLargeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualGroupRankBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualGroupRankV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualHotRankListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualHotRankListV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualHotRankListV3BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualRecommendCircleGroupBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualRecommendCircleGroupV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualRoleLynxHolderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualScoreBoardCardV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualScoreBoardSingleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualScoreRankListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualScoreRankListV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3BindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyEmptyFavMapBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyEmptyFavMapSheetBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyEmptyMyMapSheetBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyFavMapMoreBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyFavMapSheetMoreBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyMapHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyMapNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyMapNormalV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyMapSheetBindingImpl;
import com.netease.gl.compfeed.databinding.ItemEggPartyTagBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the generated binding for layout indices 451 through 500, checking
     * the view's tag first; returns null for any other index.
     */
    private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(localizedLayoutId), tag}, this, changeQuickRedirect, false, 14093, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        } else {
            int layoutId = localizedLayoutId;
            switch(layoutId) {
                case  451: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentPlayEssentialModuleItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  452: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentPlayEssentialModuleItemV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  453: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentRedBookBlockHotActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  454: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentRedBookBlockHotItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  455: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentRedBookBlockHotItemV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  456: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentRedBookTextInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  457: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentRedBookV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  458: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentRoleLynxHolderLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  459: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentScoreBoardV4BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  460: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentStarGroupJoinedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  461: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentStarGroupNotifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  462: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentStarGroupPreJoinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  463: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentStarGroupRewardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  464: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentStarGroupSpeakerJoinedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  465: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentTopicContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  466: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentWelfareVideoDurationTaskMultiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  467: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemComponentWelfareVideoDurationTaskSingleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  468: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemCurrencyActivityEntranceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  469: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemCurrencyVipEntranceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  470: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDayRewardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  471: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDayRewardPointBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  472: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDividerEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  473: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualAdTopVideoContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  474: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualAdTopVideoContentV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  475: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualColumnWelfareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  476: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualColumnWelfarePrizeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  477: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualColumnWelfarePrizeLargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  478: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualGroupRankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  479: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualGroupRankV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  480: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualHotRankListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  481: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualHotRankListV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  482: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualHotRankListV3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  483: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualRecommendCircleGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  484: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualRecommendCircleGroupV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  485: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualRoleLynxHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  486: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualScoreBoardCardV4BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  487: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualScoreBoardSingleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  488: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualScoreRankListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  489: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualScoreRankListV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  490: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemDualScoreRankListV3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  491: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyEmptyFavMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  492: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyEmptyFavMapSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  493: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyEmptyMyMapSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  494: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyFavMapMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  495: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyFavMapSheetMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  496: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyMapHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  497: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyMapNormalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  498: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyMapNormalV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  499: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyMapSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  500: {
                    if (Util.d("").equals(tag)) {
                        return  new ItemEggPartyTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
            }
            return null;
        }
    }
}

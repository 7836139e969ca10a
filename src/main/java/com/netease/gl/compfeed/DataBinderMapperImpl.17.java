package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.FragmentSquareScoreFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentTabbedFollowInfoBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentTheaterBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentTopVideoFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentTopVideoListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentTopicDetailLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentTopicMediaFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5FindSimilarBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5MapCommentBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5MapDetailBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5MapFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5PlayTogetherBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5SearchBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentU5SearchHintBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentUserMediaLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentUserU5MapBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentVideoRedPacketBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentVideoStreamLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentYouMayLikeBindingImpl;
import com.netease.gl.compfeed.databinding.GameActionViewForRedbookHeaderBindingImpl;
import com.netease.gl.compfeed.databinding.GameActionViewForSidebarBindingImpl;
import com.netease.gl.compfeed.databinding.GameActionViewForTop1CardBindingImpl;
import com.netease.gl.compfeed.databinding.GameDownloadAlertViewBindingImpl;
import com.netease.gl.compfeed.databinding.GameListCycleItemV2CircleBindingImpl;
import com.netease.gl.compfeed.databinding.GameListCycleItemV2RecommendBindingImpl;
import com.netease.gl.compfeed.databinding.HolderActionLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderAdGlogLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderCircleCompnentNoticeBindingImpl;
import com.netease.gl.compfeed.databinding.HolderColumnCardLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentAchievementsBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentActionBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentBnGameBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentCarouselBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentDailyAchievementBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentFlatbreadBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentHotBoardNewBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentHotBoardNewV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentIncentiveBaseBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentPlayEssentialTopHolderBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentPlayEssentialTopHolderV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentPointCardBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentQuadrupleBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentRedBookToolBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentScoreBoardNewBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentScoreBoardWrapperBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentSingleImageBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentStarGroupBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentThemeContentBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentToolBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentTopicSetBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent dataBindingComponent, View view, int internalId, Object object) {
        Integer boxedId = new Integer(internalId);
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        // A hot-fix patch, when installed, takes over this method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataBindingComponent, view, boxedId, object}, this, changeQuickRedirect, false, 14089, paramTypes, ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        }
        // Each layout id accepts only the tag of its own layout.
        switch (internalId) {
            case 251:
                if (Util.d("").equals(object)) {
                    return new FragmentSquareScoreFeedBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 252:
                if (Util.d("").equals(object)) {
                    return new FragmentTabbedFollowInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 253:
                if (Util.d("").equals(object)) {
                    return new FragmentTheaterBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 254:
                if (Util.d("").equals(object)) {
                    return new FragmentTopVideoFeedListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 255:
                if (Util.d("").equals(object)) {
                    return new FragmentTopVideoListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 256:
                if (Util.d("").equals(object)) {
                    return new FragmentTopicDetailLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 257:
                if (Util.d("").equals(object)) {
                    return new FragmentTopicMediaFeedBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 258:
                if (Util.d("").equals(object)) {
                    return new FragmentU5FindSimilarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 259:
                if (Util.d("").equals(object)) {
                    return new FragmentU5MapCommentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 260:
                if (Util.d("").equals(object)) {
                    return new FragmentU5MapDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 261:
                if (Util.d("").equals(object)) {
                    return new FragmentU5MapFeedListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 262:
                if (Util.d("").equals(object)) {
                    return new FragmentU5PlayTogetherBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 263:
                if (Util.d("").equals(object)) {
                    return new FragmentU5SearchBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 264:
                if (Util.d("").equals(object)) {
                    return new FragmentU5SearchHintBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 265:
                if (Util.d("").equals(object)) {
                    return new FragmentUserMediaLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 266:
                if (Util.d("").equals(object)) {
                    return new FragmentUserU5MapBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 267:
                if (Util.d("").equals(object)) {
                    return new FragmentVideoRedPacketBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 268:
                if (Util.d("").equals(object)) {
                    return new FragmentVideoStreamLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 269:
                if (Util.d("").equals(object)) {
                    return new FragmentYouMayLikeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 270:
                if (Util.d("").equals(object)) {
                    return new GameActionViewForRedbookHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 271:
                if (Util.d("").equals(object)) {
                    return new GameActionViewForSidebarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 272:
                if (Util.d("").equals(object)) {
                    return new GameActionViewForTop1CardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 273:
                if (Util.d("").equals(object)) {
                    return new GameDownloadAlertViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 274:
                if (Util.d("").equals(object)) {
                    return new GameListCycleItemV2CircleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 275:
                if (Util.d("").equals(object)) {
                    return new GameListCycleItemV2RecommendBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 276:
                if (Util.d("").equals(object)) {
                    return new HolderActionLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 277:
                if (Util.d("").equals(object)) {
                    return new HolderAdGlogLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 278:
                if (Util.d("").equals(object)) {
                    return new HolderCircleCompnentNoticeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 279:
                if (Util.d("").equals(object)) {
                    return new HolderColumnCardLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 280:
                if (Util.d("").equals(object)) {
                    return new HolderComponentAchievementsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 281:
                if (Util.d("").equals(object)) {
                    return new HolderComponentActionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 282:
                if (Util.d("").equals(object)) {
                    return new HolderComponentBnGameBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 283:
                if (Util.d("").equals(object)) {
                    return new HolderComponentCarouselBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 284:
                if (Util.d("").equals(object)) {
                    return new HolderComponentDailyAchievementBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 285:
                if (Util.d("").equals(object)) {
                    return new HolderComponentFlatbreadBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 286:
                if (Util.d("").equals(object)) {
                    return new HolderComponentHotBoardNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 287:
                if (Util.d("").equals(object)) {
                    return new HolderComponentHotBoardNewV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 288:
                if (Util.d("").equals(object)) {
                    return new HolderComponentIncentiveBaseBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 289:
                if (Util.d("").equals(object)) {
                    return new HolderComponentPlayEssentialTopHolderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 290:
                if (Util.d("").equals(object)) {
                    return new HolderComponentPlayEssentialTopHolderV2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 291:
                if (Util.d("").equals(object)) {
                    return new HolderComponentPointCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 292:
                if (Util.d("").equals(object)) {
                    return new HolderComponentQuadrupleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 293:
                if (Util.d("").equals(object)) {
                    return new HolderComponentRedBookToolBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 294:
                if (Util.d("").equals(object)) {
                    return new HolderComponentScoreBoardNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 295:
                if (Util.d("").equals(object)) {
                    return new HolderComponentScoreBoardWrapperBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 296:
                if (Util.d("").equals(object)) {
                    return new HolderComponentSingleImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 297:
                if (Util.d("").equals(object)) {
                    return new HolderComponentStarGroupBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 298:
                if (Util.d("").equals(object)) {
                    return new HolderComponentThemeContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 299:
                if (Util.d("").equals(object)) {
                    return new HolderComponentToolBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            case 300:
                if (Util.d("").equals(object)) {
                    return new HolderComponentTopicSetBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(Util.d("") + object);
            default:
                return null;
        }
    }

}

/*
 * Maps RecyclerView view-type codes to concrete feed view holders, and sorts existing holders into
 * groups for header handling, background colour and dividers. Each hook factory covers one family:
 * regular feed posts, deletable invalid posts, search results, strategy results, single-column ads
 * and dual-column staggered ads. Each returns null for any code it does not handle, so a null
 * result means that family has no holder for the code. hookStrategyFeedHolder builds on
 * hookSearchFeedHolder, and bgColorIsSameForThemeHolder builds on the private special-holder
 * check. Every method except specialHolderNeedTopDivider first calls PatchProxy.proxy with the
 * shared changeQuickRedirect field, and runs its own body only when that result is not supported.
 */
package com.netease.gl.compfeed.feed.list.sub;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdSquareGroupHolder;
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdTopVideoHolder;
import com.netease.gl.compfeed.circle2025.dual.DualColumnCCLiveHolder;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreBottomMaskHolder;
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedHeaderHolder;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedAchievementHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCbgEquipHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCommonBaseViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedDeletableInvalidHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedInvalidHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLongTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedMediaHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedRepostHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedRich12345Holder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedRich6789Holder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedVComicHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedVoteHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchBaseHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchCbgHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchLinkHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchLongTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchRepostHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchRichHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchVComicHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchVideoHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchVoteHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedStrategyLongTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.GlogEntryViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdBannerHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdCCLiveHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdCCLiveNewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdGameCircleHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdGlogHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdGroupHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdMediaHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdOpinionPkHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdPicTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdRecommendTopicHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdRecommendUserHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdRecommendUserNewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdSquareGroupHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdTopVideosNewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.StaggeredAdPicTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderFilterHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderMediaOrderHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderU5MapHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderStickysHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.HomeFeedHeaderFilterHolder;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemRecommendFeedView;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAIStreamOutputViewHolderProxy;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAskAICardViewHolderV4;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeItem;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeJingLingCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeMultiCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeOperationsCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeSurveyCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchTagItem;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

/**
 * FeedHolderUtils<br/>
 */
public class FeedHolderUtils {

    /**
     * Passed to every PatchProxy.proxy call in this class, together with each method's own index,
     * arguments and declared types. A method returns the proxy's result instead of running its
     * body whenever result.isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean bgColorIsSameForThemeHolder(RecyclerView.ViewHolder holder) {
        // The arguments, parameter classes and Boolean.TYPE return type given here mirror the
        // method signature. A supported result is cast, unboxed and returned without evaluating
        // the instanceof checks below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 42207, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The two base-class checks run first. Only a holder that matches neither reaches the
        // longer special-holder list, which also calls into the cbg SDK.
        return holder instanceof FeedCommonBaseViewHolder
            || holder instanceof FeedSearchBaseHolder
            || specialHolderButBgColorSameAsFeedHolder(holder);
    }

    @Nullable
    public static BaseViewHolder hookAdHolder(GLFragment fragment, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 42203, new Class[]{GLFragment.class, ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        BaseViewHolder holder = null;

        switch (viewType) {
            case 19610:
                FeedViewModel vm = fragment.getSharedViewModel(FeedViewModel.class);
                holder = new FeedAdCCLiveHolder(parent, vm, Util.d(""), fragment);
                break;
            case 19619:
                FeedViewModel vm2 = fragment.getSharedViewModel(FeedViewModel.class);
                holder = new FeedAdCCLiveNewHolder(parent, vm2, fragment);
                break;
            case 19611:
                holder = new FeedAdOpinionPkHolder(parent, fragment);
                break;
            case 19612:
                holder = new FeedAdGameCircleHolder(parent, fragment);
                break;
            case 19613:
                holder = new FeedAdRecommendTopicHolder(parent, fragment);
                break;
            case 19614:
                RecommendViewModel recommendViewModel = fragment.getSharedViewModel(RecommendViewModel.class);
                holder = new FeedAdRecommendUserHolder(fragment, parent, recommendViewModel);
                break;
            // Builds the newer recommend-user holder from the same RecommendViewModel lookup as
            // 19614. Its constructor takes parent before fragment, the reverse of
            // FeedAdRecommendUserHolder.
            case 19801:
                RecommendViewModel recommendViewModelV2 = fragment.getSharedViewModel(RecommendViewModel.class);
                holder = new FeedAdRecommendUserNewHolder(parent, fragment, recommendViewModelV2);
                break;
            case 19615:
                // The group holder gets fragment.getDefaultViewModel() rather than a view model
                // looked up by class.
                holder = new FeedAdGroupHolder(parent, fragment, fragment.getDefaultViewModel());
                break;
            case 19616:
                holder = new FeedAdBannerHolder(parent, fragment);
                break;
            case 19617:
                holder = new FeedAdMediaHolder(parent, fragment);
                break;
            case 19618:
                holder = new FeedAdGlogHolder(parent, fragment);
                break;
            // The last three codes build their holders through static create factories instead of
            // constructors. These three codes and 19619 are also handled by hookStaggeredAdHolder,
            // which builds dual-column classes for them.
            case 19802:
                holder = FeedAdTopVideosNewHolder.create(parent, fragment);
                break;
            case 19804:
                holder = FeedAdSquareGroupHolder.create(parent, fragment);
                break;
            case 19805:
                holder = FeedAdPicTextHolder.create(parent, fragment);
                break;
            // Any other code, such as a plain feed type like 1, leaves holder null.
            default:
                break;
        }

        return holder;
    }

    /**
     * Returns a holder only when viewType is -1, so the viewType handed to
     * FeedDeletableInvalidHolder is always -1. Any other code, such as 3, gives null here, while
     * hookFeedHolder would build a FeedMediaHolder for 3.
     */
    @Nullable
    public static BaseViewHolder hookDeletableInvalidFeedHolder(GLFragment fragment, ViewGroup parent, IFeedAction action, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, parent, action, new Integer(viewType)}, null, changeQuickRedirect, true, 42202, new Class[]{GLFragment.class, ViewGroup.class, IFeedAction.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // The condition is inverted: a code that is not -1 selects null, and only -1 reaches the
        // constructor.
        return viewType != -1
                ? null : new FeedDeletableInvalidHolder(parent, fragment, action, viewType);

    }

    /**
     * Regular feed factory. Each holder receives parent, fragment, action and the requested
     * viewType. Where two codes share a class, as 1 and 9 share FeedTextHolder, the holder gets
     * whichever code was asked for. Code -1 builds the non-deletable FeedInvalidHolder, not the
     * one from hookDeletableInvalidFeedHolder.
     */
    @Nullable
    public static BaseViewHolder hookFeedHolder(GLFragment fragment, ViewGroup parent, IFeedAction action, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, parent, action, new Integer(viewType)}, null, changeQuickRedirect, true, 42199, new Class[]{GLFragment.class, ViewGroup.class, IFeedAction.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        BaseViewHolder holder = null;

        switch (viewType) {
            case -1:
                holder = new FeedInvalidHolder(parent, fragment, action, viewType);
                break;
            case 1:
            case 9:
                holder = new FeedTextHolder(parent, fragment, action, viewType);
                break;
            case 3:
                holder = new FeedMediaHolder(parent, fragment, action, viewType);
                break;
            case 4:
                holder = new FeedRepostHolder(parent, fragment, action, viewType);
                break;
            case 5:
                holder = new FeedAchievementHolder(parent, fragment, action, viewType);
                break;
            case 6:
                holder = new FeedLongTextHolder(parent, fragment, action, viewType);
                break;
            case 7:
                holder = new FeedLinkHolder(parent, fragment, action, viewType);
                break;
            case 8:
                holder = new FeedVComicHolder(parent, fragment, action, viewType);
                break;
            case 10:
                holder = new FeedVoteHolder(parent, fragment, action, viewType);
                break;
            case 11:
                holder = new FeedCbgEquipHolder(parent, fragment, action, viewType);
                break;
            case 21:
                holder = new FeedRich12345Holder(parent, fragment, action, viewType);
                break;
            case 22:
                holder = new FeedRich6789Holder(parent, fragment, action, viewType);
                break;
            // This default has no break and nothing to do. Unlisted codes such as 2, or any ad
            // code like 19610, leave holder null.
            default:
        }

        return holder;
    }

    /**
     * Search-result factory. Unlike hookFeedHolder it takes no IFeedAction and has no case for -1
     * or 5, so those codes return null. Code 3 maps to a video holder here, not a media holder.
     */
    @Nullable
    public static BaseViewHolder hookSearchFeedHolder(GLFragment fragment, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 42200, new Class[]{GLFragment.class, ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        BaseViewHolder holder = null;

        switch (viewType) {
            case 1:
            case 9:
                holder = new FeedSearchTextHolder(parent, fragment, viewType);
                break;
            // Both rich codes share one search holder. The feed factory instead splits them
            // between FeedRich12345Holder and FeedRich6789Holder.
            case 21:
            case 22:
                holder = new FeedSearchRichHolder(parent, fragment, viewType);
                break;
            case 3:
                holder = new FeedSearchVideoHolder(parent, fragment, viewType);
                break;
            case 10:
                holder = new FeedSearchVoteHolder(parent, fragment, viewType);
                break;
            case 4:
                holder = new FeedSearchRepostHolder(parent, fragment, viewType);
                break;
            case 11:
                holder = new FeedSearchCbgHolder(parent, fragment, viewType);
                break;
            case 8:
                holder = new FeedSearchVComicHolder(parent, fragment, viewType);
                break;
            case 7:
                holder = new FeedSearchLinkHolder(parent, fragment, viewType);
                break;
            case 6:
                holder = new FeedSearchLongTextHolder(parent, fragment, viewType);
                break;
            default:
        }

        return holder;
    }

    /**
     * Strategy results reuse the whole search mapping except long text.
     */
    @Nullable
    public static BaseViewHolder hookStrategyFeedHolder(GLFragment fragment, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 42201, new Class[]{GLFragment.class, ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // This check comes before the delegation so that code 6 gets FeedStrategyLongTextHolder.
        // Otherwise hookSearchFeedHolder would return FeedSearchLongTextHolder for it.
        if (viewType == 6) {
            return new FeedStrategyLongTextHolder(parent, fragment, viewType);
        }
        // Every other code follows hookSearchFeedHolder, including its nulls. For example, 3
        // yields FeedSearchVideoHolder and 5 yields null.
        return hookSearchFeedHolder(fragment, parent, viewType);
    }

    /**
     * Dual-column staggered ad factory. circleId is passed only to the live holder for 19619.
     * Codes that hookAdHolder handles but this switch does not, such as 19610 or 19801, return
     * null here.
     */
    @Nullable
    public static BaseViewHolder hookStaggeredAdHolder(GLFragment fragment, ViewGroup parent, String circleId, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, parent, circleId, new Integer(viewType)}, null, changeQuickRedirect, true, 42204, new Class[]{GLFragment.class, ViewGroup.class, String.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        BaseViewHolder holder = null;

        switch (viewType) {
            case 19619:
                holder = new DualColumnCCLiveHolder(parent, fragment, circleId);
                break;
            case 19802:
                holder = new DualColumnAdTopVideoHolder(parent, fragment);
                break;
            case 19804:
                holder = new DualColumnAdSquareGroupHolder(parent, fragment);
                break;
            case 19805:
                holder = new StaggeredAdPicTextHolder(parent, fragment);
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * Identifies header-type holders mostly by class. The game SDK reached through Sdks.Companion
     * decides whether the holder is a cooperative game details content holder. Because ||
     * short-circuits, that SDK call happens only when the first seven instanceof checks fail. The
     * last three checks run only if the SDK returns false.
     */
    public static boolean isHeaderHolder(RecyclerView.ViewHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 42205, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // SearchTagItem also appears in specialHolderButBgColorSameAsFeedHolder. Such a holder
        // therefore counts both as a header and as sharing the feed background.
        return holder instanceof FeedHeaderFilterHolder
                || holder instanceof FeedHeaderMediaOrderHolder
                || holder instanceof FeedHeaderOrderHolder
                || holder instanceof FeedHeaderStickysHolder
                || holder instanceof HomeFeedHeaderFilterHolder
                || holder instanceof SearchTagItem
                || holder instanceof GlogEntryViewHolder
                || Sdks.Companion.getCompfeedGameSdk().isCooperativeGameDetailsContentVH(holder)
                || holder instanceof FeedHeaderOrderU5MapHolder
                || holder instanceof ScoreFeedHeaderHolder
                || holder instanceof ScoreBottomMaskHolder;
    }

    /**
     * 背景色与 feed holder 相同的特殊 holder：广告类、cbg 商品评论、搜索结果类 item
     * @param holder
     * @return
     */
    private static boolean specialHolderButBgColorSameAsFeedHolder(RecyclerView.ViewHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 42206, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // As in isHeaderHolder, the cbg SDK's isProductCommentHolder is reached only after the
        // first nine checks fail. Four classes that hookAdHolder builds appear in no check here:
        // FeedAdRecommendTopicHolder, both recommend-user holders and FeedAdGlogHolder. They count
        // as matching only through a superclass tested here or in bgColorIsSameForThemeHolder.
        return holder instanceof FeedAdCCLiveHolder
                || holder instanceof FeedAdCCLiveNewHolder
                || holder instanceof FeedAdOpinionPkHolder
                || holder instanceof FeedAdGameCircleHolder
                || holder instanceof FeedAdGroupHolder
                || holder instanceof FeedAdBannerHolder
                || holder instanceof FeedAdMediaHolder
                || holder instanceof SearchCompositeItem
                || holder instanceof SearchTagItem
                || Sdks.Companion.getCompfeedCbgSdk().isProductCommentHolder(holder)
                || holder instanceof FeedAdTopVideosNewHolder
                || holder instanceof FeedAdSquareGroupHolder
                || holder instanceof FeedAdPicTextHolder
                || holder instanceof ItemRecommendFeedView.RecommendHolder
                || holder instanceof SearchCompositeMultiCardViewHolder
                || holder instanceof SearchCompositeOperationsCardViewHolder
                || holder instanceof SearchCompositeJingLingCardViewHolder
                || holder instanceof SearchCompositeSurveyCardViewHolder
                || holder instanceof SearchCompositeAskAICardViewHolderV4
                || holder instanceof SearchCompositeAIStreamOutputViewHolderProxy;
    }

    /**
     * Only FeedAdSquareGroupHolder or a subclass of it asks for a top divider.
     * DualColumnAdSquareGroupHolder, built by hookStaggeredAdHolder for the same code 19804, is a
     * different class and matches only if it extends it. This method has no PatchProxy check, so
     * the proxy field has no effect on its answer.
     */
    public static boolean specialHolderNeedTopDivider(RecyclerView.ViewHolder holder) {
        return holder instanceof FeedAdSquareGroupHolder;
    }
}

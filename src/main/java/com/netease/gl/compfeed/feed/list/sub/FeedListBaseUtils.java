/*
 * Answers yes/no questions about which feed-list behaviours apply to a given fragment. Most
 * methods test the fragment's runtime class against fixed sets of fragment classes. A few ask a
 * game or Cbg SDK obtained from Sdks, or ask the fragment itself through an interface. Several
 * methods first hand their arguments to PatchProxy.proxy with the static changeQuickRedirect field
 * and a per-method integer; when the result reports isSupported, that boxed Boolean is returned
 * and the local logic is skipped. The methods keep no state and can be called in any order;
 * shouldHideWebView is built from the single-class checks defined here.
 */
package com.netease.gl.compfeed.feed.list.sub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.fragment.CircleContainerFragment;
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment;
import com.netease.gl.compfeed.circle.fragment.CircleTabFragmentV2;
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3;
import com.netease.gl.compfeed.comic.fragment.tab.ComicWelfareH5Fragment;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreFeedFragment;
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapFeedListFragment;
import com.netease.gl.compfeed.discovery.fragment.FeedExploreFragment;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.compfeed.feed.admin.fragment.AdminChargeFeedFragment;
import com.netease.gl.compfeed.feed.list.adapter.block.BlockStateManager;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleHomePageSubFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameForumFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.SquareGroupFeedStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.column.ColumnFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.DiscoveryH5Fragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.DiscoveryWikiFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.LiveStreamContainerFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.PlazaFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotlightContainerFragment;
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavChildFragment;
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavSearchChildFragment;
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavoriteFragment;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleFragment;
import com.netease.gl.compfeed.feed.list.sub.home.FeedListHomePageFragment;
import com.netease.gl.compfeed.feed.list.sub.like.MineLikeFragment;
import com.netease.gl.compfeed.feed.list.sub.moments.FeedMomentsFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.group.feed.GroupHandpickedFragment;
import com.netease.gl.compfeed.group.feed.GroupLatestCommentFragment;
import com.netease.gl.compfeed.group.feed.GroupLatestPostFragment;
import com.netease.gl.compfeed.group.list.GroupTopListFragment;
import com.netease.gl.compfeed.theater.TheaterFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

public class FeedListBaseUtils {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call below and never assigned in
     * this class, so whatever sets it decides whether any proxied method's own body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only for a FeedListBaseFragment whose parent or grandparent is a GameCircleFragment.
     * Checking two levels means a list nested in one intermediate fragment under
     * GameCircleFragment still counts, but deeper nesting does not. A null fragment gives false
     * because instanceof fails.
     */
    public static boolean isCircleTabFragment(Fragment fragment) {
        // Null is passed where an instance would go, as the method is static; the Class array
        // mirrors the single Fragment parameter and Boolean.TYPE the primitive return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42305, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The null test on the parent guards the grandparent lookup, so a list with no parent
        // returns false rather than throwing.
        if (fragment instanceof FeedListBaseFragment) {
            return (fragment.getParentFragment() instanceof GameCircleFragment) || (fragment.getParentFragment() != null && (fragment.getParentFragment().getParentFragment() instanceof GameCircleFragment));
        }
        return false;
    }

    /**
     * This and the other single-class predicates below do not consult PatchProxy, and several are
     * reused by shouldHideWebView, so changing one also changes that result.
     */
    public static boolean isComicWelfareH5Fragment(Fragment fragment) {
        return fragment instanceof ComicWelfareH5Fragment;
    }

    public static boolean isDiscoveryDualColumFeedFragment(Fragment fragment) {
        return fragment instanceof FeedExploreFragment;
    }

    public static boolean isDiscoveryH5Fragment(Fragment fragment) {
        return fragment instanceof DiscoveryH5Fragment;
    }

    public static boolean isDiscoveryWikiFragment(Fragment fragment) {
        return fragment instanceof DiscoveryWikiFragment;
    }

    /**
     * True when the SDK reports a discovery page, or the fragment is a GameCircleFeedListFragment,
     * FeedFragment, CircleContainerFragment or CircleTabFragment. Unlike isSquareList, it does not
     * test CircleTabFragmentV2, CircleTabFragmentV3, GameForumFeedListFragment or
     * SquareGroupFeedStreamFragment.
     */
    public static boolean isFeedFragmentContainList(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42308, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The SDK query sits first in the OR, so it runs for every fragment the proxy did not
        // answer, even one that would match a later class test.
        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) || (fragment instanceof GameCircleFeedListFragment)) {
            return true;
        }
        if ((fragment instanceof FeedFragment) || (fragment instanceof CircleContainerFragment)) {
            return true;
        }
        return (fragment instanceof CircleTabFragment);
    }

    public static boolean isLiveStreamContainerFragment(Fragment fragment) {
        return fragment instanceof LiveStreamContainerFragment;
    }

    public static boolean isMomentFeedFragment(Fragment fragment) {
        return fragment instanceof FeedMomentsFragment;
    }

    public static boolean isPlazaFragment(Fragment fragment) {
        return fragment instanceof PlazaFragment;
    }

    /**
     * Works in two stages: it first decides whether the fragment is one of the recommend-capable
     * kinds, namely an SDK discovery page, GameCircleHomePageSubFragment, GameCircleWikiFragment
     * or GameCircleFeedListFragment. Only such a fragment can then be asked for its own answer.
     */
    public static boolean isRecommendList(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42309, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isRecommendFragment = Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) || (fragment instanceof GameCircleHomePageSubFragment) || (fragment instanceof GameCircleWikiFragment) || (fragment instanceof GameCircleFeedListFragment);
        // The ternary reads inversely: if isRecommendFragment is false the result is false; if it
        // is true and the fragment does not implement IOrderConfigurableFeedList the result is
        // true; only when both hold does the fragment decide. For example, a
        // GameCircleWikiFragment that implements the interface and reports false yields false.
        return (!isRecommendFragment || !(fragment instanceof IOrderConfigurableFeedList)) ? isRecommendFragment : ((IOrderConfigurableFeedList) fragment).isRecommendList();
    }

    public static boolean isSearchContainFeedList(Fragment fragment) {
        return (fragment instanceof ChildSearchFeedFragment) || (fragment instanceof ChildSearchVideoFragment);
    }

    public static boolean isSpotlightRecommendFragment(Fragment fragment) {
        return fragment instanceof SpotlightContainerFragment;
    }

    /**
     * Checks run in sequence with early returns. Every branch returns true, so the order only
     * affects which tests are evaluated, not the result. The SDK is asked first for every fragment
     * reaching this point.
     */
    public static boolean isSquareList(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42307, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            return true;
        }
        if (fragment instanceof GameCircleFeedListFragment) {
            return true;
        }
        if (fragment instanceof FeedFragment) {
            return true;
        }
        if (fragment instanceof GameForumFeedListFragment) {
            return true;
        }
        if ((fragment instanceof SquareGroupFeedStreamFragment) || (fragment instanceof CircleContainerFragment)) {
            return true;
        }
        return (fragment instanceof CircleTabFragment) || (fragment instanceof CircleTabFragmentV3) || (fragment instanceof CircleTabFragmentV2);
    }

    public static boolean isSupportLiveView(@Nullable Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42306, new Class[]{Fragment.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (fragment == null || !Sdks.serviceCCSdk.isEnable() || (fragment instanceof FeedListHomePageFragment)) ? false : true;
    }

    /**
     * Takes a feed entity rather than a fragment. Repost is allowed only when the entity is
     * non-null, isValidFeed returns true, its type is not 9 and isRepostDisabled returns false.
     * The null check comes first, so the later calls never see null.
     */
    public static boolean isSupportRepost(FeedEntity feedEntity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedEntity}, null, changeQuickRedirect, true, 42317, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (feedEntity == null || !feedEntity.isValidFeed() || feedEntity.getType() == 9 || feedEntity.isRepostDisabled()) ? false : true;
    }

    public static boolean isTheaterFragment(Fragment fragment) {
        return fragment instanceof TheaterFragment;
    }

    /**
     * True for the game circle, game forum and square group feed lists, SDK discovery pages and
     * the moments feed. The three class tests come before the SDK query, so the SDK is consulted
     * only for fragments that are none of those.
     */
    public static boolean shouldFilterSheildFeed(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42316, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (fragment instanceof GameCircleFeedListFragment) || (fragment instanceof GameForumFeedListFragment) || (fragment instanceof SquareGroupFeedStreamFragment) || Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) || (fragment instanceof FeedMomentsFragment);
    }

    /**
     * Any fragment matching one of the eight single-class predicates gives true; for example, a
     * TheaterFragment returns true through isTheaterFragment. The proxy guard sits only here, so
     * redirecting this method does not affect the predicates themselves.
     */
    public static boolean shouldHideWebView(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42318, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isMomentFeedFragment(fragment) || isDiscoveryDualColumFeedFragment(fragment) || isPlazaFragment(fragment) || isDiscoveryWikiFragment(fragment) || isDiscoveryH5Fragment(fragment) || isLiveStreamContainerFragment(fragment) || isTheaterFragment(fragment) || isComicWelfareH5Fragment(fragment);
    }

    /**
     * Ignores its argument and always returns true, as supportItemTips and supportRoleInfoShow
     * also do.
     */
    public static boolean supportAdvertise(Fragment fragment) {
        return true;
    }

    /**
     * True for the four group list kinds: latest comment, latest post, handpicked and top list. It
     * does not consult PatchProxy.
     */
    public static boolean supportGroupOperation(Fragment fragment) {
        return (fragment instanceof GroupLatestCommentFragment) || (fragment instanceof GroupLatestPostFragment) || (fragment instanceof GroupHandpickedFragment) || (fragment instanceof GroupTopListFragment);
    }

    /**
     * Takes a list type code rather than a fragment and compares it with the type field of nine
     * FeedListType constants. Any other code, including one not defined in FeedListType, gives
     * false.
     */
    public static boolean supportHotComment(int i) {
        return i == FeedListType.TIMELINE_TYPE.type || i == FeedListType.HOT_TYPE.type || i == FeedListType.TOPIC_TYPE.type || i == FeedListType.GC_VIDEO.type || i == FeedListType.GC_SQUARE.type || i == FeedListType.GC_LIST.type || i == FeedListType.GAME_DETAIL.type || i == FeedListType.DISCOVERY_VIDEO.type || i == FeedListType.MOMENTS.type;
    }

    public static boolean supportItemTips(Fragment fragment) {
        return true;
    }

    /**
     * Delegates entirely to the game SDK's isGameDetailFeedFragment; no local class test is made.
     */
    public static boolean supportMoreAndFollowHide(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42311, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return Sdks.Companion.getCompfeedGameSdk().isGameDetailFeedFragment(fragment);
    }

    /**
     * A long OR chain of class tests mixed with SDK queries: discovery page and cooperative
     * commission from the game SDK, and isCbgFeedListFragment from the Cbg SDK. Because of
     * short-circuiting, each SDK call is reached only if every earlier test failed, so a
     * GameCircleHomePageSubFragment never triggers any SDK call.
     */
    public static boolean supportMoreClickable(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42310, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (fragment instanceof GameCircleHomePageSubFragment) || (fragment instanceof FeedCommissionFragment) || Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) || (fragment instanceof TopicFeedListFragment) || (fragment instanceof ColumnFeedListFragment) || (fragment instanceof GameForumFeedListFragment) || (fragment instanceof FeedMomentsFragment) || (fragment instanceof GameCircleFeedListFragment) || (fragment instanceof ChildSearchFeedFragment) || (fragment instanceof ChildSearchVideoFragment) || (fragment instanceof FeedListHomePageFragment) || Sdks.Companion.getCompfeedCbgSdk().isCbgFeedListFragment(fragment) || (fragment instanceof GameCircleWikiFragment) || (fragment instanceof AdminChargeFeedFragment) || (fragment instanceof SquareGroupFeedStreamFragment) || Sdks.Companion.getCompfeedGameSdk().isCooperativeCommissionFragment(fragment) || (fragment instanceof SquareScoreFeedFragment);
    }

    /**
     * An AND chain of negated tests that returns true only when the fragment matches none of the
     * listed classes and none of the three SDK checks; the first match stops evaluation and gives
     * false. The list contains every test in supportMoreClickable, so any fragment for which that
     * method is true gets false here. It also excludes the favourite, like, group list and
     * U5MapFeedListFragment pages.
     */
    public static boolean supportMoreHideAfterFollow(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42312, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !(fragment instanceof GameCircleHomePageSubFragment) && !(fragment instanceof FeedCommissionFragment) && !(fragment instanceof FeedMomentsFragment) && !Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) && !(fragment instanceof FeedListHomePageFragment) && !(fragment instanceof AdminChargeFeedFragment) && !(fragment instanceof ColumnFeedListFragment) && !(fragment instanceof TopicFeedListFragment) && !(fragment instanceof ChildSearchFeedFragment) && !(fragment instanceof ChildSearchVideoFragment) && !(fragment instanceof GameForumFeedListFragment) && !(fragment instanceof GameCircleFeedListFragment) && !(fragment instanceof MineFavoriteFragment) && !(fragment instanceof MineFavChildFragment) && !(fragment instanceof MineFavSearchChildFragment) && !Sdks.Companion.getCompfeedCbgSdk().isCbgFeedListFragment(fragment) && !(fragment instanceof GameCircleWikiFragment) && !(fragment instanceof MineLikeFragment) && !(fragment instanceof GroupLatestCommentFragment) && !(fragment instanceof GroupHandpickedFragment) && !(fragment instanceof GroupTopListFragment) && !(fragment instanceof GroupLatestPostFragment) && !(fragment instanceof SquareGroupFeedStreamFragment) && !Sdks.Companion.getCompfeedGameSdk().isCooperativeCommissionFragment(fragment) && !(fragment instanceof U5MapFeedListFragment) && !(fragment instanceof SquareScoreFeedFragment);
    }

    /**
     * True only when the fragment implements BlockStateManager.SupportPackUpBlock and its open()
     * returns true. The instanceof test guards the cast, so other fragments and null give false
     * without calling open().
     */
    public static boolean supportPackUpBlock(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42315, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (fragment instanceof BlockStateManager.SupportPackUpBlock) && ((BlockStateManager.SupportPackUpBlock) fragment).open();
    }

    /**
     * True for the game circle and forum feed lists, SDK discovery pages, the home page list,
     * moments, the square group stream and topic lists. The SDK is queried only after the two game
     * list class tests fail.
     */
    public static boolean supportQuickComment(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42314, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (fragment instanceof GameCircleFeedListFragment) || (fragment instanceof GameForumFeedListFragment) || Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) || (fragment instanceof FeedListHomePageFragment) || (fragment instanceof FeedMomentsFragment) || (fragment instanceof SquareGroupFeedStreamFragment) || (fragment instanceof TopicFeedListFragment);
    }

    public static boolean supportRoleInfoShow(Fragment fragment) {
        return true;
    }

    /**
     * Only a TopicFeedListFragment can qualify, and only if its canManageTopic returns true. The
     * instanceof test precedes the cast, so other types never reach the call.
     */
    public static boolean supportTopicManage(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 42313, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (fragment instanceof TopicFeedListFragment) && ((TopicFeedListFragment) fragment).canManageTopic();
    }

    /**
     * Ignores the fragment and always returns false, so user-info display is never reported as
     * unsupported.
     */
    public static boolean unSupportUserInfoShow(Fragment fragment) {
        return false;
    }
}

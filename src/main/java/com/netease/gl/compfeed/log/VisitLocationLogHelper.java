/*
 * Maps the screen a feed action came from to a visit-location string for logging. Most methods
 * take the current GLFragment and walk an if/else chain of instanceof checks and SDK or router
 * predicates. Each returns the first matching branch's Util.d result, or the initial value when
 * the fragment is null or nothing matches. Two methods instead read activity and fragment type
 * codes from FeedRouter.router, and four button methods also read the static
 * FeedLikeLogHelper.homePageIsSelf flag. All but three methods first offer the call to the Robust
 * patch hook and return a supported patch result unchanged.
 */
package com.netease.gl.compfeed.log;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.medal.UserMediaFragment;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavoriteFragment;
import com.netease.gl.compfeed.feed.list.sub.home.FeedListHomePageFragment;
import com.netease.gl.compfeed.feed.list.sub.like.MineLikeFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment;
import com.netease.gl.compfeed.feed.list.sub.search.SearchTopicFragment;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

/**
 * Holds only static methods and the static patch hook, so there is no per-instance state and
 * callers use it without an instance.
 */
public class VisitLocationLogHelper {
    // Robust hot-patch hook; a supported patch result replaces the method body
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shares its branch order with the comment, like and repost button methods. The discovery-page
     * SDK check runs first, so a discovery fragment that is also one of the listed classes gets
     * the discovery result.
     */
    public static String getFavBtnVisitLocation(GLFragment fragment) {
        // Arguments and their declared types go to the hook with a null receiver because the
        // method is static. Each method passes a different number and its own return type. The
        // call happens before the null check, so a patch also sees null fragments.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63292,
                new Class[]{GLFragment.class}, String.class);
        // When the hook reports support, its result is cast to String and returned, and none of
        // the branching below runs.
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Starting value, returned for a null fragment and for any fragment that no branch below
        // matches.
        String result = Util.d("");
        // Returning here keeps null away from the SDK predicate, which receives the argument
        // directly; the instanceof tests alone would simply be false for null.
        if(fragment == null) return result;

        if(Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)){
            result = Util.d("");
        } else if (fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            // Static flag kept in FeedLikeLogHelper and read at call time, so a home-page
            // fragment's result depends on the value it holds when this runs; it must be set
            // before the log call to pick the intended branch.
            if(FeedLikeLogHelper.homePageIsSelf) {
                result = Util.d("");
            } else {
                result = Util.d("");
            }
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        }
        return result;
    }

    /**
     * Unlike the button methods, the instanceof checks for favourite, like and home-page fragments
     * run before any SDK query, so those fragments never reach the role-bind or discovery
     * predicates. GameCircleFeedListFragment is not listed and gets the initial value.
     */
    public static String getHomePageVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63287,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            result = Util.d("");
        } else if (Sdks.serviceAccountSdk.ui().isRoleBindSuccessFragment(fragment)) {
            result = Util.d("");
        } else if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        } else if(fragment instanceof ChildSearchFeedFragment || fragment instanceof ChildSearchCompositeFragmentV3) {
            result = Util.d("");
        }

        return result;
    }


    /**
     * Same chain as getFavBtnVisitLocation, including the homePageIsSelf split. The four button
     * methods each repeat the chain independently, so an edit to one does not carry over to the
     * others.
     */
    public static String getCommentBtnVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63290,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            if(FeedLikeLogHelper.homePageIsSelf) {
                result = Util.d("");
            } else {
                result = Util.d("");
            }
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        }

        return result;
    }
    /**
     * Like-button chain, identical in order to the other button methods; for example a
     * TopicFeedListFragment fails the five earlier tests and takes the last branch.
     */
    public static String getLikeBtnVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63289,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            if(FeedLikeLogHelper.homePageIsSelf) {
                result = Util.d("");
            } else {
                result = Util.d("");
            }
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        }

        return result;
    }
    /**
     * Repost uses the same branch order as the other button methods. A fragment class added only
     * to this chain would log a location here but the initial value from the other three.
     */
    public static String getRepostBtnVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63291,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            if(FeedLikeLogHelper.homePageIsSelf) {
                result = Util.d("");
            } else {
                result = Util.d("");
            }
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        }

        return result;
    }

    /**
     * Shares its chain with the report and copy share-dialog methods. Unlike the button methods,
     * it has no homePageIsSelf split and groups UserMediaFragment with the home-page fragment. It
     * also covers GameCircleFeedListFragment and tests MineLikeFragment before
     * MineFavoriteFragment.
     */
    public static String getFeedShareDialogFavVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63283,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        } else if(fragment instanceof ChildSearchCompositeFragmentV3 || fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment || fragment instanceof UserMediaFragment) {
            result = Util.d("");
        } else if (fragment instanceof GameCircleFeedListFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        }

        return result;
    }


    /**
     * Same order as the favourite share-dialog method. For example, a GameCircleFeedListFragment
     * fails the discovery, topic, search and home-page checks and stops at the fifth branch.
     */
    public static String getFeedShareDialogReportVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63282,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        } else if(fragment instanceof ChildSearchCompositeFragmentV3 || fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment || fragment instanceof UserMediaFragment) {
            // UserMediaFragment shares the home-page result in all three share-dialog methods but
            // is not recognised by the button methods.
            result = Util.d("");
        } else if (fragment instanceof GameCircleFeedListFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        }

        return result;
    }
    /**
     * Copy action from the share dialog, with the same seven-branch order as the report and
     * favourite share-dialog methods.
     */
    public static String getFeedShareDialogCopyVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63284,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        } else if(fragment instanceof ChildSearchCompositeFragmentV3 || fragment instanceof ChildSearchFeedFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment || fragment instanceof UserMediaFragment) {
            result = Util.d("");
        } else if (fragment instanceof GameCircleFeedListFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        }
        return result;
    }

    /**
     * Home-page fragments get a single result here with no homePageIsSelf split. The search branch
     * is the widest in the class, also accepting ChildSearchVideoFragment.
     */
    public static String getClickMomentPicEventVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63285,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if (fragment == null) return result;

        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineFavoriteFragment) {
            result = Util.d("");
        } else if (fragment instanceof MineLikeFragment) {
            result = Util.d("");
        } else if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        } else if (fragment instanceof ChildSearchFeedFragment || fragment instanceof ChildSearchCompositeFragmentV3
                || fragment instanceof ChildSearchVideoFragment) {
            result = Util.d("");
        }

        return result;
    }

    /**
     * Takes no fragment and picks a branch from the last activity type alone, except for types 0
     * and 20, where the current fragment code also decides. The default branch means result is
     * always assigned; for example activity type 7 with any fragment code ends there.
     */
    public static String getFeedVisitLocation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63293,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result;

        // Both codes are read from FeedRouter.router at call time, so the result reflects
        // navigation state at the moment of logging.
        int lastVisitActivity = FeedRouter.router.activityPathHelperGetLastActivityType();

        // Fetched for every call even though only cases 0 and 20 consult it.
        int lastVisitFragment = FeedRouter.router.activityPathHelperGetCurrentFragment();

        // activity / fragment type codes as reported by the activity path helper
        switch(lastVisitActivity) {
            case 0:
                // With activity type 0, fragment code 0 takes the first result and any other code,
                // say 3, takes the second.
                if(lastVisitFragment == 0) {
                    result = Util.d("");
                } else {
                    result = Util.d("");
                }
                break;
            case 9:
                result = Util.d("");
                break;
            case 11:
                result = Util.d("");
                break;
            case 4:
                result = Util.d("");
                break;
            case 5:
                result = Util.d("");
                break;
            case 6:
                result = Util.d("");
                break;
            case 20:
                // Type 20 compares the fragment code with 20 rather than 0. Fragment code 20 gives
                // the first result, and anything else gives the second.
                if(lastVisitFragment == 20) {
                    result = Util.d("");
                } else {
                    result = Util.d("");
                }
                break;
            case 21:
                result = Util.d("");
                break;
            default:
                result = Util.d("");
                break;
        }
        return result;
    }

    /**
     * Uses only the last activity type. Codes 1, 2, 5 and 11 have their own branches, and any
     * other code, including 0, takes the default.
     */
    public static String getLikeBtnVisitLocationByActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63288,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result;

        int lastVisitActivity = FeedRouter.router.activityPathHelperGetLastActivityType();

        switch(lastVisitActivity) {
            case 1:
                result = Util.d("");
                break;
            case 2:
                result = Util.d("");
                break;
            case 5:
                result = Util.d("");
                break;
            case 11:
                result = Util.d("");
                break;
            default:
                result = Util.d("");
                break;
        }
        return result;
    }

    /**
     * Has no patch hook, so a Robust patch cannot replace it. Only topic and home-page fragments
     * are distinguished, and everything else, null included, keeps the initial value.
     */
    public static String getReportVisitLocationFragment(GLFragment fragment) {
        String result = Util.d("");
        if(fragment == null) return result;

        if (fragment instanceof TopicFeedListFragment) {
            result = Util.d("");
        } else if (fragment instanceof FeedListHomePageFragment) {
            result = Util.d("");
        }

        return result;
    }
    /**
     * Counterpart for activities, also without a patch hook. A null activity or one of any
     * unlisted class returns the initial value.
     */
    public static String getReportVisitLocationActivity(Activity activity) {
        String result = Util.d("");
        if(activity == null) return result;

        if (activity instanceof FeedDetailActivity) {
            result = Util.d("");
        } else if (activity instanceof FeedLongTextActivity) {
            result = Util.d("");
        }

        return result;
    }

    /**
     * Mixes instanceof checks with router and IM SDK predicates, stopping at the first match.
     * FeedFragment is tested before any router query, and each later predicate is consulted only
     * when all earlier ones returned false.
     */
    public static String getSearchVisitLocation(GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 63286,
                new Class[]{GLFragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = Util.d("");
        if(fragment == null) return result;

        if (fragment instanceof FeedFragment) {
            result = Util.d("");
        } else if (FeedRouter.router.isGroupChatListNewFragment(fragment)) {
            result = Util.d("");
        } else if (FeedRouter.router.isAitContactSelectListFragment(fragment)) {
            result = Util.d("");
        } else if (FeedRouter.router.isATListFragment(fragment)) {
            result = Util.d("");
        } else if (fragment instanceof SearchTopicFragment) {
            result = Util.d("");
        } else if (FeedRouter.router.isBaseSelectListFragment(fragment)) {
            // Placed after the group-chat, contact-select and AT list checks, so this branch only
            // sees fragments all three rejected.
            result = Util.d("");
        } else if (Sdks.serviceIMSdk.isHomeFragment(fragment)) {
            result = Util.d("");
        } else if (FeedRouter.router.isChatSelectSearchFragment(fragment)) {
            result = Util.d("");
        }


        return result;
    }

    /**
     * Returns the Util.d result directly for any activity, null included, and does not go through
     * the patch hook.
     */
    public static String getSearchVisitLocationActivity(Activity activity) {
        return Util.d("");
    }
}

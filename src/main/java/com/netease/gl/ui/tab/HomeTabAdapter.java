/*
 * Keeps a row of home tab buttons and a ViewPager of tab pages in step, using a GLTabManager for
 * the buttons and this FragmentPagerAdapter for the pages. The ordered id list mHomeTabIdList sets
 * which pages exist. restoreTabs (and setHomeTabIds) replaces that list and re-inits the manager,
 * whose onSetupTab hook rebuilds the buttons in setupTabs and reuses items whose id is kept. When
 * a tab changes, the manager's onTabChanged hook runs onHomeTabSelected, which restyles the bar,
 * moves the pager, posts bus events and logs the click; pager swipes go back to the manager
 * through mPageChangeListener. setPrimaryItem records the shown page in mGLFragment, which most
 * tab-specific checks read.
 */
package com.netease.gl.ui.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.netease.gl.R;
import com.netease.gl.app.AppServiceLocator;
import com.netease.gl.business.home.fragment.MessageHomeContainerFragment;
import com.netease.gl.compfeed.comic.fragment.ComicFragment;
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment;
import com.netease.gl.compfeed.event.tab.TabCheckoutEvent;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogger;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.compfeed.feed.list.FeedListCoordinator;
import com.netease.gl.compfeed.feed.log.loggers.FeedLogger2;
import com.netease.gl.coreim.socket.GodLikeChatHelper;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.handler.MessageRouteHandler;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.GLSecondaryPaneHostBinding;
import com.netease.gl.service.base.base.ui.GLTabManager;
import com.netease.gl.service.base.base.ui.IGLSecondaryPaneHost;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.NavigationBarHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo;
import com.netease.gl.ui.componentview.BubbleManager;
import com.netease.gl.ui.fragment.HomeFragment;
import com.netease.gl.ui.viewmodel.HomeSharedViewModel;

import channelevent.ChannelTabEvent;
import checkoutevent.ChannelLoggingEvent;
import comicevent.ComicVisibilityEvent;
import exposure.ExposureParams;
import exposure.LogTracker;
import com.netease.gl.compfeed.game.sdk.LostUserReachCardVBean;
import app.download.MineTabEvent;
import squareevent.SquareTabShownEvent;
import squareevent.TabIndexEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import circleevent.DiscoveryTabEvent;
import circleevent.FeedTabEvent;
import tabevent.HomeTabSwitchEvent;

import kotlin.Unit;

/**
 * Each page fragment is keyed by a stable per-id item id, so pages survive reordering of the id
 * list.
 */
public class HomeTabAdapter extends FragmentPagerAdapter {
	private static final String TAG = "HomeTabAdapter";
	public static final boolean LOST_USER_REACH_ENABLED = true;

	/**
	 * Bundle key under which saveState stores the current tab id and restoreTabs reads it back.
	 */
	private static final String KEY_HOME_TAB_ID = "adapter_home_tab_id";

	/**
	 * Holds the tab items and the current index; its size is what getCount reports and what every
	 * index lookup is bounded by.
	 */
	final GLTabManager<HomeTabViewHolder> mTabManager;
	/**
	 * Ordered tab ids; getItem, getItemId and getItemPosition read this list, while button lookups
	 * go through mTabManager.
	 */
	private final List<String> mHomeTabIdList = new ArrayList<>();

	/**
	 * Next id to hand out in getItemId; ids only grow and are never reused.
	 */
	private long nextItemId = 0;
	/**
	 * First id seen gets the next number and keeps it, e.g. [square, game] gives 0 and 1, and
	 * after a reorder to [game, square] game still returns 1, so its fragment is found again.
	 */
	private final Map<String, Long> mHomeTabIdItemIdMap = new HashMap<>();
	/** 是否忽略 onTabChanged */
	private boolean isIgnoreOnTabChanged;
	/**
	 * Time of the last tap on the already selected channel tab; 0 means no pending first tap.
	 */
	private long lastClickMsgTabTime = 0;

	/**
	 * Forced dark flag set by enableDarkMode and disableDarkMode; one of three inputs to
	 * shouldUseDarkStyle.
	 */
	private boolean isDarkMode;
	private final HomeTabContainer mTabLayout;
	/**
	 * Only takes effect while the square tab is current, see isCommunityGradientActive.
	 */
	private boolean communityV2Gradient;
	/**
	 * Boxed so null means nothing was captured. The click listener sets it before the tab becomes
	 * active, because the game tab's onActive hides the lost-user card; logTabClick then reports
	 * what the user saw, and clears it.
	 */
	private Boolean gameClickLostUserReachBeforeActive;
	/**
	 * Channel red-dot style captured at click time, before onActive clears the channel badge;
	 * cleared after logging or when the change is ignored.
	 */
	private String channelClickRedDotStyleBeforeActive;

	/**
	 * Forwards pager page changes to the tab manager so the selected button follows swipes.
	 */
	private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Only selection matters; scroll progress is not used.
			mTabManager.onPageSelected(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * The page currently shown, set in setPrimaryItem and cleared in release; null before the
	 * first page is set.
	 */
	private GLFragment mGLFragment;
	private HomeFragment mHomeFragment;
	private ViewPager mViewPager;

	/**
	 * Kept so a mine button built later in onInitButton can bind the icon too.
	 */
	@Nullable
	private LifecycleOwner mMineTabIconLifecycleOwner;
	/**
	 * Null when no icon is set; an empty url is stored as null.
	 */
	@Nullable
	private String mMineTabIconUrl;
	private HomeTabChangedListener mOnHomeTabChangedListener;

	/**
	 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach RESUMED. The anonymous
	 * manager routes setup to setupTabs and tab changes to onHomeTabSelected.
	 */
	public HomeTabAdapter(HomeFragment fragment, FragmentManager fm, HomeTabContainer tabLayout) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		mTabLayout = tabLayout;
		mTabManager = new GLTabManager<HomeTabViewHolder>("home") {
			@Override
			public void onSetupTab(List allTabs) {
				setupTabs(fragment, tabLayout, allTabs);
			}

			@Override
			public void onTabChanged(GLTabManager.WWTab tab, int index, int previousIndex, boolean scroll, boolean fromUser) {
				// The base handling runs first, then the adapter's reaction.
				super.onTabChanged(tab, index, previousIndex, scroll, fromUser);
				onHomeTabSelected(tab, index, previousIndex, scroll, fromUser);
			}
		};
		mHomeFragment = fragment;
	}

	/**
	 * 当前为广场 tab 且主页面为 FeedFragment 时，返回其中的 ComicTabFragment。
	 */
	@Nullable
	private ComicTabFragment findSquareComicTab() {
		HomeNavTab currTab = getCurrentHomeTab();
		if (currTab != null && TextUtils.equals(currTab.id, "square")
				&& mGLFragment instanceof com.netease.gl.compfeed.feed.FeedFragment) {
			com.netease.gl.compfeed.feed.FeedFragment feedFragment =
					(com.netease.gl.compfeed.feed.FeedFragment) mGLFragment;
			return feedFragment.getComicTabFragment();
		}
		return null;
	}

	/**
	 * 当前为 discovery tab，或广场页中含有 ComicTabFragment。
	 */
	private boolean isDiscoveryTabActive() {
		HomeNavTab currTab = getCurrentHomeTab();
		boolean discoveryTab = currTab != null
				&& TextUtils.equals(currTab.id, "discovery");
		return discoveryTab || findSquareComicTab() != null;
	}

	/**
	 * Wraps a Runnable as a Unit-returning call for tryHandleTabStrategy's completion callback.
	 */
	private static Unit runWithUnitResult(Runnable callback) {
		callback.run();
		return Unit.INSTANCE;
	}

	/**
	 * Used as the completion callback of loadStaticImage; only the game tab releases the shared
	 * animation mutex.
	 */
	private static void handleGameTabId(String tabId) {
		if (TextUtils.equals(tabId, "game")) {
			TabAnimationMutex.INSTANCE.unlock();
		}
	}

	/**
	 * Runs on every tab change, including a tap on the already selected tab (index ==
	 * previousIndex), and on changes during restoreTabs that are flagged to be ignored.
	 */
	private void onHomeTabSelected(GLTabManager.WWTab tab, int index, int previousIndex, boolean scroll, boolean fromUser) {
		// Styling and the offscreen limit are applied even for ignored changes; only what follows
		// is skipped.
		applyDarkModeStyle();

		updateSquareTabIcon(AppServiceLocator.squareSdk().squareCache().getLastGameSquareId());

		// An offscreen limit equal to the tab count keeps every page alive, so switching tabs does
		// not rebuild fragments; finishUpdate hides the pages that are not current.
		if (mViewPager != null && mViewPager.getOffscreenPageLimit() != mTabManager.getSize()) {
			mViewPager.setOffscreenPageLimit(mTabManager.getSize());
		}
		// Set only while restoreTabs re-inits with the current tab kept, so a rebuild does not
		// post events or log a click. Captured click states are dropped so they cannot leak into a
		// later log.
		if (isIgnoreOnTabChanged) {
			channelClickRedDotStyleBeforeActive = null;
			gameClickLostUserReachBeforeActive = null;
			return;
		}

		HomeTabItem holder = (HomeTabItem) tab;
		// Leaving for any tab other than discovery posts that the comic view is hidden.
		if (!TextUtils.equals(holder.homeTab.id, "discovery")) {
			EventBusHelper.post(new ComicVisibilityEvent(false));
		}

		// A reselect triggers a refresh specific to the tab. For channel, two taps within 300 ms
		// post ChannelTabEvent: a tap at 1000 stores 1000, a tap at 1200 (gap 200) posts and
		// resets to 0, and a tap at 1600 (gap 400) only stores. With the stored 0, the gap is
		// always large, so the first tap only stores.
		if (index == previousIndex) {
			switch (holder.homeTab.id) {
				case "square":
					if (mGLFragment instanceof FeedFragment) {
						FeedFragment feed = (FeedFragment) mGLFragment;
						feed.dispatchPageChangeEvent(false);
					}
					break;
				case "discovery":
					if (mGLFragment instanceof com.netease.gl.compfeed.feed.list.sub.FeedWebHost) {
						((com.netease.gl.compfeed.feed.list.sub.FeedWebHost) mGLFragment).onRefreshHost();
					}
					break;
				case "channel":
					if (AppServiceLocator.channelService().isHomeFragment(mGLFragment)) {
						if (System.currentTimeMillis() - lastClickMsgTabTime <= 300) {
							lastClickMsgTabTime = 0;
							EventBusHelper.post(new ChannelTabEvent());
						} else {
							lastClickMsgTabTime = System.currentTimeMillis();
						}
					}
					break;
				case "game":
					if (AppServiceLocator.gameService().isGameFragment(mGLFragment)) {
						AppServiceLocator.gameService().refreshGameFragment(mGLFragment);
					}
					break;
			}
		} else {
			// Any real switch posts TabIndexEvent(0).
			EventBusHelper.post(new TabIndexEvent(0));
		}

		// The helper is told the new id before the pager moves; false switches without the slide
		// animation.
		if (mViewPager != null) {
			com.netease.gl.compfeed.home.helper.HomeTabHelper.INSTANCE.setCurrentHomeTab(holder.homeTab.id);
			mViewPager.setCurrentItem(index, false);
		}
		// Only on a real switch: square posts FeedTabEvent and every other tab posts
		// DiscoveryTabEvent; HomeTabSwitchEvent carries true only for discovery.
		if (index != previousIndex) {
			if (TextUtils.equals(holder.homeTab.id, "square")) {
				EventBusHelper.post(new FeedTabEvent(fromUser));
			} else {
				EventBusHelper.post(new DiscoveryTabEvent(fromUser));
			}
			boolean homeTabEnabled = TextUtils.equals(holder.homeTab.id, "discovery");
			EventBusHelper.post(new HomeTabSwitchEvent(homeTabEnabled, fromUser));
		}

		// Checkout logging per tab. Channel posts ChannelLoggingEvent (true when logging
		// continues, else false) only on a real switch, plus TabCheckoutEvent(false). Unlisted ids
		// post TabCheckoutEvent(false); square, discovery and mine post no TabCheckoutEvent.
		switch (holder.homeTab.id) {
			case "square":
				if (HomePageCheckoutEvent.needContinueLogging("square")) {
					HomePageCheckoutEvent.setInitiativeAction("square");
				}
				break;
			case "channel":
				if (HomePageCheckoutEvent.needContinueLogging("channel")) {
					HomePageCheckoutEvent.setInitiativeAction("channel");
					if (previousIndex != index) {
						EventBusHelper.post(new ChannelLoggingEvent(true));
					}
				} else {
					if (previousIndex != index) {
						EventBusHelper.post(new ChannelLoggingEvent(false));
					}
				}
				EventBusHelper.post(new TabCheckoutEvent(false));
				break;
			case "discovery":
			case "mine":
				break;
			default:
				EventBusHelper.post(new TabCheckoutEvent(false));
				break;
		}

		FeedListCoordinator.setHeaderVisible(false);

		if (mGLFragment != null) {
			mGLFragment.onTabSelected();
		}

		// Only a user pick marks the tab's bubble as seen and clears its timeout dot.
		if (fromUser) {
			String tabId = holder.homeTab.id;
			BubbleManager.markTabSeen(tabId);
			setTabHighlight(tabId, false);
		}
		logTabClick(holder, index, fromUser);

		// Called only on a real switch; previousIndex can be out of range, for example -1, and
		// then getHomeTabAt passes null as the previous tab.
		if (index != previousIndex && mOnHomeTabChangedListener != null) {
			mOnHomeTabChangedListener.onHomeTabChanged(getHomeTabAt(index), getHomeTabAt(previousIndex), fromUser);
		}
	}

	/**
	 * Logs with a 1-based position, e.g. tab index 0 logs "1". clickType is always empty here.
	 */
	private void logTabClick(HomeTabItem holder, int tabIndex, boolean fromUser) {
		String tabId = holder.homeTab.id;
		String index = String.valueOf(tabIndex + 1);
		String clickType = "";
		HomeTabViewHolder button = holder.getButton();
		boolean hasBadge = button != null && button.hasIndicator();
		CharSequence tabName = button != null ? button.getTitleText() : "";
		switch (tabId) {
			case "square":
				FeedLogger2.logSquareClick(clickType, index, tabName);
				break;
			// When the displayed strategy belongs to "tab2", its id is logged with newStrategy
			// "1". Otherwise a visible badge logs the current strategy's id, or "" when none, also
			// with "1". With neither, it logs "" and "0".
			case "discovery": {
				String popup = "";
				String newStrategy = "0";
				TabStrategyInfo strategy = TabStrategyDisplayHelper.peekCurrentDisplayedStrategy();
				if (strategy != null && "tab2".equals(strategy.getTabKey())) {
					popup = TabStrategyDisplayHelper.generateStrategyId(strategy);
					newStrategy = "1";
				} else if (hasBadge) {
					TabStrategyInfo current = TabStrategyDisplayHelper.peekCurrentDisplayedStrategy();
					popup = current != null ? TabStrategyDisplayHelper.generateStrategyId(current) : "";
					newStrategy = "1";
				}
				FeedLogger2.logDiscoveryClick(clickType, index, tabName, hasBadge ? "1" : "0", newStrategy, popup);
				break;
			}
			case "channel": {
				// The captured style is used only for user picks; otherwise the style is read now.
				String redDotStyle = fromUser && channelClickRedDotStyleBeforeActive != null
						? channelClickRedDotStyleBeforeActive
						: getChannelRedDotStyle(button);
				channelClickRedDotStyleBeforeActive = null;
				FeedLogger2.logChannelClick(clickType, index, tabName, redDotStyle);
				break;
			}
			case "game": {
				boolean isDiskCache = button != null && button.isImageOnlyVisible();
				boolean lostUserReach = fromUser && gameClickLostUserReachBeforeActive != null
						? gameClickLostUserReachBeforeActive : (button != null && button.isLostUserReachShowing());
				gameClickLostUserReachBeforeActive = null;
				// Priority lost-user reach "3", then static image "2", then badge "1", else "0";
				// e.g. an image showing plus a badge gives "2".
				String status = lostUserReach ? "3" : (isDiskCache ? "2" : (hasBadge ? "1" : "0"));
				FeedLogger2.logGameClick(clickType, index, tabName, status);
				break;
			}
			case "mine":
				String bubbleText = mHomeFragment != null && mHomeFragment.mineTabBubbleText != null
						? mHomeFragment.mineTabBubbleText
						: "";
				FeedLogger2.logMineClick(clickType, index, tabName, false, null, bubbleText);
				break;
		}
	}

	/**
	 * Prefers the home fragment's style; without it, falls back to "1" or "0" from the button's
	 * indicator.
	 */
	private String getChannelRedDotStyle(HomeTabViewHolder button) {
		return mHomeFragment != null ? mHomeFragment.getChannelTabRedDotStyle()
				: (button != null && button.hasIndicator() ? "1" : "0");
	}

	/**
	 * Rebuilds the tab items to match mHomeTabIdList. Old items are indexed by id, items whose id
	 * is dropped have their strategy and static image cleared, and the layout and list are
	 * emptied. Items are then re-added in list order, reusing an old item or building a new one
	 * for each id.
	 */
	private void setupTabs(HomeFragment fragment, ViewGroup tabLayout, List allTabs) {
		Map<String, HomeTabItem> prevTabs = new HashMap<>();
		for (Object obj : allTabs) {
			if (!(obj instanceof HomeTabItem)) {
				continue;
			}
			HomeTabItem item = (HomeTabItem) obj;
			// Old buttons are refreshed while they are still valid; after this point reused items
			// hide their button until re-added.
			item.refreshButton();
			prevTabs.put(item.homeTab.id, item);
		}

		// Bubbles are reset to the new id list before the old items are cleaned up.
		BubbleManager.resetTabs(mHomeTabIdList);

		// 清理不再使用的
		for (HomeTabItem item : prevTabs.values()) {
			if (!mHomeTabIdList.contains(item.homeTab.id)) {
				TabStrategyDisplayHelper.clearStrategy(this, item.homeTab.id);
				HomeTabViewHolder holder = item.getButton();
				boolean clearImage = holder != null && holder.clearStaticImage();
				// A game image that was cleared frees the animation mutex it was holding.
				if (clearImage && TextUtils.equals(item.homeTab.id, "game")) {
					TabAnimationMutex.INSTANCE.unlock();
				}
			}
		}
		// The button views are re-added by onInitButton at their new index.
		tabLayout.removeAllViews();
		allTabs.clear();
		for (String tabId : mHomeTabIdList) {
			HomeTabItem item;
			if (prevTabs.containsKey(tabId)) {
				item = prevTabs.get(tabId);
				// While this flag is set, getButton returns null, so a refresh before onInitButton
				// runs does nothing to the detached view.
				item.isReAddButton = true;
			} else {
				switch (tabId) {
					case "channel":
						// Channel item: activation clears the channel badge, sets the chatting
						// scene, starts the message page's check task and routes with fixed
						// params; deactivation reverses the scene and stops the task.
						item = new HomeTabItem(tabLayout, HomeTabHelper.getTabStyleConfig(tabId)) {
							@Override
							public void onActive(int index, boolean fromUser) {
								super.onActive(index, fromUser);
								fragment.getSharedViewModel(HomeSharedViewModel.class).clearChannelBadge();

								GodLikeChatHelper.getInstance().setChattingAccount("SCENE_CHATTING_LIST", null);
								if (mGLFragment instanceof MessageHomeContainerFragment) {
									((MessageHomeContainerFragment) mGLFragment).startCheckInitTask();
								}

								MessageRouteHandler router = new MessageRouteHandler();
								GlRouterParams routerParams = new GlRouterParams(133, "123");
								routerParams.setExtStr("1");
								router.route(fragment.getActivity(), routerParams);
							}

							@Override
							public void onInactive() {
								super.onInactive();
								GodLikeChatHelper.getInstance().setChattingAccount("SCENE_CHAT_LEAVED", null);
								if (mGLFragment instanceof MessageHomeContainerFragment) {
									((MessageHomeContainerFragment) mGLFragment).stopCheckInitTask();
								}
							}
						};
						break;
					case "square":
						// Square item: posts SquareTabShownEvent on activation and resets its
						// button to default on deactivation.
						item = new HomeTabItem(tabLayout, HomeTabHelper.getTabStyleConfig(tabId)) {
							@Override
							public void onActive(int index, boolean fromUser) {
								super.onActive(index, fromUser);
								EventBusHelper.post(new SquareTabShownEvent());
							}

							@Override
							public void onInactive() {
								super.onInactive();
								HomeTabViewHolder holder = getButton();
								if (holder != null) {
									holder.resetToDefault();
								}
							}
						};
						break;
					case "game":
						// Game item: activation hides the lost-user card and consumes its red dot,
						// which is why the click listener captures that state first.
						item = new HomeTabItem(tabLayout, HomeTabHelper.getTabStyleConfig(tabId)) {
							@Override
							public void onActive(int index, boolean fromUser) {
								super.onActive(index, fromUser);
								HomeTabViewHolder button = getButton();
								if (button != null) {
									button.hideLostUserReachCard();
								}
								AppServiceLocator.compfeedGameSdk.getLostUserReachHelper().consumeRedDot();
							}
						};
						break;
					case "mine":
						// Mine item: activation clears the tips preference and posts MineTabEvent.
						item = new HomeTabItem(tabLayout, HomeTabHelper.getTabStyleConfig(tabId)) {
							@Override
							public void onActive(int index, boolean fromUser) {
								super.onActive(index, fromUser);
								GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), "key_myself_tab_tips", false);
								EventBusHelper.post(new MineTabEvent());
							}
						};
						break;
					default:
						// Any other id needs a style config; an id without one gets no item and no
						// button.
						HomeNavTab config = HomeTabHelper.getTabStyleConfig(tabId);
						if (config != null) {
							item = new HomeTabItem(tabLayout, config);
						} else {
							item = null;
						}
						break;
				}
			}
			if (item != null) {
				allTabs.add(item);
			}
		}

		// Reports the number of items actually built, which can be fewer than the id count.
		onTabCountChanged(allTabs.size());
	}

	/**
	 * After each pager transaction, every non-decor page view except the current fragment's is set
	 * to GONE. With all pages kept offscreen, this leaves one page visible. The secondary pane is
	 * refreshed only when some visibility actually changed.
	 */
	@Override
	public void finishUpdate(@NonNull ViewGroup container) {
		super.finishUpdate(container);

		// Before a page is set there is no current view to compare with, so visibility is left
		// alone.
		if (mGLFragment == null) {
			return;
		}

		boolean refresh = false;

		for (int i = 0; i < container.getChildCount(); ++i) {
			View child = container.getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof ViewPager.LayoutParams && !((ViewPager.LayoutParams) lp).isDecor) {
				int visibility = isViewFromObject(child, mGLFragment) ? View.VISIBLE : View.GONE;
				if (child.getVisibility() != visibility) {
					child.setVisibility(visibility);
					refresh = true;
				}
			}
		}

		if (refresh) {
			if (mHomeFragment != null) {
				IGLSecondaryPaneHost secondaryPaneHost = mHomeFragment.getSecondaryPaneHost();
				if (secondaryPaneHost instanceof GLSecondaryPaneHostBinding) {
					((GLSecondaryPaneHostBinding) secondaryPaneHost).refresh();
				}
			}
		}
	}

	/**
	 * Hook for subclasses, empty here; called with the built item count after each setup.
	 */
	protected void onTabCountChanged(int tabCount) {

	}

	public GLFragment getGLFragment() {
		return mGLFragment;
	}

	/**
	 * Null when the manager's index is out of range, for example before any tab exists.
	 */
	public HomeNavTab getCurrentHomeTab() {
		return getHomeTabAt(mTabManager.getIndex());
	}

	/**
	 * Out-of-range indexes, including -1, give null instead of failing.
	 */
	public HomeNavTab getHomeTabAt(int tabIndex) {
		if (tabIndex < 0 || tabIndex >= mTabManager.getSize()) {
			return null;
		}
		HomeTabItem item = (HomeTabItem) mTabManager.getTab(tabIndex);
		return item != null ? item.homeTab : null;
	}

	public HomeNavTab findHomeTabById(String tabId) {
		for (int i = 0; i < mTabManager.getSize(); ++i) {
			HomeNavTab out = getHomeTabAt(i);
			if (out != null && TextUtils.equals(tabId, out.id)) {
				return out;
			}
		}
		return null;
	}

	/**
	 * Package-private lookup by id; items that are null or have no tab config are skipped, and
	 * null is returned when none match.
	 */
	HomeTabItem findTabItemById(String tabId) {
		for (int i = 0; i < mTabManager.getSize(); ++i) {
			GLTabManager.WWTab<HomeTabViewHolder> wwTab = mTabManager.getTab(i);
			if (wwTab == null) {
				continue;
			}
			HomeTabItem item = (HomeTabItem) wwTab;
			HomeNavTab out = item.homeTab;
			if (out == null) {
				continue;
			}
			if (TextUtils.equals(out.id, tabId)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Index into the manager's tabs, or -1 when the id is absent; the callers below check for -1.
	 */
	public int indexOfHomeTab(String tabId) {
		for (int i = 0; i < mTabManager.getSize(); ++i) {
			GLTabManager.WWTab<HomeTabViewHolder> wwTab = mTabManager.getTab(i);
			if (wwTab == null) {
				continue;
			}
			HomeNavTab tab = ((HomeTabItem) wwTab).homeTab;
			if (tab == null) {
				continue;
			}
			if (TextUtils.equals(tabId, tab.id)) {
				return i;
			}
		}
		return -1;
	}

	public View findTabButtonView(String tabId) {
		for (int i = 0; i < mTabManager.getSize(); ++i) {
			GLTabManager.WWTab<HomeTabViewHolder> wwTab = mTabManager.getTab(i);
			if (!(wwTab instanceof HomeTabItem)) {
				continue;
			}
			HomeNavTab tab = ((HomeTabItem) wwTab).homeTab;
			if (tab == null) {
				continue;
			}
			if (TextUtils.equals(tabId, tab.id)) {
				return wwTab.getButton().itemView;
			}
		}
		return null;
	}

	/**
	 * Called by FragmentPagerAdapter only when no fragment is stored under this position's
	 * getItemId, so a kept id reuses its fragment.
	 */
	@Override
	public GLFragment getItem(int position) {
		return HomeTabHelper.createTabFragment(mHomeTabIdList.get(position));
	}

	/**
	 * Null for out-of-range indexes.
	 */
	public String getHomeTabIdAt(int index) {
		if (index >= 0 && index < mHomeTabIdList.size()) {
			return mHomeTabIdList.get(index);
		}
		return null;
	}

	public void refreshGameTabButton() {
		HomeTabItem find = findTabItemById("game");
		if (find == null) {
			return;
		}
		HomeTabViewHolder holder = find.getButton();
		if (holder != null) {
			holder.hideLostUserReachCard();
		}
	}

	/**
	 * False when the tab is absent or its button is not attached.
	 */
	public boolean isTabRedDotVisible(String tabId) {
		int index = indexOfHomeTab(tabId);
		if (index == -1) {
			return false;
		}
		GLTabManager.WWTab<HomeTabViewHolder> tab = mTabManager.getTab(index);

		HomeTabViewHolder holder = tab.getButton();
		return holder != null && holder.hasIndicator();
	}

	public boolean isTabDisplayEnabled(String tabId) {
		return TabStrategyDisplayHelper.isTabButtonVisible(this, tabId);
	}

	/**
	 * The id is stored instead of the index, so restoreTabs can find the tab even if the order has
	 * changed.
	 */
	public void saveState(Bundle outState) {
		HomeNavTab homeTab = getCurrentHomeTab();
		outState.putString(KEY_HOME_TAB_ID, homeTab != null ? homeTab.id : null);
	}

	/**
	 * The animation mutex is freed only for the game tab, when an image was cleared and no
	 * strategy still uses the button.
	 */
	public void resetTabButton(String tabId) {
		HomeTabItem find = findTabItemById(tabId);
		if (find == null) {
			return;
		}
		HomeTabViewHolder button = find.getButton();
		if (button != null) {
			boolean clearImage = button.clearStaticImage();
			boolean needUnlock = clearImage && TextUtils.equals(tabId, "game")
					&& !button.hasStrategy();
			if (needUnlock) {
				TabAnimationMutex.INSTANCE.unlock();
			}
			button.resetToDefault();
		}
	}

	/**
	 * No effect when the tab is absent or its button is not attached.
	 */
	public void setTabHighlight(String tabId, boolean highlight) {
		int index = indexOfHomeTab(tabId);
		if (index != -1) {
			HomeTabViewHolder holder = mTabManager.getTab(index).getButton();
			if (holder != null) {
				holder.setBubbleTimeoutDot(highlight);
			}
		}
	}

	public void setCommunityV2Gradient(boolean enabled) {
		communityV2Gradient = enabled;
	}

	/**
	 * The gradient applies only while the square tab is current.
	 */
	private boolean isCommunityGradientActive() {
		HomeNavTab currTab = getCurrentHomeTab();
		return communityV2Gradient && currTab != null
				&& TextUtils.equals(currTab.id, "square");
	}

	public void setMineTabIconLifecycleOwner(LifecycleOwner lifecycleOwner) {
		this.mMineTabIconLifecycleOwner = lifecycleOwner;
	}

	public void setOnHomeTabChangedListener(HomeTabChangedListener listener) {
		this.mOnHomeTabChangedListener = listener;
	}

	/**
	 * Bit 1 of flags marks a flagged tab; a selected flagged tab uses state 2, a selected plain
	 * tab state 1, and an unselected tab state 0 (see onActive and onInactive). For the current
	 * tab, setting the flag moves state 1 to 2 and clearing it moves 2 to 1. For example, flags 0
	 * with hasFlag true gives flags 1 and state 2 if current.
	 */
	public void updateHomeTabFlag(String tabId, boolean hasFlag) {
		HomeTabItem holder = findTabItemById(tabId);
		if (holder == null) {
			return;
		}
		if (hasFlag && (holder.homeTab.flags & 1) == 0) {
			HomeNavTab tab = holder.homeTab;
			tab.flags |= 1;
			if (getCurrentHomeTab() == holder.homeTab && holder.homeTab.getState() != 2) {
				holder.homeTab.setState(2);
				holder.refreshButton();
			}
		} else if (!hasFlag && (holder.homeTab.flags & 1) > 0) {
			HomeNavTab tab = holder.homeTab;
			tab.flags &= ~1;
			if (getCurrentHomeTab() == holder.homeTab && holder.homeTab.getState() == 2) {
				holder.homeTab.setState(1);
				holder.refreshButton();
			}
		}

		// The square button is asked to refresh whether or not its flag changed.
		if (TextUtils.equals(tabId, "square") && mTabManager != null) {
			HomeTabItem tabHolder = findTabItemById("square");
			HomeTabViewHolder holer = tabHolder.getButton();
			if (holer != null) {
				holer.refreshSquareIfSelected();
			}
		}
	}

	public boolean isMessageHomeVisible() {
		return mGLFragment instanceof MessageHomeContainerFragment
				&& ((MessageHomeContainerFragment) mGLFragment).isFragmentVisible();
	}

	/**
	 * No effect when there is no game tab or its button is not attached.
	 */
	public void updateGameTabInfo(LostUserReachCardVBean info) {
		HomeTabItem find = findTabItemById("game");
		if (find == null) {
			return;
		}
		HomeTabViewHolder button = find.getButton();
		if (button != null) {
			button.showLostUserReachCard(info);
		}
	}

	public void setTabHintDot(String tabId, boolean show) {
		int i = indexOfHomeTab(tabId);
		if (i != -1) {
			mTabManager.getTab(i).getButton().updateBusinessRedDot(show);
		}
	}

	public void setTabAnimating(String tabId, boolean isAnimating) {
		int i = indexOfHomeTab(tabId);
		if (i != -1) {
			mTabManager.getTab(i).getButton().setBusinessRedDot(isAnimating);
		}
	}

	/**
	 * A null callback stays null; otherwise it is adapted to the Unit-returning form the helper
	 * takes.
	 */
	public boolean tryHandleTabStrategy(@NonNull TabStrategyInfo strategy, @Nullable Runnable whenCompleted) {
		return TabStrategyDisplayHelper.showStrategy(this, strategy, whenCompleted != null ? () -> runWithUnitResult(whenCompleted) : null);
	}

	/**
	 * Only states the tab already has params for are updated, each copied with the overwrite flag;
	 * the button is refreshed once after all copies. A null or empty map does nothing.
	 */
	public void updateTabImages(String tabId, Map<Integer, HomeTabStateParam> images, boolean overwrite) {
		if (images != null && !images.isEmpty()) {
			HomeTabItem item = findTabItemById(tabId);
			if (item == null) {
				return;
			}
			for (Map.Entry<Integer, HomeTabStateParam> entry : images.entrySet()) {
				int state = entry.getKey();
				HomeTabStateParam image = item.homeTab.getStateParam(state);
				if (image != null) {
					image.copy(entry.getValue(), overwrite);
				}
			}
			item.refreshButton();
		}
	}

	@Override
	public int getCount() {
		return mTabManager.getSize();
	}

	/**
	 * See mHomeTabIdItemIdMap: the first call for an id assigns it the next number.
	 */
	@Override
	public long getItemId(int position) {
		String tabId = mHomeTabIdList.get(position);
		if (mHomeTabIdItemIdMap.containsKey(tabId)) {
			return mHomeTabIdItemIdMap.get(tabId);
		}
		mHomeTabIdItemIdMap.put(tabId, nextItemId);
		return nextItemId++;
	}

	/**
	 * An id no longer in the list gives POSITION_NONE, so the pager drops that fragment; a kept id
	 * returns its new index, so moved pages follow.
	 */
	@Override
	public int getItemPosition(Object object) {
		String tabId = HomeTabHelper.getHomeTabId((GLFragment) object);
		int index = mHomeTabIdList.indexOf(tabId);
		return index == -1 ? POSITION_NONE : index;
	}

	/**
	 * Title from the tab's current state params; null when the tab or params are missing.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		HomeNavTab homeTab = getHomeTabAt(position);
		if (homeTab != null) {
			HomeTabStateParam tabImage = homeTab.getCurrentStateParam();
			if (tabImage != null) {
				return tabImage.titleString;
			}
		}
		return null;
	}

	/**
	 * An empty url is stored as null, so the mine button binds with no icon.
	 */
	public void setMineTabIconUrl(String iconUrl) {
		this.mMineTabIconUrl = TextUtils.isEmpty(iconUrl) ? null : iconUrl;
		refreshMineTabIcon();
	}

	/** 刷新"我的"Tab 上的图标。 */
	private void refreshMineTabIcon() {
		HomeTabItem mineHolder = findTabItemById("mine");
		HomeTabViewHolder mineTab = mineHolder == null ? null : mineHolder.getButton();
		if (mineTab != null) {
			mineTab.bindMineVipIcon(mMineTabIconLifecycleOwner, mMineTabIconUrl);
		}
	}

	/**
	 * Loads the square icon from the cache entry for key, or null when the entry is missing. A
	 * selected square tab (state not 0) is also refreshed.
	 */
	public void updateSquareTabIcon(String key) {
		HomeTabItem find = findTabItemById("square");
		if (find == null) {
			return;
		}
		HomeTabViewHolder button = find.getButton();
		if (button != null) {
			AppConfigEntity configEntity = AppServiceLocator.squareSdk().squareCache().getSquareFromCache(key);
			String icon = configEntity != null ? configEntity.icon : null;
			button.loadSquareIcon(icon);
			if (find.homeTab.getState() != 0) {
				button.refreshSquareIfSelected();
			}
		}
	}

	/**
	 * Only an unselected tab (state 0) takes the image, and an empty url is ignored; a finished
	 * load frees the animation mutex for game.
	 */
	public void setTabImage(String url, String tabId) {
		HomeTabItem find = findTabItemById(tabId);
		if (find == null || TextUtils.isEmpty(url)) {
			return;
		}
		if (find.homeTab.getState() != 0) {
			return;
		}
		HomeTabViewHolder button = find.getButton();
		if (button != null) {
			button.loadStaticImage(url, null, () -> handleGameTabId(tabId));
		}
	}

	public void setTabBadgeCount(String tabId, int badgeType, boolean checkReddot) {
		int i = indexOfHomeTab(tabId);
		if (i != -1) {
			mTabManager.getTab(i).getButton().setIndicatorCount(badgeType, checkReddot);
		}
	}

	public void enableDarkMode() {
		isDarkMode = true;
		applyDarkModeStyle();
	}

	/**
	 * The blend factor is 1 on discovery or in theme dark mode; otherwise it is the background
	 * alpha over 255. For example alpha 128 gives about 0.5, so titles sit halfway between the
	 * light and dark colours. The current tab gets the selected blend and all others the normal
	 * blend.
	 */
	public void updateTabColors(int textColor, int textColorDark, int backgroundColor) {
		float percent;
		if (isDiscoveryTabActive() || AppServiceLocator.getThemeManager().darkModeHelper().isDarkMode(mTabLayout.getContext())) {
			percent = 1.0f;
		} else {
			percent = Color.alpha(backgroundColor) / 255.f;
		}
		HomeNavTab currTab = getCurrentHomeTab();
		mTabLayout.applyStyle(percent, isDiscoveryTabActive(),
				currTab != null && TextUtils.equals(currTab.id, "game"),
				currTab != null && TextUtils.equals(currTab.id, "mine"),
				isComicTabHighlighted(), isCommunityGradientActive());

		int selectedColor = ColorUtils.blendARGB(mTabLayout.getResources().getColor(R.color.home_tab_capsule_text_selected),
				mTabLayout.getResources().getColor(R.color.home_tab_capsule_text_dark_selected), percent);

		int normalColor = ColorUtils.blendARGB(mTabLayout.getResources().getColor(R.color.home_tab_capsule_text),
				mTabLayout.getResources().getColor(R.color.home_tab_capsule_text_dark), percent);

		if (mTabManager != null) {
			int index = mTabManager.getIndex();
			for (int i = 0; i < mTabManager.getSize(); ++i) {
				GLTabManager.WWTab<HomeTabViewHolder> tab = mTabManager.getTab(i);
				if (tab != null && tab.getButton() != null) {
					int titleColor = i == index ? selectedColor : normalColor;
					tab.getButton().applyTitleColor(titleColor);
				}
			}
		}
	}

	public void disableDarkMode() {
		isDarkMode = false;
		applyDarkModeStyle();
	}

	/**
	 * On discovery with a ComicFragment page, that page decides. Otherwise it falls back to
	 * whether the square page's comic tab has dark style on.
	 */
	private boolean isComicTabHighlighted() {
		if (isDiscoveryTabActive()) {
			if (mGLFragment instanceof ComicFragment) {
				return ((ComicFragment) mGLFragment).isTabHighlighted();
			}
		}
		// 广场页中的 ComicTabFragment
		ComicTabFragment squareComicTab = findSquareComicTab();
		return squareComicTab != null && squareComicTab.isDarkStyleEnabled();
	}

	/**
	 * Dark when on discovery, when forced by enableDarkMode, or when the theme reports dark mode.
	 */
	private boolean shouldUseDarkStyle() {
		return isDiscoveryTabActive() || isDarkMode
				|| AppServiceLocator.getThemeManager().darkModeHelper().isDarkMode(mTabLayout.getContext());
	}

	/**
	 * Unlike updateTabColors, the factor here is either 0 or 1. Every button is rebound afterwards
	 * so its title colour follows the same dark decision.
	 */
	public void applyDarkModeStyle() {
		HomeNavTab currTab = getCurrentHomeTab();
		NavigationBarHelper.setNavigationBarDarkMode(mHomeFragment.getActivity(), shouldUseDarkStyle());
		mTabLayout.applyStyle(shouldUseDarkStyle() ? 1.0f : 0.0f, isDiscoveryTabActive(),
				currTab != null && TextUtils.equals(currTab.id, "game"),
				currTab != null && TextUtils.equals(currTab.id, "mine"),
				isComicTabHighlighted(), isCommunityGradientActive());

		if (mTabManager != null) {
			for (int i = 0; i < mTabManager.getSize(); ++i) {
				GLTabManager.WWTab<HomeTabViewHolder> tab = mTabManager.getTab(i);
				if (tab instanceof HomeTabItem) {
					HomeTabItem holder = (HomeTabItem) tab;
					holder.bindButtonState();
				}
			}
		}
	}

	/**
	 * When the shown page changes from a FeedWebHost to a page that is not one, the old host is
	 * told it is gone. The new page is recorded before the base class handles it.
	 */
	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		if (mGLFragment instanceof com.netease.gl.compfeed.feed.list.sub.FeedWebHost
				&& !(object instanceof com.netease.gl.compfeed.feed.list.sub.FeedWebHost)) {
			((com.netease.gl.compfeed.feed.list.sub.FeedWebHost) mGLFragment).onHostDestroy();
		}
		mGLFragment = (GLFragment) object;
		super.setPrimaryItem(container, position, object);
	}

	/**
	 * The listener is taken off the previous pager so only one pager drives the tab manager.
	 */
	public void setViewPager(ViewPager viewPager) {
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(mPageChangeListener);
		}
		viewPager.addOnPageChangeListener(mPageChangeListener);
		mViewPager = viewPager;
	}

	/** Stops following the pager and lets go of the current page (the view is destroyed). */
	public void release() {
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(mPageChangeListener);
			mViewPager = null;
		}
		mGLFragment = null;
	}

	/** The message tab shows one of its own pages, which takes the back key. */
	public boolean isIMSinglePage() {
		return mGLFragment instanceof MessageHomeContainerFragment
				&& ((MessageHomeContainerFragment) mGLFragment).shouldInterceptBackPress();
	}

	public void showTabBar() {
		mTabLayout.setBlurAlpha(1f);
	}

	public void hideTabBar() {
		mTabLayout.setBlurAlpha(0f);
	}

	/** Turns to the named tab; null or an unknown id keeps the current one. */
	public void setCheckoutTab(@Nullable String tabId) {
		// An empty id counts as unknown; nothing happens before setViewPager either.
		int index = TextUtils.isEmpty(tabId) ? -1 : indexOfHomeTab(tabId);
		if (index != -1 && mViewPager != null) {
			mViewPager.setCurrentItem(index, false);
		}
	}

	/** Gives the tab another title and title colour (a colour resource) in every state. */
	public void applyTabStyle(String tabId, String title, int titleColorRes) {
		// The same title and colour resource are used for every state, with overwrite false passed
		// on to updateTabImages.
		Map<Integer, HomeTabStateParam> params = new HashMap<>();
		for (int state = 0; state < HomeNavTab.HOME_TAB_STATE_SIZE; ++state) {
			params.put(state, new HomeTabStateParam(title, titleColorRes, titleColorRes, 0f));
		}
		updateTabImages(tabId, params, false);
	}

	/** Shows the given icon on the square tab. */
	public void setTabIcon(String iconUrl) {
		HomeTabItem find = findTabItemById("square");
		HomeTabViewHolder button = find == null ? null : find.getButton();
		if (button != null && !TextUtils.isEmpty(iconUrl)) {
			button.loadSquareIcon(iconUrl);
			if (find.homeTab.getState() != 0) {
				button.refreshSquareIfSelected();
			}
		}
	}

	public void notifyTabStrategyReady() {
		TabStrategyDisplayHelper.clearAllStrategies(this);
	}

	/**
	 * Clears the static image on every listed tab; the game tab frees the animation mutex only
	 * when no strategy still uses its button.
	 */
	public void refreshGameTabStates() {
		for (String tabId : mHomeTabIdList) {
			HomeTabItem item = findTabItemById(tabId);
			HomeTabViewHolder holder = item == null ? null : item.getButton();
			if (holder != null) {
				boolean clear = holder.clearStaticImage();
				if (clear && TextUtils.equals(tabId, "game")
						&& !holder.hasStrategy()) {
					TabAnimationMutex.INSTANCE.unlock();
				}
			}
		}
	}

	public void onTabStrategyChanged(String tabId) {
		TabStrategyDisplayHelper.clearStrategy(this, tabId);
	}

	/**
	 * Rebuilds only when the id list really differs. A null list rebuilds unless the current list
	 * is empty; otherwise the sizes are compared, then each id in order. For example, [square,
	 * game] against [square, channel, game] rebuilds, while an identical list does not.
	 */
	public void restoreTabs(Bundle state, @Nullable List<String> newTabIds, @Nullable String initialTabId) {
		boolean reloadTabs = (newTabIds != null || mHomeTabIdList.size() != 0)
				&& (newTabIds == null || newTabIds.size() != mHomeTabIdList.size());

		if (!reloadTabs) {
			for (int i = 0; newTabIds != null && i < newTabIds.size(); ++i) {
				if (!TextUtils.equals(newTabIds.get(i), mHomeTabIdList.get(i))) {
					reloadTabs = true;
					break;
				}
			}
		}

		// The start tab is the saved bundle id first, then initialTabId, then the current tab;
		// only the last case sets fromCurrentTab.
		String savedTabId = state != null ? state.getString(KEY_HOME_TAB_ID) : null;
		String initialTab = savedTabId != null ? savedTabId : initialTabId;

		boolean fromCurrentTab = false;
		if (initialTab == null) {
			HomeNavTab first = getCurrentHomeTab();
			if (first != null) {
				initialTab = first.id;
				fromCurrentTab = true;
			}
		}

		if (reloadTabs) {
			mHomeTabIdList.clear();
			if (newTabIds != null) {
				mHomeTabIdList.addAll(newTabIds);
			}
			int tabIndex;
			// A start tab missing from the new list falls back to index 0.
			if (initialTab != null && mHomeTabIdList.contains(initialTab)) {
				tabIndex = mHomeTabIdList.indexOf(initialTab);
			} else {
				tabIndex = 0;
			}

			// 当新 tabs 列表中还有当前的 tabId 时我们再传达"忽略此次 onTabChanged 事件"的意思.
			isIgnoreOnTabChanged = fromCurrentTab && mHomeTabIdList.contains(initialTab);

			// The ignore flag covers both the manager init and the pager move; it is set only when
			// the current tab survives. For example, being on game and switching to [square,
			// channel, game] starts at index 2 with no events or click log.
			mTabManager.fireInit(state, tabIndex);
			if (mViewPager != null) {
				mViewPager.setCurrentItem(tabIndex, false);
			}

			isIgnoreOnTabChanged = false;
		}
	}

	/**
	 * 恢复对应 Tab 列表，初始化根据 homeTabList 实现，并且保持当前 tab Id 不变（如果在新的 Tab 列表中存在的话）
	 */
	public void setHomeTabIds(List<String> newTabIds) {
		restoreTabs(null, newTabIds, null);
	}

	/**
	 * Both tabs may be null when their index is out of range.
	 */
	public interface HomeTabChangedListener {
		void onHomeTabChanged(@Nullable HomeNavTab currTabItem,
							  @Nullable HomeNavTab prevTabItem,
							  boolean fromUser);
	}

	/**
	 * Non-static, so each item reads the adapter's manager, dark-mode state and click captures.
	 */
	class HomeTabItem extends GLTabManager.WWTab<HomeTabViewHolder> {

		/**
		 * Layout the button view is added to in onInitButton.
		 */
		private final ViewGroup tabLayout;
		Object tag;
		/**
		 * Tab config whose id, state, flags and state params drive the button.
		 */
		final HomeNavTab homeTab;
		/**
		 * True from the moment setupTabs reuses this item until onInitButton re-adds its view;
		 * getButton hides the holder meanwhile.
		 */
		private boolean isReAddButton;

		HomeTabItem(ViewGroup tabLayout, @NonNull HomeNavTab tab) {
			this.tabLayout = tabLayout;
			this.homeTab = tab;
		}

		/**
		 * discovery tab 绑定曝光打点
		 */
		private void showDiscoveryHint(View root) {
			if (TextUtils.equals(homeTab.id, "discovery")) {
				LogTracker.track(root, new ExposureParams(""));
			}
		}

		/**
		 * 用户点选 discovery tab 时记录可见
		 */
		private void trackDiscoveryExposure(boolean fromUser) {
			if (!fromUser) {
				return;
			}
			if (TextUtils.equals(homeTab.id, "discovery")) {
				HomeTabViewHolder buttonHolder = getButton();
				if (buttonHolder == null) {
					return;
				}
				View root = buttonHolder.itemView;
				if (root == null) {
					return;
				}
				VideoStreamLogger.INSTANCE.logVisible(getButton().itemView);
			}
		}

		@Override
		public HomeTabViewHolder onInitButton(int index) {
			isReAddButton = false;
			HomeTabViewHolder holder = getButton();
			if (holder == null) {
				holder = HomeTabViewHolder.create(tabLayout);
			}
			holder.setTabId(homeTab.id);

			tabLayout.addView(holder.itemView, index);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
			lp.setMarginStart(index == 0 ? 0 : tabLayout.getResources().getDimensionPixelOffset(R.dimen.home_tab_capsule_item_spacing));
			holder.itemView.setLayoutParams(lp);

			showDiscoveryHint(holder.itemView);
			bindButton(holder, false);
			// Built mine buttons also get the icon set earlier through setMineTabIconUrl.
			if (TextUtils.equals(homeTab.id, "mine")) {
				holder.bindMineVipIcon(mMineTabIconLifecycleOwner, mMineTabIconUrl);
			}
			return holder;
		}

		@Override
		public void onActive(int index, boolean fromUser) {
			super.onActive(index, fromUser);

			// A flagged tab becomes state 2, and bit 2 records whether this index is the manager's
			// current index; a plain tab becomes state 1.
			if ((homeTab.flags & 1) > 0) {
				homeTab.setState(2);
				if (index == mTabManager.getIndex()) {
					homeTab.flags |= 2;
				} else {
					homeTab.flags &= ~2;
				}
			} else {
				homeTab.setState(1);
			}
			refreshButton();
			trackDiscoveryExposure(fromUser);
		}

		@Override
		public void onInactive() {
			super.onInactive();

			// Keeps only bit 1, so the flag survives deactivation and bit 2 is dropped.
			homeTab.flags &= 1;
			homeTab.setState(0);
			refreshButton();
		}

		private void refreshButton() {
			bindButton(getButton(), false);
		}

		/**
		 * Does nothing without a button or without params for the current state; the title colour
		 * follows the same dark decision as the tab bar.
		 */
		private void bindButton(HomeTabViewHolder button, boolean stateChanged) {
			if (button == null) {
				return;
			}
			HomeTabStateParam image = homeTab.getCurrentStateParam();
			if (image == null) {
				return;
			}
			tag = new Object();
			button.setBackgroundColorRes(R.color.transparent);
			button.setTitle(image.titleString);
			// Any non-zero state counts as selected.
			boolean selected = homeTab.getState() != 0;
			button.setSelectedState(selected, TextUtils.equals(homeTab.id, "square"));

			int titleColor = shouldUseDarkStyle() ?
					(selected ? R.color.home_tab_capsule_text_dark_selected : R.color.home_tab_capsule_text_dark) :
					(selected ? R.color.home_tab_capsule_text_selected : R.color.home_tab_capsule_text);
			button.setTitleColorRes(titleColor);
		}

		private void bindButtonState() {
			bindButton(getButton(), true);
		}

		/**
		 * Null while the item waits to be re-added, so callers skip the detached view.
		 */
		@Override
		public HomeTabViewHolder getButton() {
			return isReAddButton ? null : super.getButton();
		}

		@Override
		public void onAttachClickListener(HomeTabViewHolder holder, View.OnClickListener listener) {
			holder.itemView.setOnClickListener(view -> onTabButtonClick(holder, listener, view));
		}

		/**
		 * The pre-click badge and card states are captured before the listener runs, because the
		 * listener leads to onActive changing them.
		 */
		private void onTabButtonClick(HomeTabViewHolder holder, View.OnClickListener listener, View view) {
			ViewClickTracker.trackViewOnClick(view);
			if (TextUtils.equals(homeTab.id, "channel")) {
				channelClickRedDotStyleBeforeActive = getChannelRedDotStyle(holder);
			} else if (TextUtils.equals(homeTab.id, "game")) {
				gameClickLostUserReachBeforeActive = holder.isLostUserReachShowing();
			}
			listener.onClick(view);
		}
	}
}

// Another version's lines of DiscoveryFragment (first-commit text, unchanged): in immersive mode a right swipe and a
// tap on the exit area first skipped to the next video when VideoBreakIceHelper.isVideoTapSkipVideo() allowed it; no
// version of VideoBreakIceHelper or of the A/B tests holds that switch, so both now only leave immersive mode.
// Kept apart, out of the build.
package com.netease.gl.compfeed.discovery.fragment;

// ---- the immersive gesture listener's onSwipeRight, and the exit view's onClick: before rootCoordinator.exitVideoImmerse(true);
                if (rootCoordinator.isImmersive() && VideoBreakIceHelper.INSTANCE.isVideoTapSkipVideo()) {
                    ImmerseVideoLogHelper.INSTANCE.expVideoTabSkipVideo(PageUtils.findPageId(getCurrentMediaFragment()));
                    EventbusUtil.post(new VideoScrollNextEvent());
                }

// Another version's lines of DiscoveryFragment (first-commit text, unchanged): a helper that watched the friends'
// moments for unread posts was started on sign-in and stopped on sign-out and detach; no version of this tree holds
// that helper or an unread-moments request (UnreadMomentFeedEvent is posted only by FeedMomentsFragment).
import com.netease.gl.compfeed.feed.util.UnreadMomentFeedHelper;
// ---- onAuth(), after super.onAuth();
        UnreadMomentFeedHelper.getInstance().start();
// ---- onDetach(), after EventbusUtil.unregister(this);
        UnreadMomentFeedHelper.getInstance().stop();
// ---- onUnAuth(), after super.onUnAuth();
        UnreadMomentFeedHelper.getInstance().stop();

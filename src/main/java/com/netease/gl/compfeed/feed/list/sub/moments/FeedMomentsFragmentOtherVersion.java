// Another version's code of FeedMomentsFragment, kept apart unchanged; stays out of the build.
// It reads a follow repo's list from the feed service and hands it to FeedMomentsViewModel.setFollowList; the
// program's feed service has no follow repo and the view model no follow list (nothing in any version holds them).
// Each piece names the place it stood in.
package com.netease.gl.compfeed.feed.list.sub.moments;

// ---- loadFollowList: body
        dataSourceViewModel.setFollowList(ComponentRegistry.serviceFeedSdk.getFollowRepo().getFollowList());

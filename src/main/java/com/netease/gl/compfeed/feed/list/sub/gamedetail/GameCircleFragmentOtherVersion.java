// Another version's code of GameCircleFragment, kept apart unchanged; stays out of the build.
// It calls ServiceIMSdk.getPendingPostHelper() and CircleTabFragment.onTabChanged()/onTabReselected(), which no
// version of this tree holds (nothing keeps a pending post per square; CircleTabFragment has no tab hooks).
// Each piece names the place it stood in.
package com.netease.gl.compfeed.feed.list.sub.gamedetail;

// ---- handleInitialSelection: javadoc (now only the last sentence)
    /**
     * A pending post for this square takes priority. It jumps to the publish tab and clears the
     * pending cache so the jump happens once. Otherwise the stored tab id is applied, and on
     * success the pager moves to the flagged tab.
     */
// ---- handleInitialSelection: first branches (the else branch's lines stay)
        if (Sdks.serviceIMSdk.getPendingPostHelper().hasPendingPost(mSquareId)) {
            jumpToPublish();
            // 清除缓存
            Sdks.serviceIMSdk.getPendingPostHelper().clean();
        } else if (Sdks.serviceIMSdk.getPendingPostHelper().hasPendingPost(mSquareId)) {
            EventBusHelper.post(new TabJumpEvent(2));
        } else {
// ---- onEvent(CircleSubTabCheckEvent): if (mHasInit) (was: if (isSuccess) { notifyTabChanged(); } else { selectFirstSelectedTab(); })
                if (isSuccess) {
                    notifyTabChanged();
                } else {
// ---- onEvent(TabSwitchEvent): after selectFirstSelectedTab();
                    notifyTabReselected();
// ---- setupViewPager, onPageSelected: after EventBusHelper.post(event);
                notifyTabChanged();
// ---- members: before bindHomePage
    public void notifyTabChanged() {
        CircleTabFragment circleFragment = (CircleTabFragment) findAncestorFragment(this, CircleTabFragment.class);
        if (circleFragment != null) {
            circleFragment.onTabChanged();
        }
    }

    public void notifyTabReselected() {
        CircleTabFragment circleFragment = (CircleTabFragment) findAncestorFragment(this, CircleTabFragment.class);
        if (circleFragment != null) {
            circleFragment.onTabReselected();
        }
    }

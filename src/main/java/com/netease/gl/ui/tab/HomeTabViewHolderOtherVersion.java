// Another version's line of HomeTabViewHolder, kept apart (first-commit text, unchanged): a bubble-timeout report to
// TabStrategyDisplayHelper, which no version of that helper has (the bubble's dismissal reports the strategy's end
// through onStrategyHidden) (out of the build; nothing refers to it).
package com.netease.gl.ui.tab;

class HomeTabViewHolderOtherVersion {

    // In HomeTabViewHolder.onBubbleTimeout, first in the branch for a non-selected tab with a tabId:
    private void onBubbleTimeout(int countdown) {
            TabStrategyDisplayHelper.onBubbleTimeout(currentStrategyId);
    }
}

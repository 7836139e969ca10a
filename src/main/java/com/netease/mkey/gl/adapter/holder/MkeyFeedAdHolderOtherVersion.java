// Another version's line of MkeyFeedAdHolder (first-commit text, unchanged): onBindViewHolder handed the ad to the
// item's content view, a view with loadData(AdData) that no version of this tree holds (no class has such a member),
// so the holder keeps the ad for its exposure and dwell logs only. Kept apart, out of the build.
package com.netease.mkey.gl.adapter.holder;

// ---- onBindViewHolder: after adData = feedAd.adData;
            mBinding.contentView.loadData(adData);

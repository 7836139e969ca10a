// Another version's line of AdServingCommonProto.unpackResults (first-commit text, unchanged): it told a singleton
// "dismiss record" of the ads just parsed; no version of this tree has that singleton or any onAdsLoaded
// (autoplay.AutoplayDismissRecord here is a floating panel's interface). Kept apart, out of the build.
package com.netease.gl.servicefeed.feed.proto.ad;

import autoplay.AutoplayDismissRecord;

class AdServingCommonProtoOtherVersion {

    // In AdServingCommonProto.unpackResults, after the list is parsed:
    void unpackResults() {
            AutoplayDismissRecord.getInstance().onAdsLoaded(glAdList);
    }
}

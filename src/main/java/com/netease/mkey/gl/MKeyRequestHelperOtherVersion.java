// Another version's lines of MKeyRequestHelper (text as it stood, unchanged): the coexist-sync screens of the standalone
// key app, CoexistReceiveActivity and CoexistInfoConfirmActivity, which exist in no version of this tree (the check,
// sync and upload requests keep their switch checks and the key main page). Kept apart, out of the build.
package com.netease.mkey.gl;

import com.netease.mkey.sync.activity.CoexistInfoConfirmActivity;
import com.netease.mkey.sync.activity.CoexistReceiveActivity;

class MKeyRequestHelperOtherVersion {
    // From handleCoexistCheckRequest, when the sync switch is off:
    void handleCoexistCheckRequestSwitchOff() {
                    CoexistReceiveActivity.requestedCheckGL_forLog = false;
    }

    // From handleCoexistCheckRequest, after scheduling JumpHelper.jumpForUpload when the key is not activated:
    void handleCoexistCheckRequestNotActivated() {
                    CoexistReceiveActivity.requestedCheckGL_forLog = true;
    }

    // From handleCoexistSyncRequest, once the token is read, before its log line:
    void handleCoexistSyncRequest() {
            CoexistReceiveActivity.start(activity, tokenS);
    }

    // From handleCoexistUploadRequest's onCompleted, after MkeyMainPageHelper.INSTANCE.start(builder):
    void handleCoexistUploadRequest() {
                                CoexistInfoConfirmActivity.start(activity);
    }
}

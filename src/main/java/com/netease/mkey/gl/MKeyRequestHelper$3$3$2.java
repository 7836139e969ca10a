/*
 * Click listener that reports the tap, then reruns the migration through
 * MKeyRequestHelper.migrateV2 with the activity, token, entrance and game stored in the
 * MKeyRequestHelper$3 callback.
 */
package com.netease.mkey.gl;

import android.view.View;

import tracking.ViewClickTracker;

public class MKeyRequestHelper$3$3$2 implements View.OnClickListener {
    final MKeyRequestHelper$3$3 parent;

    MKeyRequestHelper$3$3$2(MKeyRequestHelper$3$3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        MKeyRequestHelper$3 callback = this.parent.outer;
        MKeyRequestHelper.migrateV2(callback.activity, callback.token, callback.entrance, callback.game);
    }
}

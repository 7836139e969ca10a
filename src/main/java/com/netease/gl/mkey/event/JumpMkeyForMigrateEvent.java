package com.netease.gl.mkey.event;

import android.net.Uri;

/**
 * Asks the home page to open the key for a migration, with the link that carries its ticket.
 */
public class JumpMkeyForMigrateEvent {
    private final Uri data;

    public JumpMkeyForMigrateEvent(Uri data) {
        this.data = data;
    }

    public Uri getData() {
        return data;
    }
}

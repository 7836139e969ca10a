package com.netease.gl.serviceupdate.event;

/**
 * The update check is done; {@code hasUpdateDialog} tells whether it shows the update dialog.
 */
public class UpdateDialogEvent {
    public boolean hasUpdateDialog;
}

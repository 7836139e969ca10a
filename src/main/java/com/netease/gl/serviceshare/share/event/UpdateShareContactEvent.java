package com.netease.gl.serviceshare.share.event;

/**
 * Posted when the user infos of the share contacts were fetched, so that the open share dialogs show them.
 */
public class UpdateShareContactEvent {
}

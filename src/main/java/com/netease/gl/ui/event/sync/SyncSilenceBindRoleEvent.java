package com.netease.gl.ui.event.sync;

public class SyncSilenceBindRoleEvent {
}

package com.netease.gl.ui.event;

public class RoleAlbumManageModeChangeEvent {
}

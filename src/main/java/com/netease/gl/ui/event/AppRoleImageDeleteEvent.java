/*
 * Carries the list of role game pictures that were deleted, holding the given list itself.
 */
package com.netease.gl.ui.event;

import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.List;

public class AppRoleImageDeleteEvent {
    public List<RoleGamePicture> deletedPictures;

    public AppRoleImageDeleteEvent(List<RoleGamePicture> p) {
        deletedPictures = p;
    }
}

package com.netease.gl.service.base.event.im

/** The identity marks of users have changed: lists redraw them. */
class UpdateIdentityIconEvent

package com.netease.gl.compfeed.home.event

/** The user's profile was edited and saved. */
class EditProfileEvent

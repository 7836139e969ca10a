package com.netease.gl.compfeed.home.event

/** Closes the open recommendation dialogs. */
class CloseDialogEvent

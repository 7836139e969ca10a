package com.netease.gl.compfeed.event

/** Asks the open task dialog to close. */
class TaskDialogCloseEvent

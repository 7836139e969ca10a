package com.netease.gl.compfeed.immerseVideo.model

/** The flatbread upgrade dialog data of activity [asId] arrived; a visible page shows the dialog. */
class TaskFlatBreadUpgradeEvent(val asId: String?)

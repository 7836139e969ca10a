package com.netease.gl.service.base.event.mkey

/** Shows the dialog guiding from the mobile key to the app. */
class MkeyGuideToGlDialogEvent

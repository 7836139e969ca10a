package com.netease.gl.service.base.base.ui

/** How the secondary pane of a host is shown and hidden: at once, with no animation. */
class GLSecondaryPaneAnimationModel

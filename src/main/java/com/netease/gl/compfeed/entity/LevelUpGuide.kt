package com.netease.gl.compfeed.entity

/** One item of the level-up guide config; the home page shows the guide when the list has items. */
class LevelUpGuide

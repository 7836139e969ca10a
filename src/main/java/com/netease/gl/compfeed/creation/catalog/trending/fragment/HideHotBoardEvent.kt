package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.serviceconfig.config.AppConfigEntity

/** A hot board's list failed to load: the component of that config hides. */
class HideHotBoardEvent(val appConfigEntity: AppConfigEntity?)

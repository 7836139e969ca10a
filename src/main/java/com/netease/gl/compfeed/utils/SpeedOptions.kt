package com.netease.gl.compfeed.utils

/** Marks the floating views (alerts, float windows) that the app's float layer arranges. */
interface SpeedOptions

package com.netease.gl.compfeed.circle.event

class DismissMomentTabReddotEvent

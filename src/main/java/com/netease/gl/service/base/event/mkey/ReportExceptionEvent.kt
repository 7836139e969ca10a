package com.netease.gl.service.base.event.mkey

/** The mobile key reports an exception. */
class ReportExceptionEvent

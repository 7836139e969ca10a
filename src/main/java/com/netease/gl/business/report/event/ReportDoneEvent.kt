package com.netease.gl.business.report.event

class ReportDoneEvent

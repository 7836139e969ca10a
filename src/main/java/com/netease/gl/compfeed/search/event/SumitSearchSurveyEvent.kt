package com.netease.gl.compfeed.search.event

/** The search survey was submitted: its cards close. */
class SumitSearchSurveyEvent

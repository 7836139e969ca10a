package com.netease.gl.business.report.event

/** 举报图片上传: [uploading] 为 true 时开始, false 时有了进度. */
class ReportImageUpdateEvent(@JvmField val uploading: Boolean)

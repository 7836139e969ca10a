package com.netease.gl.service.nertc.anno

/** 音视频引擎中的角色：主播（可说话）或观众 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Role

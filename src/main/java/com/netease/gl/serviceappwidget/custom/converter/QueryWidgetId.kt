package com.netease.gl.serviceappwidget.custom.converter

import com.netease.gl.serviceappwidget.model.MyWidgetSimplifiedDto
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import kotlin.jvm.internal.Ref

/**
 * 查询当前的 widgetId，即第一个 [MyWidgetSimplifiedDto] 的 `id`。
 * @param [repo]
 * @return 如果成功，则返回 widgetId；否则返回 null。
 */
@Suppress("UNCHECKED_CAST")
suspend fun queryWidgetId(repo: Ref.ObjectRef<WidgetRepo>) =
    (repo.element.getMySettingsSimplified(listOf(Util.d("")))
        .blockingFirst() as GLResult<List<MyWidgetSimplifiedDto>>?)
        ?.specific?.firstOrNull()?.id

package com.netease.gl.serviceappwidget.custom.converter

import com.netease.gl.serviceappwidget.repo.WidgetRepo
import com.netease.xcrash.Util
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Returns the id of the first entry in the user's simplified widget settings, or null if there is none.
suspend fun CoroutineScope.loadWidgetId(repo: Ref.ObjectRef<WidgetRepo>): String? {
    val queryInfo = listOf(Util.d(""))
    val response = repo.element.getMySettingsSimplified(queryInfo).blockingFirst()
    return response?.specific?.firstOrNull()?.id
}

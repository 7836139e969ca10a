package com.netease.gl.badger

import android.app.Application
import android.content.ComponentName
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgePoolTest {

    @Test
    fun manufacturerPicksItsBadgeWhichSendsTheCount() {
        val context: Application = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "vivo")

        val badge = BadgePool.acquire(context, useCache = false)
        assertEquals("VivoBadge", badge.javaClass.simpleName)
        assertEquals(BadgeApplyType.MANUAL, badge.getApplyType())

        badge.executeBadge(context, 5, ComponentName(context.packageName, "Main"))
        val sent = shadowOf(context).broadcastIntents.last()
        assertEquals(5, sent.getIntExtra("notificationNum", -1))
        assertEquals(context.packageName, sent.getStringExtra("packageName"))
    }
}

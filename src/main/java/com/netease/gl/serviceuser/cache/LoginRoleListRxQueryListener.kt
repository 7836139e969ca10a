/*
 * Counts down the referenced latch when a login role query finishes; an empty reference is
 * ignored.
 */
package com.netease.gl.serviceuser.cache

import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

internal class LoginRoleListRxQueryListener(val countDownLatch: Ref.ObjectRef<CountDownLatch>) :
    LoginRoleListCache.QueryStateListener {
    override fun queryFinish() {
        countDownLatch.element?.countDown()
    }

}

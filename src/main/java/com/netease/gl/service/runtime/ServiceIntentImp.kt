/*
 * Implements ServiceIntentSdk by passing each intent to IntentCompat, before or after, and
 * returning whatever it gives back.
 */
package com.netease.gl.service.runtime

import android.content.Intent
import com.netease.gl.service.runtime.intent.IntentCompat

class ServiceIntentImp : ServiceIntentSdk {

    override fun before(intent: Intent): Intent {
        return IntentCompat.before(intent)
    }

    override fun after(intent: Intent): Intent {
        return IntentCompat.after(intent)
    }
}

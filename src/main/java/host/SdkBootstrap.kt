/*
 * Contract for starting an SDK with the application and beta/debug flags.
 */
package host

import android.app.Application

interface  SdkBootstrap{
    fun init(app: Application, beta:Boolean, debug:Boolean)
    fun isEnabled(): Boolean
}

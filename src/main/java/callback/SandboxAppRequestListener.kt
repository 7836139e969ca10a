package callback

import android.content.Context
import com.elrozo.virtual.client.core.VirtualCore

/**
 * The sandbox's listener for install and uninstall requests of the apps it runs, made with the
 * host application's context.
 */
class SandboxAppRequestListener(val context: Context) : VirtualCore.AppRequestListener

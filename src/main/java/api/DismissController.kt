/*
 * Lets callers register a dialog dismiss listener, or clear it with null.
 */
package api

import android.content.DialogInterface

interface DismissController {
    fun setDismissListener(listener: DialogInterface.OnDismissListener?)
}

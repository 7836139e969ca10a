/*
 * Exposes one LiveData and leaves its value type open.
 */
package api

import androidx.lifecycle.LiveData

interface LiveDataHolder {
    fun getLiveData(): LiveData<*>
}

/*
 * Queries square data by four string keys and may return no LiveData.
 */
package api

import androidx.lifecycle.LiveData

interface SquareDataSource {
    fun querySquareData(squareId: String, urs: String, token: String, appId: String): LiveData<*>?
}

/*
 * A mutable holder for verification results; each field stays null until it is set.
 */
package app.verify

import api.ApiResult

class VerifyState {
    var result: ApiResult<*>? = null
    var personVerityPassed: Boolean? = null
    var bioAuth: Boolean? = null
    var manualRepair: Boolean? = null
}

/*
 * Gathers string constants for the QR code component and, in a nested object, five integer state
 * codes numbered 0 to 4.
 */
package com.netease.gl.serviceqrcode

object QrCodeConst {
  const val ACTION_SCAN = "scanAction"
  const val EXTRA_VISIT_LOCATION = "visitLocation"
  const val EXTRA_URS_QUERY_TYPE = "extra_query_type"
  const val EXTRA_ONLY_SUPPORT_MKEY = "isOnlySupportMkey"
  const val EXTRA_IS_MULTI_MIXED = "extra_is_multi_mixed"

  /**
   * Held as a string, not an int.
   */
  const val NTES_AUTH_LOGIN_TYPE = "2"

  object NtesAuthStateCode {
    const val SUCCESS = 0
    const val INVALID_SIGN = 1
    const val MKEY_ERROR = 2
    const val CANCELED = 3
    const val UNKNOWN = 4
  }
}

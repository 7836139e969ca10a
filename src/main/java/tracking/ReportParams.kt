/*
 * Report parameter key names; APP_KEY is sent under the key productId.
 */
package tracking

object ReportParams {
    const val MOTIVE: String = "motive"
    const val APP_KEY: String = "productId"
}

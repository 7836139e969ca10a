/*
 * Wraps one private success flag that is set at construction.
 */
package app.download

class OperationResult(private val success: Boolean)

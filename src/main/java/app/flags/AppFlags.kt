/*
 * Holds one global switch that starts off and can be changed anywhere.
 */
package app.flags

object AppFlags {
    @JvmField
    var enabled: Boolean = false
}

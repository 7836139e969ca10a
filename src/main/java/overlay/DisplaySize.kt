/*
 * Carries a width, a height and an isClose flag as one immutable value.
 */
package overlay

class DisplaySize(val width: Int, val height: Int, val isClose: Boolean)

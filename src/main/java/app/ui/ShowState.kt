/*
 * Holds one immutable visibility flag; create a new instance to change it.
 */
package app.ui

class ShowState(val isShow: Boolean)

/*
 * Supplies a mutable list of items of any type, or null.
 */
package listing

interface ItemProvider {


    fun getItems():MutableList<*>?



}

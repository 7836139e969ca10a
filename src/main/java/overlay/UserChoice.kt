/*
 * Wraps a single immutable choice string as a typed value.
 */
package overlay

class UserChoice(val choice: String)

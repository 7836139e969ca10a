package de

/**
 * Posted by a favourites search tab when its search ends: whether it succeeded and whether it found
 * anything.
 */
class SearchResultEvent(val hasResult: Boolean, val isSuccess: Boolean)

/*
 * Takes a tag list of any element type and delivers a String-to-String map through a
 * ValueCallback2.
 */
package app.danmaku

import callback.ValueCallback2

interface TagLoader {
    fun loadTags(tags: List<*>?, callback: ValueCallback2<Map<String, String>>?)
}

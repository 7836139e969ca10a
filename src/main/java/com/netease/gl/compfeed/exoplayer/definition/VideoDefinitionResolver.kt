package com.netease.gl.compfeed.exoplayer.definition

import android.content.Context
import com.netease.gl.compfeed.R

/**
 * The names the definitions show under: R.array.video_definition_labels, in [VideoDefinition]'s
 * order.
 */
object VideoDefinitionResolver {

    fun getLabelOption(context: Context?): Array<String>? =
        context?.resources?.getStringArray(R.array.video_definition_labels)

    fun getLabel(definition: VideoDefinition, labels: Array<String>?): String =
        labels?.getOrNull(definition.ordinal) ?: definition.name
}

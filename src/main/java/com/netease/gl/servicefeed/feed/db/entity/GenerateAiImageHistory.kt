/*
 * Defines a Room table row that records one AI image generation, keyed by task id. It holds the
 * creation time, the generation result stored as JSON, local and uploaded image locations,
 * template ids, the user prompt and a trace id.
 */
package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult

@Entity(tableName = GenerateAiImageHistory.TABLE_NAME)
class GenerateAiImageHistory {
    /**
     * Room uses taskId as the primary key, so inserting a second row with the same id conflicts
     * with the existing row.
     */
    @PrimaryKey
    @ColumnInfo(name = "task_id")
    var taskId = ""

    @ColumnInfo(name = "create_time")
    var createTime: Long = 0

    /**
     * Kept as one JSON text column through GenerateResultConverters rather than split into
     * separate columns.
     */
    @ColumnInfo(name = "generate_result")
    @TypeConverters(GenerateResultConverters::class)
    var generateResult: GenerateAiImageResult? = null

    @ColumnInfo(name = "local_image_path")
    var localImagePath: String? = ""

    @ColumnInfo(name = "upload_image_url")
    var uploadImageUrl: String? = ""

    @ColumnInfo(name = "template_id")
    var templateId: String? = ""

    @ColumnInfo(name = "sub_template_id")
    var subTemplateId: String? = ""

    @ColumnInfo(name = "user_prompt")
    var userPrompt: String? = ""

    @ColumnInfo(name = "trace_id")
    var traceId: String? = ""

    companion object {
        const val TABLE_NAME = "generate_ai_image_history"
    }
}

/*
 * Converts an AitManager's aitContactsModel to and from a JSON string for storage.
 * serializeForStore wraps the model under one property of an outer object. deserializeAndUpdate
 * reads that property back into the manager's model class and hands the model, with the Editable,
 * to updateAitContactsModel. Both use a shared Gson that handles only @Expose fields and reads and
 * writes AitBlock through AitBlockTypeAdapter, which keeps segments as a nested JSON string.
 * Failures are logged and give an empty string or no update.
 */
package com.netease.gl.business.ait

import android.text.Editable
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 艾特文本持久化工具类，在[AitManager]的艾特数据与 JSON 字符串之间转换
 *
 */
object AitPersistenceUtils {

    private const val TAG = "AitPersistenceUtils"
    private const val NAME_AIT_CONTACTS_MODEL = "ait_contacts_model"
    private const val NAME_TEXT = "text"
    private const val NAME_SEGMENTS = "segments"
    private const val NAME_AIT_TYPE = ""

    private val gson = GsonBuilder().registerTypeAdapter(AitBlock::class.java, AitBlockTypeAdapter())
        .excludeFieldsWithoutExposeAnnotation()
        .create()

    @JvmStatic
    fun serializeForStore(aitManager: AitManager?): String {
        var aitJson: String? = null
        try {
            aitManager?.let {
                val jsonObject = JsonObject()
                jsonObject.add(Util.d(""), gson.toJsonTree(aitManager.aitContactsModel))
                aitJson = jsonObject.toString()
            }
        } catch (e: Exception) {
            LogUtil.w(Util.d(""), e)
        }
        // A null manager or a caught exception leaves aitJson null, so callers get an empty string
        // rather than null.
        return aitJson ?: ""
    }

    @JvmStatic
    fun deserializeAndUpdate(aitManager: AitManager?, aitJson: String?, editable: Editable?) {
        if (aitManager == null) {
            return
        }
        var model: AitContactsModel? = null
        try {
            // Returning here leaves model null, so the manager is not updated.
            if (aitJson.isNullOrBlank() || editable == null)
                return

            // Malformed JSON, or a top level that is not an object, throws and is logged by the
            // catch below.
            val jsonObject = JsonParser().parse(aitJson).asJsonObject
            val modelObject = jsonObject.getAsJsonObject(Util.d(""))
            model = gson.fromJson(modelObject, aitManager.getModelClass())
        } catch (e: Exception) {
            LogUtil.w(Util.d(""), e)
        }
        // The update runs outside the try, so exceptions from updateAitContactsModel are not
        // caught here.
        model?.let {
            aitManager.updateAitContactsModel(it, editable)
        }
    }

    class AitBlockTypeAdapter : TypeAdapter<AitBlock?>() {

        override fun read(reader: JsonReader): AitBlock? {
            reader.beginObject()
            var text: String? = null
            // -1 marks that no type property was read; such a block is dropped below.
            var aitType = -1
            var segments: MutableList<AitBlock.AitSegment>? = null

            while (reader.hasNext()) {
                when(reader.nextName()) {
                    Util.d("") -> {
                        text = reader.nextString()
                    }
                    Util.d("") -> {
                        val jsonString = reader.nextString()
                        // Segment parsing depends on aitType already being read. write emits type,
                        // then text, then segments, so its own output reads back in that order; if
                        // segments came first, the plain AitSegment list would be used.
                        if (aitType == 1) {
                            segments = gson.fromJson<MutableList<AitBlock.AitSegment>>(
                                jsonString,
                                object : TypeToken<List<BotAitBlock.BotAitSegment?>?>() {}.type
                            )
                        } else {
                            segments = gson.fromJson<MutableList<AitBlock.AitSegment>>(
                                jsonString,
                                object : TypeToken<List<AitBlock.AitSegment?>?>() {}.type
                            )
                        }
                    }
                    Util.d("") -> {
                        aitType = reader.nextInt()
                    }
                }
            }
            reader.endObject()
            // A block missing its type or segments is read as null instead of failing the whole
            // parse.
            if (aitType == -1 || segments == null) {
                return null
            }
            return if (aitType == 1) {
                // Bot blocks need text, so a missing text property throws here; plain blocks
                // accept null text.
                BotAitBlock(text!!, segments)
            } else {
                AitBlock(text, aitType, segments)
            }
        }

        override fun write(writer: JsonWriter?, value: AitBlock?) {
            // Null or invalid blocks produce no output at all.
            if (value != null && value.valid()) {
                writer!!.beginObject().name(Util.d("")).value(value.aitType)
                    .name(Util.d("")).value(value.text)

                // 收集未损坏的segment
                val segments = ArrayList<AitBlock.AitSegment>()
                // Broken segments are not persisted: a block with three segments, one broken,
                // stores two.
                value.segments.forEach {
                    if (!it.broken) {
                        segments.add(it)
                    }
                }
                // Segments are written as a JSON string value, matching the nextString call in
                // read, with the element type chosen by aitType as in read.
                writer.name(Util.d("")).value(
                    if (value.aitType == 1)
                        gson.toJson(segments,
                            object : TypeToken<List<BotAitBlock.BotAitSegment?>?>() {}.type)
                    else
                        gson.toJson(segments,
                            object : TypeToken<List<AitBlock.AitSegment?>?>() {}.type)
                )
                writer.endObject()
            }
        }

    }

}

package com.netease.gl.compfeed.aiassistant

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * How the assistant page is opened: from where, for which circle, with what question, and, for a
 * chat opened directly, the AiChatFragment arguments (AiChatFragment.buildArgs).
 */
data class AIEntryParams @JvmOverloads constructor(
    val entrySource: String? = null,
    val squareId: String? = null,
    val question: String? = null,
    val chatArgs: Bundle? = null
) : Parcelable {

    /** Blank strings count as absent. */
    fun normalized(): AIEntryParams = copy(
        entrySource = entrySource?.takeIf { it.isNotBlank() },
        squareId = squareId?.takeIf { it.isNotBlank() },
        question = question?.takeIf { it.isNotBlank() }
    )

    fun toParcelable(): Parcelable = normalized()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entrySource)
        dest.writeString(squareId)
        dest.writeString(question)
        dest.writeBundle(chatArgs)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AIEntryParams> {
        override fun createFromParcel(source: Parcel): AIEntryParams = AIEntryParams(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readBundle(AIEntryParams::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<AIEntryParams?> = arrayOfNulls(size)
    }
}

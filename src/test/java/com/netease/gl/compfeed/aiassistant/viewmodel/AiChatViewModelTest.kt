package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.image.AiImageDraftItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiChatViewModelTest {

    /** A picture sent without text fails (no connection); tapping retry keeps the question in the list. */
    @Test
    fun retryOfFailedImageOnlyQuestionKeepsIt() {
        val viewModel = AiChatViewModel()
        val image = AiImageDraftItem(localId = "l1", assetKey = "a1", width = 100, height = 50, uploadUrl = "https://nos/a.jpg")
        viewModel.sendImageQuestion("", listOf(image), "trace-1", null, null)
        val failed = viewModel.messages.value.orEmpty().filterIsInstance<ChatItem.UserMessageItem>().single()
        assertEquals(AiUserMessageStatus.CANCELLED, failed.status)

        viewModel.retryImageUpload(failed)
        assertEquals(listOf(failed.msgId), viewModel.messages.value.orEmpty().filterIsInstance<ChatItem.UserMessageItem>().map { it.msgId })
    }
}

/*
 * Collects draft strings from a Flow and writes each non-blank one into the fragment's input
 * layout. Empty or whitespace-only drafts leave the text as it was.
 */
package com.netease.gl.compfeed.aiassistant

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理草稿数据
 */
private class DraftCollector(private val fragment: AIAssistantFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        applyDraft(value)
    }

    private fun applyDraft(draft: String) {
        if (draft.isNotBlank()) {
            fragment.inputLayout.setDraftText(draft)
        }
    }
}

package com.netease.gl.compfeed.post.ai

import androidx.lifecycle.LiveData
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo

interface IAiImageTask {

    fun getTaskInfo(): AiTaskInfo

    fun stateLd(): LiveData<AiTaskStateWrap>

    fun progressLd(): LiveData<Int>

    fun showLoadingLd(): LiveData<Boolean>

    fun showMinimizeBtnLd(): LiveData<Boolean>

    fun aiImageLd(): LiveData<AiImageInfo>

    fun errorLd(): LiveData<Pair<String, String>?>

    fun isComplete(): Boolean
}

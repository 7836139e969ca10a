/*
 * Exposes a comment's type code, its id and its CommentSceneInput.
 */
package com.netease.gl.ui.adapter.holder

import com.netease.gl.ui.adapter.holder.CommentSceneInput

interface CommentSource {

    fun getCommentType(): Int

    fun getCommentId(): String

    fun getCommentInput(): CommentSceneInput
}

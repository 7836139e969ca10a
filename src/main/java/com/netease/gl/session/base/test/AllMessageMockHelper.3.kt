package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachmentData
import com.netease.gl.coreim.chat.common.attach.CreatorData
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.xcrash.Util

class AllMessageMockHelper {
    
    /**
     * 评论
     */
    object Comment {
        
        /**
         * 创造普通评论
         */
        fun createNormalComment() = CommentAttachment().apply {
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造点赞评论
         */
        fun createLikeComment() = CommentAttachment().apply {
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造回复评论
         */
        fun createReplyComment() = CommentAttachment().apply {
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造普通超长的评论
         */
        fun createLongComment() = CommentAttachment().apply {
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造问题评论
         */
        fun createQuestionComment() = CommentAttachment().apply {
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创建随机评论
         */
        fun createRandom(): CommentAttachment = getAllTestCases().random().second
        
        /**
         * 所有存在的测试用例
         */
        fun getAllTestCases(): List<Pair<String, CommentAttachment>> = listOf(
                Util.d("") to createNormalComment(),
                Util.d("") to createLikeComment(),
                Util.d("") to createReplyComment(),
                Util.d("") to createLongComment(),
                Util.d("") to createQuestionComment(),
        )
    }
    
    /**
     * 创作者卡片
     */
    object CreatorCard {
        
        /**
         * 创造顶级创建者
         */
        fun createTopCreatorCard() = CreatorCardAttachment().apply {
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创造热度创作者
         */
        fun createPopularCreatorCard() = CreatorCardAttachment().apply {
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创造新人创作者
         */
        fun createNewbieCreatorCard() = CreatorCardAttachment().apply {
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创建产能创建者
         */
        fun createProductiveCreatorCard() = CreatorCardAttachment().apply {
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创建随机创作者卡片
         */
        fun createRandom(): CreatorCardAttachment = getAllTestCases().random().second
        
        /**
         * 所有存在的测试用例
         */
        fun getAllTestCases(): List<Pair<String, CreatorCardAttachment>> = listOf(
                Util.d("") to createPopularCreatorCard(),
                Util.d("") to createNewbieCreatorCard(),
                Util.d("") to createTopCreatorCard(),
                Util.d("") to createProductiveCreatorCard(),
        )
    }
    
    /**
     * 讨论多媒体对象
     */
    object DiscussCluster {
        
        /**
         * 创建文本的讨论对象
         */
        fun createTextDiscuss() = DiscussClusterAttachment().apply {
            sourceId = Util.d("")
            sourceReplyCount = 15
            replyId = Util.d("")
            replyUid = Util.d("")
            // The reply and the content share one content type
            val textType = Util.d("")
            replyContentType = textType
            replyNick = Util.d("")
            replyBrief = Util.d("")
            contentType = textType
            content = Util.d("")
            replyMsgTime = System.currentTimeMillis() - 1000 * 60
            isRevoked = false
            isRoot = false
        }
    
        /**
         * 创建图片的讨论对象
         */
        fun createImageDiscuss() = DiscussClusterAttachment().apply {
            sourceId = Util.d("")
            sourceReplyCount = 8
            replyId = Util.d("")
            replyUid = Util.d("")
            replyContentType = Util.d("")
            replyNick = Util.d("")
            replyBrief = Util.d("")
            contentType = Util.d("")
            content = Util.d("")
            replyMsgTime = System.currentTimeMillis() - 1000 * 60 * 2
            isRevoked = false
            isRoot = false
        }
        
        /**
         * 创建随机讨论对象
         */
        fun createRandom(): DiscussClusterAttachment = getAllTestCases().random().second
        
        /**
         * 所有存在的测试用例
         */
        fun getAllTestCases(): List<Pair<String, DiscussClusterAttachment>> = listOf(
                Util.d("") to createTextDiscuss(),
                Util.d("") to createImageDiscuss()
        )
    }
}

/*
 * Models a feed widget for a reward task in three states (unclaimed, claiming and claimed), each
 * held in its own nullable, Serializable nested info object next to the activity and task ids. The
 * style and search keyword the feed reads are derived from the unclaimed and claimed parts,
 * falling back to Style.NORMAL when a part or its style is null. Every overridden member first
 * calls PatchProxy.proxy with its class's static changeQuickRedirect, the receiver, its boxed
 * arguments and their declared types. It returns the proxied result only when that result reports
 * isSupported, and otherwise runs its local body. The outer class and each nested class keep
 * separate changeQuickRedirect fields.
 */
package com.netease.gl.servicefeed.feed.model.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Equality and hashing cover all five constructor fields. Because unclaimedInfo is a var, and
 * style inside the nested infos is a var, changing them after the widget is stored in a hash set
 * or map changes its hash.
 */
data class RewardDeliveryWidget(
        /*
         *  活动Id
         */
        val actId: String? = null,
        /*
         *  任务Id
         */
        val taskId: String? = null,
        /*
         *  未领取信息
         */
        var unclaimedInfo: UnclaimedInfo? = null,
        /*
         *  领取中信息
         */
        val claimingInfo: ClaimingInfo? = null,
        /*
         *  已领取信息
         */
        val claimedInfo: ClaimedInfo? = null) : WidgetInfo() {
    /**
     * Reads only the unclaimed part, so a null unclaimedInfo or a null style inside it both give
     * Style.NORMAL. claimedInfo is never consulted here, so callers that know the reward was taken
     * use getStyleType(true).
     */
    override val styleType: Style get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105253, arrayOf<Class<*>>(), Style::class.java)
        return if (result.isSupported) result.result as Style else unclaimedInfo?.style
                ?: Style.NORMAL
    }

    /**
     * Chooses the part by the flag: true reads claimedInfo.style and false reads
     * unclaimedInfo.style, each falling back to Style.NORMAL, so getStyleType(false) matches
     * styleType. For example, claimedInfo with style X and alreadyGot true gives X, while a null
     * claimedInfo gives NORMAL.
     */
    fun getStyleType(alreadyGot: Boolean): Style {
        // the patch dispatcher receives the flag boxed as a Byte
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (alreadyGot) 1 else 0).toByte()), this, changeQuickRedirect, false, 105254, arrayOf<Class<*>>(Boolean::class.java), Style::class.java)
        return if (result.isSupported) result.result as Style else if (alreadyGot) claimedInfo?.style ?: Style.NORMAL else unclaimedInfo?.style ?: Style.NORMAL
    }

    /**
     * Concatenates the unclaimed title and subtitle, then the claimed title and subtitle, with no
     * separator. StringBuilder.append of a null String writes the text null, so title A, subtitle
     * B and a null claimedInfo give ABnullnull. ClaimingInfo has no text fields and is left out.
     */
    override val searchKeyWord: String get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105255, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) result.result as String else StringBuilder().append(unclaimedInfo?.title).append(unclaimedInfo?.subtitle)
                .append(claimedInfo?.title).append(claimedInfo?.subtitle).toString()
    }

    /**
     * Two widgets are equal when they are the same instance, or when both are RewardDeliveryWidget
     * with equal ids and nested infos; the nested infos are compared with their own equals below.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 105260, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else this === other || other is RewardDeliveryWidget && (this.actId == other.actId && this.taskId == other.taskId && this.unclaimedInfo == other.unclaimedInfo && this.claimingInfo == other.claimingInfo && this.claimedInfo == other.claimedInfo)
    }

    /**
     * Folds the five fields in declaration order with multiplier 31, counting null as 0, in
     * wrapping Int arithmetic. All null gives 0, and only actId set with hash a gives a*31^4. Keep
     * this in step with equals when fields change.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105259, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) (result.result as Int) else (((((actId?.hashCode() ?: 0) * 31 + (taskId?.hashCode() ?: 0)) * 31 + (unclaimedInfo?.hashCode()
                ?: 0)) * 31 + (claimingInfo?.hashCode() ?: 0)) * 31 + (claimedInfo?.hashCode() ?: 0))
    }

    /**
     * Joins the five field values in declaration order, each preceded by a piece from Util.d, and
     * closes with a parenthesis; the nested infos appear through their own toString.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105258, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) result.result as String else Util.d("") + this.actId + Util.d("") + this.taskId + Util.d("") + this.unclaimedInfo + Util.d("") + this.claimingInfo + Util.d("") + this.claimedInfo + ")"
    }

    /**
     * 未领取信息
     */
    data class UnclaimedInfo(
            /**
             *  样式
             */
            var style: Style? = null,
            /**
             *  图片
             */
            val image: String? = null,
            /**
             *  标题文案
             */
            val title: String? = null,
            /**
             *  副标题文案
             */
            val subtitle: String? = null,
            /**
             *  按钮文案
             */
            val btnText: String? = null) : Serializable {
        /**
         * Compares all five fields including style, so two otherwise equal infos with different
         * styles are unequal.
         */
        override fun equals(other: Any?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 105275, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            return if (result.isSupported) result.result as Boolean else this === other || other is RewardDeliveryWidget.UnclaimedInfo && (this.style == other.style && this.image == other.image && this.title == other.title && this.subtitle == other.subtitle && this.btnText == other.btnText)
        }

        /**
         * Uses the same 31-multiplier fold over style, image, title, subtitle and btnText, so all
         * null gives 0 and only btnText set with hash b gives b.
         */
        override fun hashCode(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105274, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            return if (result.isSupported) (result.result as Int) else (((((style?.hashCode() ?: 0) * 31 + (image?.hashCode() ?: 0)) * 31 + (title?.hashCode() ?: 0)) * 31 + (subtitle?.hashCode()
                    ?: 0)) * 31 + (btnText?.hashCode() ?: 0))
        }

        /**
         * Joins style, image, title, subtitle and btnText in declaration order with Util.d pieces
         * between them and a closing parenthesis.
         */
        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105273, arrayOf<Class<*>>(), String::class.java)
            return if (result.isSupported) result.result as String else Util.d("") + this.style + Util.d("") + this.image + Util.d("") + this.title + Util.d("") + this.subtitle + Util.d("") + this.btnText + ")"
        }

        /**
         * Static patch hook for UnclaimedInfo, separate from the outer class's, and read by each
         * of its three overrides.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 领取中信息
     */
    data class ClaimingInfo(
            /**
             *  图片
             */
            val image: String? = null,
            /**
             *  按钮文案
             */
            val btnText: String? = null,
            /**
             *  跳转类型
             */
            val jumpType: JumpType? = null,
            /**
             *  跳转信息
             */
            val linkInfo: LinkInfo? = null) : Serializable {
        /**
         * Compares image, btnText, jumpType and linkInfo. ClaimingInfo has no style, so neither
         * style lookup in the outer class reads this part.
         */
        override fun equals(other: Any?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 105270, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            return if (result.isSupported) result.result as Boolean else this === other || other is RewardDeliveryWidget.ClaimingInfo && (this.image == other.image && this.btnText == other.btnText && this.jumpType == other.jumpType && this.linkInfo == other.linkInfo)
        }

        /**
         * Folds four fields, so only linkInfo set with hash h gives h, and only image set with
         * hash i gives i*31^3.
         */
        override fun hashCode(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105269, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            return if (result.isSupported) (result.result as Int) else ((((image?.hashCode() ?: 0) * 31 + (btnText?.hashCode() ?: 0)) * 31 + (jumpType?.hashCode() ?: 0)) * 31 + (linkInfo?.hashCode()
                    ?: 0))
        }

        /**
         * Joins image, btnText, jumpType and linkInfo in declaration order, relying on their own
         * toString for the last two.
         */
        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105268, arrayOf<Class<*>>(), String::class.java)
            return if (result.isSupported) result.result as String else Util.d("") + this.image + Util.d("") + this.btnText + Util.d("") + this.jumpType + Util.d("") + this.linkInfo + ")"
        }

        /**
         * Static patch hook used only by the three ClaimingInfo overrides.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 已领取信息
     */
    data class ClaimedInfo(
            /**
             *  样式
             */
            var style: Style? = null,
            /**
             *  图片
             */
            val image: String? = null,
            /**
             *  标题文案
             */
            val title: String? = null,
            /**
             *  副标题文案
             */
            val subtitle: String? = null,
            /**
             *  按钮文案
             */
            val btnText: String? = null,
            /**
             *  跳转类型
             */
            val jumpType: JumpType? = null,
            /**
             *  跳转信息
             */
            val linkInfo: LinkInfo? = null) : Serializable {
        /**
         * Compares all seven fields; jumpType and linkInfo are compared through their own equals.
         */
        override fun equals(other: Any?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 105265, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            return if (result.isSupported) result.result as Boolean else this === other || other is RewardDeliveryWidget.ClaimedInfo && (this.style == other.style && this.image == other.image && this.title == other.title && this.subtitle == other.subtitle && this.btnText == other.btnText && this.jumpType == other.jumpType && this.linkInfo == other.linkInfo)
        }

        /**
         * Folds seven fields, so style is weighted by 31^6, and all null gives 0.
         */
        override fun hashCode(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105264, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            return if (result.isSupported) (result.result as Int) else (((((((style?.hashCode() ?: 0) * 31 + (image?.hashCode() ?: 0)) * 31 + (title?.hashCode() ?: 0)) * 31 + (subtitle?.hashCode()
                    ?: 0)) * 31 + (btnText?.hashCode() ?: 0)) * 31 + (jumpType?.hashCode() ?: 0)) * 31 + (linkInfo?.hashCode()
                    ?: 0))
        }

        /**
         * Joins all seven field values in declaration order with Util.d pieces between them and a
         * closing parenthesis.
         */
        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105263, arrayOf<Class<*>>(), String::class.java)
            return if (result.isSupported) result.result as String else Util.d("") + this.style + Util.d("") + this.image + Util.d("") + this.title + Util.d("") + this.subtitle + Util.d("") + this.btnText + Util.d("") + this.jumpType + Util.d("") + this.linkInfo + ")"
        }

        /**
         * Static patch hook used only by the three ClaimedInfo overrides.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Static patch hook passed by the outer widget's overrides, starting as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

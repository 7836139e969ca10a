/*
 * Holds the nullable text and background-image values that fill the popups for each state of a
 * sleep task, plus the reward-claim popups. Equality, hashing and string output are written out by
 * hand. Each of these three methods first gives the shared static changeQuickRedirect a chance to
 * answer through Robust's PatchProxy, and only runs its own body when the proxy reports the call
 * as unsupported.
 */
package com.netease.gl.serviceact.bean.act.sleep

/**
 * There are 28 constructor properties, and every one is a nullable String, so a popup part left
 * out by the data source is simply null. The states are not started, available, unavailable
 * tomorrow, available tomorrow, completed and reading, each with subtitle, background, brief and
 * note, followed by two title/note pairs for rewards.
 */
data class SleepTaskExt(
    // 任务未开始Popup副标题
    val notStartedPopupSubtitle: String?,
    // 任务未开始Popup背景图
    val notStartedPopupBg: String?,
    // 任务未开始Popup文案
    val notStartedPopupBrief: String?,
    // 任务未开始Popup备注
    val notStartedPopupNote: String?,
    // 可领取Popup副标题
    val availablePopupSubtitle: String?,
    // 可领取Popup背景图
    val availablePopupBg: String?,
    // 可领取Popup文案
    val availablePopupBrief: String?,
    // 可领取Popup备注
    val availablePopupNote: String?,
    // 以领取、明日禁用Popup副标题
    val unavailableTomorrowPopupSubtitle: String?,
    // 以领取、明日禁用Popup背景图
    val unavailableTomorrowPopupBg: String?,
    // 以领取、明日禁用Popup文案
    val unavailableTomorrowPopupBrief: String?,
    // 以领取、明日禁用Popup备注
    val unavailableTomorrowPopupNote: String?,
    // 以领取、明日可作Popup副标题
    val availableTomorrowPopupSubtitle: String?,
    // 以领取、明日可作Popup背景图
    val availableTomorrowPopupBg: String?,
    // 以领取、明日可作Popup文案
    val availableTomorrowPopupBrief: String?,
    // 以领取、明日可作Popup备注
    val availableTomorrowPopupNote: String?,
    // 任务完成Popup副标题
    val completedPopupSubtitle: String?,
    // 任务完成Popup背景图
    val completedPopupBg: String?,
    // 任务完成Popup文案
    val completedPopupBrief: String?,
    // 任务完成Popup备注
    val completedPopupNote: String?,
    // 任务进行中Popup副标题
    val readingPopupSubtitle: String?,
    // 任务进行中Popup背景图
    val readingPopupBg: String?,
    // 任务进行中Popup文案
    val readingPopupBrief: String?,
    // 任务进行中Popup备注
    val readingPopupNote: String?,
    // 任务完成领取奖励Popup标题
    val getRewardPopupTitle: String?,
    // 任务完成领取奖励Popup副标题
    val getRewardPopupNote: String?,
    // 任务全部完成领取奖励Popup标题
    val getAvailableRewardPopupTitle: String?,
    // 任务全部完成领取奖励Popup副标题
    val getAvailableRewardPopupNote: String?,
) {
    /**
     * One redirect slot is shared by all instances. Each override copies it into a local before
     * calling the proxy, so one call uses a single value even if the field is reassigned at the
     * same time.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Two instances are equal only if all 28 properties match. The proxy step can replace this
     * whole comparison with a patched result.
     */
    override fun equals(other: Any?): Boolean {
        val redirect = changeQuickRedirect
        // The proxy receives the argument array, the receiver, the redirect, a false flag, a
        // distinct integer constant for this method, the parameter types and the primitive boolean
        // return type.
        val patchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf(other), this, redirect,
            false, 100498, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        // When the proxy handles the call, its result is used as-is after casting to Boolean, and
        // none of the field checks below run.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        // A same-reference check returns early, so an object equals itself without comparing
        // fields.
        if (this === other) {
            return true
        }
        // A null or any non-SleepTaskExt argument fails here, which is what makes the field access
        // on other below compile and run.
        if (other !is SleepTaskExt) {
            return false
        }

        // Kotlin's == on String? is null-safe, so two nulls count as equal while null and "" do
        // not. The && chain stops at the first property that differs.
        return notStartedPopupSubtitle == other.notStartedPopupSubtitle &&
            notStartedPopupBg == other.notStartedPopupBg &&
            notStartedPopupBrief == other.notStartedPopupBrief &&
            notStartedPopupNote == other.notStartedPopupNote &&
            availablePopupSubtitle == other.availablePopupSubtitle &&
            availablePopupBg == other.availablePopupBg &&
            availablePopupBrief == other.availablePopupBrief &&
            availablePopupNote == other.availablePopupNote &&
            unavailableTomorrowPopupSubtitle == other.unavailableTomorrowPopupSubtitle &&
            unavailableTomorrowPopupBg == other.unavailableTomorrowPopupBg &&
            unavailableTomorrowPopupBrief == other.unavailableTomorrowPopupBrief &&
            unavailableTomorrowPopupNote == other.unavailableTomorrowPopupNote &&
            availableTomorrowPopupSubtitle == other.availableTomorrowPopupSubtitle &&
            availableTomorrowPopupBg == other.availableTomorrowPopupBg &&
            availableTomorrowPopupBrief == other.availableTomorrowPopupBrief &&
            availableTomorrowPopupNote == other.availableTomorrowPopupNote &&
            completedPopupSubtitle == other.completedPopupSubtitle &&
            completedPopupBg == other.completedPopupBg &&
            completedPopupBrief == other.completedPopupBrief &&
            completedPopupNote == other.completedPopupNote &&
            readingPopupSubtitle == other.readingPopupSubtitle &&
            readingPopupBg == other.readingPopupBg &&
            readingPopupBrief == other.readingPopupBrief &&
            readingPopupNote == other.readingPopupNote &&
            getRewardPopupTitle == other.getRewardPopupTitle &&
            getRewardPopupNote == other.getRewardPopupNote &&
            getAvailableRewardPopupTitle == other.getAvailableRewardPopupTitle &&
            getAvailableRewardPopupNote == other.getAvailableRewardPopupNote
    }

    /**
     * Hashes the same 28 properties, in the same order, that equals compares, so equal objects get
     * equal hashes unless a patch answers one method and not the other.
     */
    override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        // Uses an empty argument array and no parameter types, since hashCode takes no arguments.
        // The constant differs from the one used in equals.
        val patchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(), this, redirect,
            false, 100497, arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }

        // Each step computes result = 31 * result + fieldHash, with null counting as 0. If every
        // field is null the result is 0. If only the last field is non-null, the result is just
        // that field's hash. Int overflow wraps silently, which is harmless for a hash.
        var result = (notStartedPopupSubtitle?.hashCode() ?: 0)
        result = 31 * result + (notStartedPopupBg?.hashCode() ?: 0)
        result = 31 * result + (notStartedPopupBrief?.hashCode() ?: 0)
        result = 31 * result + (notStartedPopupNote?.hashCode() ?: 0)
        result = 31 * result + (availablePopupSubtitle?.hashCode() ?: 0)
        result = 31 * result + (availablePopupBg?.hashCode() ?: 0)
        result = 31 * result + (availablePopupBrief?.hashCode() ?: 0)
        result = 31 * result + (availablePopupNote?.hashCode() ?: 0)
        result = 31 * result + (unavailableTomorrowPopupSubtitle?.hashCode() ?: 0)
        result = 31 * result + (unavailableTomorrowPopupBg?.hashCode() ?: 0)
        result = 31 * result + (unavailableTomorrowPopupBrief?.hashCode() ?: 0)
        result = 31 * result + (unavailableTomorrowPopupNote?.hashCode() ?: 0)
        result = 31 * result + (availableTomorrowPopupSubtitle?.hashCode() ?: 0)
        result = 31 * result + (availableTomorrowPopupBg?.hashCode() ?: 0)
        result = 31 * result + (availableTomorrowPopupBrief?.hashCode() ?: 0)
        result = 31 * result + (availableTomorrowPopupNote?.hashCode() ?: 0)
        result = 31 * result + (completedPopupSubtitle?.hashCode() ?: 0)
        result = 31 * result + (completedPopupBg?.hashCode() ?: 0)
        result = 31 * result + (completedPopupBrief?.hashCode() ?: 0)
        result = 31 * result + (completedPopupNote?.hashCode() ?: 0)
        result = 31 * result + (readingPopupSubtitle?.hashCode() ?: 0)
        result = 31 * result + (readingPopupBg?.hashCode() ?: 0)
        result = 31 * result + (readingPopupBrief?.hashCode() ?: 0)
        result = 31 * result + (readingPopupNote?.hashCode() ?: 0)
        result = 31 * result + (getRewardPopupTitle?.hashCode() ?: 0)
        result = 31 * result + (getRewardPopupNote?.hashCode() ?: 0)
        result = 31 * result + (getAvailableRewardPopupTitle?.hashCode() ?: 0)
        result = 31 * result + (getAvailableRewardPopupNote?.hashCode() ?: 0)

        // Changing the property order or set here changes every hash value, so it must stay in
        // step with equals.
        return result
    }

    /**
     * Builds a one-line description by joining label strings with the field values. A null field
     * appears as the text null through string concatenation.
     */
    override fun toString(): String {
        val redirect = changeQuickRedirect
        val patchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(), this, redirect,
            false, 100496, arrayOf<Class<*>>(), String::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }

        // Each Util.d call supplies the label text placed before the following property. The
        // fields appear in declaration order and the string closes with a literal ")".
        return com.netease.xcrash.Util.d("") + notStartedPopupSubtitle +
            com.netease.xcrash.Util.d("") + notStartedPopupBg +
            com.netease.xcrash.Util.d("") + notStartedPopupBrief +
            com.netease.xcrash.Util.d("") + notStartedPopupNote +
            com.netease.xcrash.Util.d("") + availablePopupSubtitle +
            com.netease.xcrash.Util.d("") + availablePopupBg +
            com.netease.xcrash.Util.d("") + availablePopupBrief +
            com.netease.xcrash.Util.d("") + availablePopupNote +
            com.netease.xcrash.Util.d("") + unavailableTomorrowPopupSubtitle +
            com.netease.xcrash.Util.d("") + unavailableTomorrowPopupBg +
            com.netease.xcrash.Util.d("") + unavailableTomorrowPopupBrief +
            com.netease.xcrash.Util.d("") + unavailableTomorrowPopupNote +
            com.netease.xcrash.Util.d("") + availableTomorrowPopupSubtitle +
            com.netease.xcrash.Util.d("") + availableTomorrowPopupBg +
            com.netease.xcrash.Util.d("") + availableTomorrowPopupBrief +
            com.netease.xcrash.Util.d("") + availableTomorrowPopupNote +
            com.netease.xcrash.Util.d("") + completedPopupSubtitle +
            com.netease.xcrash.Util.d("") + completedPopupBg +
            com.netease.xcrash.Util.d("") + completedPopupBrief +
            com.netease.xcrash.Util.d("") + completedPopupNote +
            com.netease.xcrash.Util.d("") + readingPopupSubtitle +
            com.netease.xcrash.Util.d("") + readingPopupBg + com.netease.xcrash.Util.d("") + readingPopupBrief +
            com.netease.xcrash.Util.d("") + readingPopupNote +
            com.netease.xcrash.Util.d("") + getRewardPopupTitle +
            com.netease.xcrash.Util.d("") + getRewardPopupNote +
            com.netease.xcrash.Util.d("") + getAvailableRewardPopupTitle +
            com.netease.xcrash.Util.d("") + getAvailableRewardPopupNote +
            ")"
    }
}

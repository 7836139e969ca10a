package com.netease.gl.serviceact.model

/**
 * 评分分享助力配置
 */
data class RatingsFissionConfig(
	var actId: String? = null,
	/**
	 * 分享icon
	 */
	val shareIcon: String? = null,
	/**
	 * 引导icon
	 */
	val guideIcon: String? = null,

	/**
	 * 榜单引导文字
	 *
	 */
	val guideTextRanking: String? = null,

	/**
	 * 专题引导文字
	 *
	 */
	val guideTextTheme: String? = null,

	/**
	 * 榜单晒榜文字
	 *
	 */
	val shareTextRanking: String? = null,

	/**
	 * 专题晒证文字
	 *
	 */
	val shareTextTheme: String? = null,

	/**
	 * 应用评论晒证文字
	 *
	 */
	val shareTextComment: String? = null,

	/**
	 * 可以分享至哪些渠道
	 *
	 */
	val shareChannels: String? = null,

	/**
	 * 完成评论追分的提示文案
	 *
	 */
	val completeCommentText: String? = null,

	/**
	 * 活动主标题
	 *
	 */
	val mainTitle: String? = null,

	/**
	 * 活动副标题
	 *
	 */
	val subTitle: String? = null,

	/**
	 * 主题色
	 *
	 */
	val themeColor: String? = null,

	/**
	 * 活动规则
	 *
	 */
	val activityRules: String? = null,

	/**
	 * 主图
	 *
	 */
	val mainKv: String? = null,

	/**
	 * 充值攻略-小助手链接
	 *
	 */
	val rechargeHelperUrl: String? = null,

	/**
	 * 充值攻略-小程序链接
	 *
	 */
	val wechatMiniProgramUrl: String? = null,
)

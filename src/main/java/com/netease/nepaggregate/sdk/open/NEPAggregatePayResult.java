/*
 * Describes how a payment ended: the channel, a PayCode status, the channel's raw code and
 * description, plus an optional memo and error log. The constructor is private, so instances come
 * only from the makeResult factories. The public fields stay writable afterwards, and
 * setChannelMemo and setErrorLog return the same object for chaining. PayCode pairs each status
 * with a numeric code and a description, and Channel maps the integer codes 1 to 5 to channels.
 */
package com.netease.nepaggregate.sdk.open;

import androidx.annotation.Keep;

/**
 * 易宝聚合支付结果
 *
 */
public class NEPAggregatePayResult {

    /**
     * 支付结果状态
     */
    @Keep public enum PayCode {
        /**
         * The codes are fixed integers, 2000 for success and 4001 to 4008 for the other outcomes,
         * and getPayCode returns them.
         */
        SUCCESS(2000, "支付成功"),                              // 支付成功
        ERROR_JSON(4001, "json数据解析失败"),
        ERROR_PARAMETER(4002, "参数错误"),
        ERROR_CHANNEL(4003, "错误支付方式"),
        FAIL_CANCEL(4004, "取消支付"),                           // 用户取消支付
        ERROR_FAIL(4005, "支付失败"),                            // 调起支付失败
        ERROR_WX_NOT_INSTALL(4006, "微信未安装"),                 // 微信未安装
        ERROR_WX_NOT_SUPPORT_PAY(4007, "微信版本不支持"),          // 微信版本不支持支付，版本过低等
        UNKNOWN(4008, "结果未知")
        ;

        private PayCode(int code, String desc) {
            this.payCode = code;
            this.payDesc = desc;
        }

        private int payCode;
        private String payDesc;

        public int getPayCode() {
            return payCode;
        }

        public String getPayDesc() {
            return payDesc;
        }
    }

    /**
     * 支付方式
     */
    public enum Channel {
        /**
         * Its code of -1 is outside the 1 to 5 range that codeToValue maps, and codeToValue
         * returns it for every unmatched code.
         */
        @Keep CHANNEL_NOT_SUPPORT(-1)

        /**
         * 微信支付
         */
        , @Keep CHANNEL_WX(1)

        /**
         * 支付宝
         */
        , @Keep CHANNEL_ALIPAY(2)

        /**
         * 网易宝
         */
        , @Keep CHANNEL_EPAY(3)

        /**
         * android pay
         */
        , @Keep CHANNEL_ANDROIDPAY(4)

        /**
         * 云闪付
         */
        , @Keep CHANNEL_UNION(5)

        ;

        private Channel(int code) {
            this.code = code;
        }

        private int code;

        /**
         * Package-private reverse lookup whose cases match the codes given to the constructors;
         * any other value, such as 0 or 6, returns CHANNEL_NOT_SUPPORT.
         */
        static Channel codeToValue(int code) {
            switch (code) {
                case 1:
                    return CHANNEL_WX;
                case 2:
                    return CHANNEL_ALIPAY;
                case 3:
                    return CHANNEL_EPAY;
                case 4:
                    return CHANNEL_ANDROIDPAY;
                case 5:
                    return CHANNEL_UNION;
                default:
                    return Channel.CHANNEL_NOT_SUPPORT;
            }
        }
    }


    private NEPAggregatePayResult(PayCode payCode, Channel channel, int channelCode, String channelDesc) {
        this.channel = channel;
        this.code = payCode;
        this.channelCode = channelCode;
        this.channelDesc = channelDesc;
    }

    /**
     * 支付方式
     */
    @Keep
    public Channel channel;

    /**
     * 支付结果状态码
     */
    @Keep
    public PayCode code;

    /**
     * 支付结果状态描述
     */
    @Keep
    public String channelDesc;

    /**
     * 支付结果原始码
     */
    @Keep
    public int channelCode;

    /**
     * 错误日志
     */
    @Keep
    public String errorLog;

    /**
     * 备忘
     */
    @Keep
    public String channelMemo;

    /**
     * With no raw channel code, channelCode becomes -1 and channelDesc takes the PayCode
     * description; for example, ERROR_FAIL yields channelCode -1 and the ERROR_FAIL description.
     */
    public static NEPAggregatePayResult makeResult(PayCode payCode, Channel channel) {
        NEPAggregatePayResult ret = new NEPAggregatePayResult(payCode, channel, -1, payCode.getPayDesc());
        return ret;
    }

    /**
     * Keeps the channel's raw code but leaves channelDesc null.
     */
    public static NEPAggregatePayResult makeResult(PayCode payCode, Channel channel, int ret) {
        NEPAggregatePayResult result = new NEPAggregatePayResult(payCode, channel, ret, null);
        return result;
    }

    /**
     * Sets every constructor field explicitly; in all three factories, errorLog and channelMemo
     * start out null.
     */
    public static NEPAggregatePayResult makeResult(PayCode payCode, Channel channel, int ret, String desc) {
        NEPAggregatePayResult result = new NEPAggregatePayResult(payCode, channel, ret, desc);

        return result;
    }

    public NEPAggregatePayResult setChannelMemo(String channelMemo) {
        this.channelMemo = channelMemo;
        return this;
    }

    /**
     * Being protected, this setter is reachable only from this package, where NEPAggregatePay uses
     * it for exception messages, and from subclasses; it returns this for chaining.
     */
    protected NEPAggregatePayResult setErrorLog(String errorLog) {
        this.errorLog = errorLog;

        return this;

    }
}

/*
 * Defines the SDK's string error and tracking codes as interface constants, most built by
 * appending a two-character module segment and a two-character sub-code to STD_CODE_PREFIX. Nested
 * interfaces group the codes by module. All fields are implicitly public static final compile-time
 * constants, so a concatenation such as STD_CODE_PREFIX + "03" + "02" folds to FC0302. The only
 * executable code is Common.WebView, which formats web-view error numbers into the same prefixed
 * shape at runtime.
 */
package com.netease.epay.sdk.base.error;

/**
 * 错误码映射关系
 * 命令规范：FC(SDK前缀) XX(模块) XX(子错误码)
 */
public interface MappingErrorCode {

    /**
     * Every constant in this interface and every WebView result starts with this value, so
     * changing it changes them all.
     */
    String STD_CODE_PREFIX = "FC";  //SDK标准错误码前缀

    /**
     * Module segment 03; FAIL_SDK_ERROR_CODE resolves to FC0302.
     */
    interface Base {
        String FAIL_SDK_ERROR_CODE = STD_CODE_PREFIX + "03" + "02";  //配置信息异常
    }

    /**
     * Failure codes and TRACK_ codes share one FC00 range. Its sub-codes run from 0000 to 0019
     * plus 001A, with 0001, 0005, 0007 and 0009 unused.
     */
    interface Common {

        /**
         * 共有通用错误码
         */

        String FAIL_USER_ABORT_CODE = STD_CODE_PREFIX +"0000";      //用户取消
        String FAIL_NETWORK_ERROR = STD_CODE_PREFIX +"0002";        //网络异常
        String FAIL_NETWORK_HTTP_ERROR = STD_CODE_PREFIX +"0003";  //HTTP 请求异常 1.rsa数据解密失败 2. 后台返回数据格式错误
        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX +"0004"; //后台错误
        String FAIL_ERROR_SERVER_SIGN = STD_CODE_PREFIX +"0006";    //服务器端签名错误
        String FAIL_ERROR_CODE = STD_CODE_PREFIX +"0008";           //其他未定义错误码
        /**
         * The sub-codes here are not declared in numeric order: CRASH_ERROR_CODE is FC0010, the
         * next line is FC0019, and FC0011 follows it.
         */
        String CRASH_ERROR_CODE = STD_CODE_PREFIX + "0010";
        String APP_CRASH_ERROR_CODE = STD_CODE_PREFIX + "0019";
        String FAIL_NETWORK_ERROR_SEC_CHANNEL = STD_CODE_PREFIX + "0011";
        String TRACK_PROGRESS_LOADING = STD_CODE_PREFIX + "0012";
        String TRACK_COMMON_EXCEPTION = STD_CODE_PREFIX + "0013";

        String TRACK_START_UP_SPEED = STD_CODE_PREFIX + "0014";
        String TRACK_EPAY_ERROR_INFO = STD_CODE_PREFIX + "0015";
        String TRACK_EPAY_LAUNCH_COUNT = STD_CODE_PREFIX + "0016";
        String TRACK_DEVICE_FINGERPRINT = STD_CODE_PREFIX + "0017";
        String TRACK_EPAY_HYBRID_RESULT = STD_CODE_PREFIX + "0018";
        /**
         * The sub-code contains a letter. As a plain string, FC001A sorts after FC0019 under
         * character comparison.
         */
        String TRACK_H5_WHITE_SCREEN = STD_CODE_PREFIX + "001A";

        /**
         * A class nested in an interface is implicitly public and static, so callers reach it as
         * MappingErrorCode.Common.WebView without an instance.
         */
        class WebView{
            public static String webResourceError(int errorCodeInt){
                // Math.abs makes a negative error number positive before it is padded to at least
                // two digits: -2 gives FCW002 and 12 gives FCW012.
                return String.format(STD_CODE_PREFIX + "W0%02d", Math.abs(errorCodeInt));
            }

            public static String webHttpError(int errorCodeInt){
                // %02d only sets a minimum width, so 5 gives FCW105 and 404 gives FCW1404.
                return String.format(STD_CODE_PREFIX + "W1%02d", errorCodeInt);
            }

            public static String sslError(int errorCodeInt){
                // Same layout with segment W2: an argument of 3 yields FCW203.
                return String.format(STD_CODE_PREFIX + "W2%02d", errorCodeInt);
            }

        }
    }

    /**
     * Module segment 88 with sequential sub-codes 01 through 12; for example,
     * FAIL_SDK_ERROR_CODE_12 is FC8812.
     */
    interface HostChecker{
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "88" + "01";  //返回结果为空
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "88" + "02";  //提交参数解析出错
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "88" + "03";  //提交的token为空
        String FAIL_SDK_ERROR_CODE_04 = STD_CODE_PREFIX + "88" + "04";  //返回的字段未定义相应的数据结构类
        String FAIL_SDK_ERROR_CODE_05 = STD_CODE_PREFIX + "88" + "05";  //保存的配置文件内容为空
        String FAIL_SDK_ERROR_CODE_06 = STD_CODE_PREFIX + "88" + "06";  //协程执行出错，但配置文件不为空，拦截
        String FAIL_SDK_ERROR_CODE_07 = STD_CODE_PREFIX + "88" + "07";  //协程执行出错，配置文件为空，放行
        String FAIL_SDK_ERROR_CODE_08 = STD_CODE_PREFIX + "88" + "08";  //当前ssoHost在文件中比对失败，放行
        String FAIL_SDK_ERROR_CODE_09 = STD_CODE_PREFIX + "88" + "09";  //当前ssoHost在文件中比对成功，放行
        String FAIL_SDK_ERROR_CODE_10 = STD_CODE_PREFIX + "88" + "10";  //保存的配置文件内容解析出错，放行
        String FAIL_SDK_ERROR_CODE_11 = STD_CODE_PREFIX + "88" + "11";  //moreInfo不符合条件，放行
        String FAIL_SDK_ERROR_CODE_12 = STD_CODE_PREFIX + "88" + "12";  //saveTime时间未过期，放行
    }

    /**
     * Module 22 uses numeric sub-codes 01 to 08 followed by the letter sub-codes A1 and A2, giving
     * FC2201 through FC2208, FC22A1 and FC22A2.
     */
    interface PasswdFreePay {

        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "22" + "01";
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "22" + "02";
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "22" + "03";
        String FAIL_SDK_ERROR_CODE_04 = STD_CODE_PREFIX + "22" + "04";
        String FAIL_SDK_ERROR_CODE_05 = STD_CODE_PREFIX + "22" + "05";
        String FAIL_SDK_ERROR_CODE_06 = STD_CODE_PREFIX + "22" + "06";
        String FAIL_SDK_ERROR_CODE_07 = STD_CODE_PREFIX + "22" + "07";
        String FAIL_SDK_ERROR_CODE_08 = STD_CODE_PREFIX + "22" + "08";
        String FAIL_SDK_ERROR_CODE_FC22A1 = STD_CODE_PREFIX + "22" + "A1";
        String FAIL_SDK_ERROR_CODE_FC22A2 = STD_CODE_PREFIX + "22" + "A2";
    }

    /**
     * Module 25 holds three sequential codes, FC2501 to FC2503.
     */
    interface MusicRealName {

        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "25" + "01";
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "25" + "02";
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "25" + "03";
    }

    /**
     * Module 24 holds a single code, FC2401.
     */
    interface OpenUpAccount {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "24" + "01";
    }

    /**
     * Module 26 runs from FC2601 through FC2605.
     */
    interface Verify4App {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "26" + "01";
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "26" + "02";
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "26" + "03";
        String FAIL_SDK_ERROR_CODE_04 = STD_CODE_PREFIX + "26" + "04";
        String FAIL_SDK_ERROR_CODE_05 = STD_CODE_PREFIX + "26" + "05";
    }

    /**
     * Module 27; its one code is FC2701.
     */
    interface H5C {

        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "27" + "01";

    }

    /**
     * Module 09 starts at sub-code 02, giving FC0902, FC0903 and FC0904.
     */
    interface H5Router{

        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX + "09" + "02";
        String FAIL_SDK_ERROR_CODE = STD_CODE_PREFIX + "09" + "03";
        String FAIL_ERROR_PARAM = STD_CODE_PREFIX + "09" + "04";


    }

    /**
     * Module 02 holds FC0202 and FC0203.
     */
    interface AbroadPay {
        String FAIL_ERROR_PARAM01 = STD_CODE_PREFIX + "02" + "02";    //参数错误
        String FAIL_ERROR_PARAM02 = STD_CODE_PREFIX + "02" + "03";    //该商户未开通该支付方式
    }

    /**
     * Module 23 with sub-codes 01 to 08; for example, FAIL_SDK_ERROR_CODE_07 is FC2307.
     */
    interface AutoRenewal {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "23" + "01";    //SDK异常
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "23" + "02";
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "23" + "03";
        String FAIL_SDK_ERROR_CODE_04 = STD_CODE_PREFIX + "23" + "04";    //协议不合法
        String FAIL_SDK_ERROR_CODE_05 = STD_CODE_PREFIX + "23" + "05";    //协议已过期
        String FAIL_SDK_ERROR_CODE_06 = STD_CODE_PREFIX + "23" + "06";    //保存协议异常
        String FAIL_SDK_ERROR_CODE_07 = STD_CODE_PREFIX + "23" + "07";    //非HTTPS类异常
        String FAIL_SDK_ERROR_CODE_08 = STD_CODE_PREFIX + "23" + "08";    //仅保存协议
    }

    interface BasePay {
    }

    /**
     * Module 07. The constants are not in sub-code order: FAIL_ERROR_PROTOCOL_CLOSED is FC0704,
     * while FAIL_ERROR_PROTOCOL_EXPIRED, declared before it, is FC0705.
     */
    interface Autopay {
        String FAIL_ERROR_PROTOCOL_INVALID = STD_CODE_PREFIX + "07" + "02";  //协议不合法
        String FAIL_ERROR_PROTOCOL_SIGNED  = STD_CODE_PREFIX + "07" + "03";  //协议已被签约
        String FAIL_ERROR_PROTOCOL_EXPIRED = STD_CODE_PREFIX + "07" + "05";  //协议已过期
        String FAIL_ERROR_PROTOCOL_CLOSED = STD_CODE_PREFIX + "07" + "04";   //协议已被解约
        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX + "07" + "06";   //HTTP 请求异常 1.rsa数据解密失败 2. 后台返回数据格式错误
    }

    /**
     * Module 14 uses numeric sub-codes 02 to 04 and a letter series A1 through A9, then AA and AB,
     * so FAIL_SDK_ERROR_CODE_AB is FC14AB.
     */
    interface Rsa {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "14" + "02";  //未初始化密钥对
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "14" + "03";  //其他SDK异常
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "14" + "04";  //验证失败

        String FAIL_SDK_ERROR_CODE_A1 = STD_CODE_PREFIX + "14" + "A1";
        String FAIL_SDK_ERROR_CODE_A2 = STD_CODE_PREFIX + "14" + "A2";
        String FAIL_SDK_ERROR_CODE_A3 = STD_CODE_PREFIX + "14" + "A3";
        String FAIL_SDK_ERROR_CODE_A4 = STD_CODE_PREFIX + "14" + "A4";
        String FAIL_SDK_ERROR_CODE_A5 = STD_CODE_PREFIX + "14" + "A5";
        String FAIL_SDK_ERROR_CODE_A6 = STD_CODE_PREFIX + "14" + "A6";
        String FAIL_SDK_ERROR_CODE_A7 = STD_CODE_PREFIX + "14" + "A7";
        String FAIL_SDK_ERROR_CODE_A8 = STD_CODE_PREFIX + "14" + "A8";
        String FAIL_SDK_ERROR_CODE_A9 = STD_CODE_PREFIX + "14" + "A9";
        String FAIL_SDK_ERROR_CODE_AA = STD_CODE_PREFIX + "14" + "AA";
        String FAIL_SDK_ERROR_CODE_AB = STD_CODE_PREFIX + "14" + "AB";
    }

    /**
     * Module 12 runs from FC1202 to FC1204.
     */
    interface Psw {
        String FAIL_PSW_ERROR_LOCK = STD_CODE_PREFIX + "12" + "02";   //密码被Block
        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX + "12" + "03"; //HTTP 请求异常 1.rsa数据解密失败 2. 后台返回数据格式错误
        String FAIL_SDK_ERROR_CODE = STD_CODE_PREFIX + "12" + "04"; //其他SDK异常
    }

    /**
     * Module 17 holds a single code, FC1702.
     */
    interface Transport {
        String FAIL_SDK_ERROR_CODE = STD_CODE_PREFIX + "17" + "02"; //SDK层异常
    }

    /**
     * Module 15 holds FC1502 and FC1503.
     */
    interface Sdk {
        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX + "15" + "02"; //HTTP 请求异常 1.rsa数据解密失败 2. 后台返回数据格式错误
        String FAIL_ERROR_PARAM = STD_CODE_PREFIX + "15" + "03";    //客户端的输入参数错误
    }

    /**
     * Module 06 runs from FC0602 to FC0604.
     */
    interface Cphone {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "06" + "02"; //手机输入错误
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "06" + "03"; //其他SDK异常
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "06" + "04"; //近期修改过密码，由于风控原因无法使用无密支付
    }

    /**
     * Module 05 runs from FC0502 to FC0504.
     */
    interface Card {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "05" + "02";//证件输入错误
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "05" + "03";//其他SDK异常
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "05" + "04";//实名认证次数超过限制
    }

    /**
     * Most codes here use module 10 and run from FC1002 to FC1007.
     */
    interface Pay {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "10" + "02";//订单信息错误
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "10" + "03";//其他SDK异常
        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX + "10" + "04";//HTTP 请求异常 1.rsa数据解密失败 2. 后台返回数据格式错误
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "10" + "05";           //免密绑卡失败
        String FAIL_SDK_ERROR_CODE_04 = STD_CODE_PREFIX + "10" + "06";           //选卡付款失败
        /**
         * This one is built with segment 18 instead of 10, so it resolves to FC1811.
         */
        String FAIL_SDK_ERROR_CODE_05 = STD_CODE_PREFIX + "18" + "11";         //激活码异常
        String FAIL_SDK_ERROR_CODE_06 = STD_CODE_PREFIX + "10" + "07";     //支付宝已安装未开通调起失败
    }

    /**
     * Module 19 runs from FC1902 to FC1906. The suffix in a name is not its sub-code; for example,
     * FAIL_ERROR_PARAM_01 is FC1904.
     */
    interface Wallet {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "19" + "02"; //SDK异常
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "19" + "03"; //RSA验签异常
        String FAIL_ERROR_PARAM_01 = STD_CODE_PREFIX + "19" + "04"; //参数不足
        String FAIL_ERROR_PARAM_02 = STD_CODE_PREFIX + "19" + "05"; //金额格式错误
        String FAIL_SDK_ERROR_CODE_06 = STD_CODE_PREFIX + "19" + "06";

    }

    /**
     * Module 18 with sub-codes 02 to 04 and 11 to 12, for example FAIL_ERROR_PARAM11 is FC1811.
     */
    interface UniversalPay {
        String FAIL_ERROR_PARAM01 = STD_CODE_PREFIX + "18" + "02";    //参数错误
        String FAIL_ERROR_PARAM02 = STD_CODE_PREFIX + "18" + "03";    //输入信息格式错误
        String FAIL_ERROR_PARAM03 = STD_CODE_PREFIX + "18" + "04";    //该商户未开通该支付方式
        String FAIL_ERROR_PARAM11 = STD_CODE_PREFIX + "18" + "11";    //从支付宝返回时无激活码
        String FAIL_ERROR_PARAM12 = STD_CODE_PREFIX + "18" + "12";    //微信支付失败/微信支付结果未明
    }

    /**
     * Module 16. The number in each FAIL_URS_Login_ name is not the sub-code: FAIL_URS_Login_400
     * is FC1604 and FAIL_URS_Login_412414 is FC1630. Sub-codes cover 02 to 40, without 37, plus a0
     * and a1.
     */
    interface SwitchAccount {
        String FAIL_SERVER_RESPONSE_ERROR = STD_CODE_PREFIX + "16" + "02";
        String FAIL_ERROR_PARAM = STD_CODE_PREFIX + "16" + "03";
        String FAIL_URS_Login_400 = STD_CODE_PREFIX + "16" + "04";//存在相同登录ID
        String FAIL_URS_Login_401 = STD_CODE_PREFIX + "16" + "05";//登录ID不存在
        String FAIL_URS_Login_402 = STD_CODE_PREFIX + "16" + "06";//密码错误
        String FAIL_URS_Login_412 = STD_CODE_PREFIX + "16" + "07";//密码被锁，请过段时间再试
        String FAIL_URS_Login_412414 = STD_CODE_PREFIX + "16" + "30";
        String FAIL_URS_Login_412415 = STD_CODE_PREFIX + "16" + "31";
        String FAIL_URS_Login_412417 = STD_CODE_PREFIX + "16" + "32";
        String FAIL_URS_Login_413 = STD_CODE_PREFIX + "16" + "08";//验证码错误
        String FAIL_URS_Login_414 = STD_CODE_PREFIX + "16" + "09";
        String FAIL_URS_Login_415 = STD_CODE_PREFIX + "16" + "10";//用户已存在
        String FAIL_URS_Login_416 = STD_CODE_PREFIX + "16" + "11";
        String FAIL_URS_Login_417 = STD_CODE_PREFIX + "16" + "12";
        String FAIL_URS_Login_418 = STD_CODE_PREFIX + "16" + "13";
        String FAIL_URS_Login_419 = STD_CODE_PREFIX + "16" + "14";
        String FAIL_URS_Login_420 = STD_CODE_PREFIX + "16" + "15";
        String FAIL_URS_Login_422 = STD_CODE_PREFIX + "16" + "16";
        String FAIL_URS_Login_423 = STD_CODE_PREFIX + "16" + "17";
        String FAIL_URS_Login_427 = STD_CODE_PREFIX + "16" + "18";
        String FAIL_URS_Login_4301 = STD_CODE_PREFIX + "16" + "27";
        String FAIL_URS_Login_4302 = STD_CODE_PREFIX + "16" + "28";
        String FAIL_URS_Login_4401 = STD_CODE_PREFIX + "16" + "29";
        String FAIL_URS_Login_460 = STD_CODE_PREFIX + "16" + "19";
        String FAIL_URS_Login_460416 = STD_CODE_PREFIX + "16" + "33";
        String FAIL_URS_Login_460417 = STD_CODE_PREFIX + "16" + "34";
        String FAIL_URS_Login_460418 = STD_CODE_PREFIX + "16" + "35";
        String FAIL_URS_Login_460419 = STD_CODE_PREFIX + "16" + "36";
        String FAIL_URS_Login_500 = STD_CODE_PREFIX + "16" + "20";//服务器错误
        String FAIL_URS_Login_503 = STD_CODE_PREFIX + "16" + "21";//服务器错误
        String FAIL_URS_Login_601 = STD_CODE_PREFIX + "16" + "22";
        String FAIL_URS_Login_602 = STD_CODE_PREFIX + "16" + "23";
        String FAIL_URS_Login_605 = STD_CODE_PREFIX + "16" + "24";
        String FAIL_URS_Login_609 = STD_CODE_PREFIX + "16" + "25";
        String FAIL_URS_Login_635 = STD_CODE_PREFIX + "16" + "26";
        /**
         * These sub-codes are lowercase. FC16a0 and FC16a1 differ from FC16A0 and FC16A1 under
         * String.equals, which is case-sensitive.
         */
        String FAIL_ERROR_CODE_01 = STD_CODE_PREFIX + "16" + "a0";
        String FAIL_ERROR_CODE_02 = STD_CODE_PREFIX + "16" + "a1";
        String FAIL_ERROR_CODE_04 = STD_CODE_PREFIX + "16" + "38";
        String FAIL_ERROR_CODE_05 = STD_CODE_PREFIX + "16" + "39";
        String FAIL_ERROR_CODE_06 = STD_CODE_PREFIX + "16" + "40";
    }

    interface DarkSupport {
    }

    /**
     * Module 20 runs from FC2002 to FC2004.
     */
    interface Popo {
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "20" + "02"; //其他SDK异常
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "20" + "03"; //其他SDK异常
        String FAIL_ERROR_PARAM_01  = STD_CODE_PREFIX + "20" + "04";    //参数错误
    }

    /**
     * Module 21 holds FC2101 and FC2102.
     */
    interface Dcep{
        String FAIL_SDK_DCEP_NOT_INSTALLED = STD_CODE_PREFIX + "21" + "01";//Dcep未安装
        String FAIL_SDK_DCEP_OPENING = STD_CODE_PREFIX + "21" + "02";      //Dcep打开中
    }

    /**
     * Module 01 carries three sub-code families: numeric 01 to 06, lowercase a0 to d9 for the
     * FAIL_WBFACE_ and FAIL_H5C_ entries, and uppercase A0 to AQ for the FAIL_STID_E_ entries.
     */
    interface Face{
        String FAIL_SDK_ERROR_CODE_01 = STD_CODE_PREFIX + "01" + "03";
        String FAIL_SDK_ERROR_CODE_02 = STD_CODE_PREFIX + "01" + "04";
        String FAIL_SDK_ERROR_CODE_03 = STD_CODE_PREFIX + "01" + "06";

        String FAIL_BANK_CARD_ERROR_PERMISSIONS = STD_CODE_PREFIX + "01" + "05"; //银行卡鉴权报错 无权限
        String FAIL_ERROR_PERMISSIONS = STD_CODE_PREFIX + "01" + "02";  //人脸识别权限错误
        String UNKNOWN = STD_CODE_PREFIX + "01" + "01"; //未知原因
        /**
         * FAIL_WBFACE_INIT is FC01a0, while FAIL_STID_E_DETECTION_MODEL_FILE_NOT_FOUND is FC01A0.
         * They differ only by letter case, so any lookup that folds case would treat them as one
         * code.
         */
        String FAIL_WBFACE_INIT = STD_CODE_PREFIX + "01" + "a0"; //人脸识别初始化异常
        String FAIL_WBFACE_NO_PERMISSION_CAMERA = STD_CODE_PREFIX + "01" + "a1"; //无照相机权限
        /**
         * The number in a FAIL_WBFACE_ name is not the sub-code: FAIL_WBFACE_11000 maps to FC01a2.
         */
        String FAIL_WBFACE_11000 = STD_CODE_PREFIX + "01" + "a2"; //启动参数无效
        String FAIL_WBFACE_11001 = STD_CODE_PREFIX + "01" + "a3"; //网络异常
        String FAIL_WBFACE_11002 = STD_CODE_PREFIX + "01" + "a4"; //附属包下载请求失败
        String FAIL_WBFACE_11003 = STD_CODE_PREFIX + "01" + "a5"; //文件校验失败
        String FAIL_WBFACE_11004 = STD_CODE_PREFIX + "01" + "a6"; //文件损坏
        String FAIL_WBFACE_11005 = STD_CODE_PREFIX + "01" + "a7"; //文件解压失败
        String FAIL_WBFACE_11006 = STD_CODE_PREFIX + "01" + "a8"; //请求参数无效
        String FAIL_WBFACE_11007 = STD_CODE_PREFIX + "01" + "a9"; //H5登录失败
        String FAIL_WBFACE_21100 = STD_CODE_PREFIX + "01" + "b0"; //视频录制异常
        String FAIL_WBFACE_21200 = STD_CODE_PREFIX + "01" + "b1"; //视频上传失败
        String FAIL_WBFACE_31100 = STD_CODE_PREFIX + "01" + "b2"; //目标校验异常
        String FAIL_WBFACE_31200 = STD_CODE_PREFIX + "01" + "b3"; //位置校验异常
        String FAIL_WBFACE_41001 = STD_CODE_PREFIX + "01" + "b4"; //判断是否是人脸异常
        String FAIL_WBFACE_41002 = STD_CODE_PREFIX + "01" + "b5"; //人脸超出范围异常
        String FAIL_WBFACE_41003 = STD_CODE_PREFIX + "01" + "b6"; //亮度检测异常
        String FAIL_WBFACE_41004 = STD_CODE_PREFIX + "01" + "b7"; //检测过程不允许多人异常
        String FAIL_WBFACE_41005 = STD_CODE_PREFIX + "01" + "b8"; //不能眨眼异常
        String FAIL_WBFACE_41006 = STD_CODE_PREFIX + "01" + "b9"; //眨眼超时异常
        String FAIL_WBFACE_41007 = STD_CODE_PREFIX + "01" + "c0"; //张嘴异常
        String FAIL_WBFACE_41008 = STD_CODE_PREFIX + "01" + "c1"; //转头异常
        String FAIL_WBFACE_41009 = STD_CODE_PREFIX + "01" + "c2"; //歪头异常
        String FAIL_WBFACE_41010 = STD_CODE_PREFIX + "01" + "c3"; //动作一致性异常
        String FAIL_WBFACE_41011 = STD_CODE_PREFIX + "01" + "c4"; //请求超时异常
        String FAIL_WBFACE_41012 = STD_CODE_PREFIX + "01" + "c5"; //视线遮挡异常
        String FAIL_WBFACE_51100 = STD_CODE_PREFIX + "01" + "c6"; //人脸相似度异常
        String FAIL_WBFACE_51200 = STD_CODE_PREFIX + "01" + "c7"; //材质攻击异常
        /**
         * The lowercase series jumps here from c7 to d8, so FAIL_WBFACE_H5 is FC01d8.
         */
        String FAIL_WBFACE_H5 = STD_CODE_PREFIX + "01" + "d8"; //h5返回数据异常
        String FAIL_H5C_DEGRADED = STD_CODE_PREFIX + "01" + "d9"; //h5c降级异常
        String FAIL_STID_E_LICENSE_FILE_NOT_FOUND = STD_CODE_PREFIX + "01" + "A1"; //APP密钥文件不存在
        String FAIL_STID_E_DETECTION_MODEL_FILE_NOT_FOUND = STD_CODE_PREFIX + "01" + "A0"; //DETECTION文件不存在
        String FAIL_STID_E_CALL_API_IN_WRONG_STATE = STD_CODE_PREFIX + "01" + "A2"; //错误的接口调用
        String FAIL_STID_E_LICENSE_INVALID = STD_CODE_PREFIX + "01" + "A3"; //无效的APP密钥
        String FAIL_STID_E_MODEL_INVALID = STD_CODE_PREFIX + "01" + "A4"; //无效的模型包
        String FAIL_STID_E_LICENSE_BUNDLE_ID_INVALID = STD_CODE_PREFIX + "01" + "A5"; //无效的APP密钥
        String FAIL_STID_E_LICENSE_EXPIRE = STD_CODE_PREFIX + "01" + "A6"; //APP密钥过期
        String FAIL_STID_E_LICENSE_VERSION_MISMATCH = STD_CODE_PREFIX + "01" + "A7"; //APP密钥版本不匹配
        String FAIL_STID_E_LICENSE_PLATFORM_NOT_SUPPORTED = STD_CODE_PREFIX + "01" + "A8"; //APP密钥平台不支持
        String FAIL_STID_E_MODEL_FILE_NOT_FOUND = STD_CODE_PREFIX + "01" + "A9"; //模型文件不存在
        /**
         * Uppercase sub-codes are not declared in order: AB and AC come before AA, and AQ comes
         * before AP.
         */
        String FAIL_STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND = STD_CODE_PREFIX + "01" + "AB"; //FRAME_SELECTOR文件不存在
        String FAIL_STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND = STD_CODE_PREFIX + "01" + "AC"; //ANTI_SPOOFING文件不存在
        String FAIL_STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND = STD_CODE_PREFIX + "01" + "AA"; //ALIGNMENT文件不存在
        String FAIL_STID_E_API_KEY_INVALID = STD_CODE_PREFIX + "01" + "AD"; //无效的APIKEY
        String FAIL_STID_E_MODEL_EXPIRE = STD_CODE_PREFIX + "01" + "AE"; //模型包过期
        String FAIL_STID_E_TIMEOUT = STD_CODE_PREFIX + "01" + "AF"; //调用超时
        String FAIL_STID_E_SERVER_ACCESS = STD_CODE_PREFIX + "01" + "AG"; //服务器访问错误
        String FAIL_STID_E_CHECK_CONFIG_FAIL = STD_CODE_PREFIX + "01" + "AH"; //网络初始化校验异常
        String FAIL_STID_E_NOFACE_DETECTED = STD_CODE_PREFIX + "01" + "AI"; //没有检测到人脸
        String FAIL_STID_E_FACE_COVERED = STD_CODE_PREFIX + "01" + "AJ"; //人脸被遮挡
        String FAIL_STID_E_DETECT_FAIL = STD_CODE_PREFIX + "01" + "AK"; //人脸检测失败
        String FAIL_STID_E_HACK = STD_CODE_PREFIX + "01" + "AL"; //使用翻录视频攻击
        String FAIL_STID_E_SERVER_TIMEOUT = STD_CODE_PREFIX + "01" + "AM"; //server请求超时
        String FAIL_STID_E_SERVER_DETECT_FAIL = STD_CODE_PREFIX + "01" + "AN"; //server检测失败
        String FAIL_STID_E_INVALID_ARGUMENTS = STD_CODE_PREFIX + "01" + "AQ"; //错误的调用参数
        String FAIL_STID_E_CAPABILITY_NOT_SUPPORTED = STD_CODE_PREFIX + "01" + "AP"; //能力不支持
    }

    interface Prepay{
        // 预支付错误码预留位置
    }

    interface Risk{
        // 风险控制错误码预留位置
    }

}

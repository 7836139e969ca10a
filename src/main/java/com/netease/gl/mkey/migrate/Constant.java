package com.netease.gl.mkey.migrate;

/**
 * Holds the string keys, URI parts, package and activity names, and result codes used by the
 * migration exchange between two apps. Nested classes group the values by role: schemes, hosts,
 * actions, intent extras, query params, messages and codes. Each app has its own package,
 * activity, sign and scheme set. Each MigrateInfo message with a matching name pairs with a
 * MigrateCode number.
 */
public class Constant {
    public static final String ACTION = "action";

    /**
     * Fixed value used as given; nothing in this class derives it.
     */
    public static final String UNIQUE_CODE = "49f25538c62304bb54e663fb40467a14";

    /**
     * These values equal Gl.SCHEME and Mkey.SCHEME, so each scheme is defined twice and both
     * copies must change together.
     */
    public static final class Scheme {
        public static final String MKEY = "mkey";

        public static final String GL = "gl";
    }

    public static final class Host {
        /**
         * "migrateV2" here and Mkey.HOST_MIGRATE_V2 "migrate_v2" are different strings and cannot
         * be swapped for each other.
         */
        public static final String MIGRATE_V2 = "migrateV2";
    }

    public static final class Action {
        public static final String CHECK = "check";

        public static final String REPORT = "report";

        public static final String SEND = "send";

        public static final String RECEIVE = "receive";
    }

    public static final class Gl {
        public static final String PACKAGE = "com.netease.gl";

        /**
         * Both Gl.ACTIVITY and Mkey.ACTIVITY name the same activity class string; only the package
         * differs between them.
         */
        public static final String ACTIVITY = "com.netease.mkey.migrate.MigrateActivity";

        public static final String HOST_UPDATE = "update";

        public static final String HOST_MIGRATE = "migrate";

        public static final String HOST_JUMP_MKEY = "jumpMkey";

        public static final String SIGN = "f0f6c42e9fe9e268f3a52dfa6861747f";

        public static final String SCHEME = "gl";

    }

    public static final class Mkey {
        public static final String PACKAGE = "com.netease.mkey";

        public static final String ACTIVITY = "com.netease.mkey.migrate.MigrateActivity";

        public static final String HOST_MIGRATE_V2 = "migrate_v2";

        public static final String HOST = "migrate";

        public static final String SIGN = "0df0c516e0509800df8e9435580e4799";

        public static final String SCHEME = "mkey";
    }


    /**
     * Extra.TOKEN and Param.TOKEN are both "token"; they are separate constants for intent extras
     * and URI query parameters.
     */
    public static final class Extra {
        public static final String SALT = "salt";
        public static final String CODE = "code";
        public static final String INFO = "info";
        public static final String BLURRED_MOBILE_NUM = "blurredMobileNum";
        public static final String ACTIVATION_PAGE = "activationPage";
        public static final String TOKEN = "token";
    }

    public static final class Param {
        public static final String ENTRANCE = "entrance";
        public static final String STATUS = "status";
        public static final String GAME = "game";
        public static final String TOKEN = "token";
    }


    /**
     * Chinese user-facing messages; UPLOAD_SUCCESS and SYNC_SUCCESS have no same-named
     * MigrateCode, and SUCCESS has no same-named message.
     */
    public static final class MigrateInfo {
        public static final String GL_MKEY_HAS_BEEN_ENABLE = "大神将军令功能已启用";

        public static final String MKEY_NOT_ACTIVATED = "手机将军令未激活";

        public static final String UPLOAD_SUCCESS = "上传数据成功";

        public static final String SYNC_SUCCESS = "同步数据成功";

        public static final String CONDITION_NOT_SUPPORT = "不符合升级条件";

        public static final String USER_CANCELED = "用户取消";

        /**
         * Distinct from MKEY_NOT_ACTIVATED: the text means the key has become invalid, not that it
         * was never activated.
         */
        public static final String MKEY_UN_ACTIVATED = "手机将军令已失效";

        public static final String PARAMETER_INVALID = "参数无效";
    }

    /**
     * Seven distinct codes from 0 to 6, with 0 for success; the order of the lines does not follow
     * the numbers.
     */
    public static final class MigrateCode {
        public static final int USER_CANCELED = 2;

        public static final int SUCCESS = 0;

        public static final int MKEY_NOT_ACTIVATED = 4;

        public static final int GL_MKEY_HAS_BEEN_ENABLE = 3;

        public static final int CONDITION_NOT_SUPPORT = 6;

        public static final int MKEY_UN_ACTIVATED = 5;

        public static final int PARAMETER_INVALID = 1;
    }


}

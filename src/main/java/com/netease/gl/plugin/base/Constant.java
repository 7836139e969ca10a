/*
 * Groups string and int constants for the plugin host into nested interfaces, whose fields are
 * implicitly public, static and final. The interfaces cover action codes, host and plugin class
 * names, and intent or bundle keys. The class names are plain strings, so renaming the classes
 * they name is not caught by the compiler.
 */
package com.netease.gl.plugin.base;

public final class Constant
{
    /**
     * Codes in the 1000 to 1099 range cover start, close and no-op actions. Codes from 1101 are
     * for plugin downloads, so a new code should keep to the matching range.
     */
    public interface Action
    {
        int FROM_ID_NOOP = 1000;
        int FROM_ID_START_ACTIVITY = 1001;
        int FROM_ID_START_SERVICE = 1002;
        int FROM_ID_CLOSE = 1099;
        int FROM_ID_DOWNLOAD_NEWEST_PLUGIN = 1101;
        int FROM_ID_DOWNLOAD_PLUGIN = 1102;
    }

    /**
     * Fully qualified names of classes in the host runtime package. The proxy activities form one
     * set per launch mode (standard, singleTop, singleTask, singleInstance), with numbered copies
     * and landscape variants, plus a separate default proxy under the rtc package.
     */
    public static interface HostPath
    {
        String MAIN_PROCESS_PPS_PATH = "com.netease.gl.host.MainProcessPPS";
        String PLUGIN_PROCESS_PPS_PATH = "com.netease.gl.host.PluginProcessPPS";

        String DEFAULT_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginDefaultProxyActivity";
            String DEFAULT_ACTIVITY_RTC="com.netease.gl.plugin.runtime.rtc.PluginDefaultProxyActivity";
        String DEFAULT_LAND_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginDefaultProxyLandActivity";

        String SINGLE_TOP_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginSingleTop1ProxyActivity";
        String SINGLE_TOP_ACTIVITY2 = "com.netease.gl.plugin.runtime.cc.PluginSingleTop2ProxyActivity";
        String SINGLE_TOP_ACTIVITY3 = "com.netease.gl.plugin.runtime.cc.PluginSingleTop3ProxyActivity";
        String SINGLE_TOP_ACTIVITY4 = "com.netease.gl.plugin.runtime.cc.PluginSingleTop4ProxyActivity";
        String SINGLE_TOP_ACTIVITY5 = "com.netease.gl.plugin.runtime.cc.PluginSingleTop5ProxyActivity";

        String SINGLE_TASK_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginSingleTask1ProxyActivity";
        String SINGLE_TASK_ACTIVITY2 = "com.netease.gl.plugin.runtime.cc.PluginSingleTask2ProxyActivity";
        /**
         * A separate singleTask variant that is kept distinct from SINGLE_TASK_ACTIVITY2 for API
         * level 26.
         */
        String SINGLE_TASK_ACTIVITY2_API_26 = "com.netease.gl.plugin.runtime.cc.PluginSingleTask2ProxyActivityForApi26";
        String SINGLE_TASK_ACTIVITY3 = "com.netease.gl.plugin.runtime.cc.PluginSingleTask3ProxyActivity";
        String SINGLE_TASK_ACTIVITY4 = "com.netease.gl.plugin.runtime.cc.PluginSingleTask4ProxyActivity";
        String SINGLE_TASK_ACTIVITY5 = "com.netease.gl.plugin.runtime.cc.PluginSingleTask5ProxyActivity";

        String SINGLE_INSTANCE_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginSingleInstance1ProxyActivity";
        String SINGLE_TASK_LAND_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginSingleTaskLand1ProxyActivity";
        String SINGLE_TOP_LAND_ACTIVITY = "com.netease.gl.plugin.runtime.cc.PluginSingleTopLand1ProxyActivity";
        /**
         * Package prefixes, not class names: one for the host runtime and one for plugin packages.
         */
        String HOST_RUNTIME_PACKAGE = "com.netease.gl.plugin.runtime";
        String PLUGIN_PACKAGE_PRE = "com.netease.plugin";
    }

    /**
     * Entry classes inside plugins, named by string because the plugin classes are not on the
     * host's compile-time classpath.
     */
    public static interface PluginPath
    {
        String KEY_PLUGIN_TEST_MAIN_CLASS_NAME = "com.netease.gl.MainActivity";
        String KEY_CC_PLUGIN_SERVICE_PATH = "com.netease.plugin.ccsdk.CCPluginService";
        String KEY_RTC_PLUGIN_SERVICE_PATH = "com.netease.plugin.nertcsdk.NeRtcPluginService";
    }

    /**
     * Keys for values passed between host and plugin. The string value, not the constant name, is
     * what travels, so changing a value breaks any sender or receiver still using the old one.
     */
    public static interface Param
    {
        String KEY_EXTRAS = "KEY_EXTRAS";
        String KEY_ACTIVITY_CLASSNAME = "KEY_ACTIVITY_CLASSNAME";
        String KEY_PLUGIN_CONFIG = "KEY_PLUGIN_CONIFG";
        String KEY_PLUGIN_ALL_CONFIG = "KEY_PLUGIN_ALL_CONIFG";
        String KEY_PLUGIN_PART_KEY = "KEY_PLUGIN_PART_KEY";
        String KEY_PLUGIN_ZIP_PATH = "KEY_PLUGIN_ZIP_PATH";

        String PART_KEY_PLUGIN_MAIN_APP = "gl-plugin-app"; //主插件。
        String PART_KEY_PLUGIN_CC = "gl-plugin-ccsdk"; // CC插件。
        String PART_KEY_PLUGIN_RTC = "gl-plugin-rtcsdk"; // RTC插件。
    }
}

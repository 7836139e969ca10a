/*
 * Describes one culling entry parsed from the patch script by Gson and decides whether the current
 * device or channel is excluded from patching. The type field picks the check VersionInfo applies:
 * channel entries go through shouldCullChannel, while sdk entries are matched on sdkVersion and
 * then either cull outright or defer to shouldCullByRule, which tests device rules with
 * Rule.match. The mode field decides whether a match means cull or keep.
 */
package com.netease.hotfix.robust.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.service.base.util.RomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CullingInfo {
    //剔除型号
    @SerializedName("rules")
    public List<Rule> rules;

    //所有 正向 反向
    @SerializedName("mode")
    public String mode;

    @SerializedName("type")
    public String type;

    @SerializedName("sdkVersion")
    public int sdkVersion;

    @SerializedName("channels")
    public String channels;

    private static final String MODE_ALL = "all";

    private static final String MODE_POSITIVE = "positive";

    private static final String MODE_REVERSE = "reverse";

    private static final String TYPE_CHANNEL = "channel";

    private static final String TYPE_SDK = "sdk";

    public boolean isCullAll() {
        // An absent or empty mode counts as all, so such an sdk entry culls every device on its
        // SDK version without looking at rules.
        return TextUtils.isEmpty(mode) || TextUtils.equals(mode, MODE_ALL);
    }

    public boolean isCullChannel() {
        return TextUtils.equals(type, TYPE_CHANNEL);
    }

    public boolean isCullSdkVersion() {
        return TextUtils.equals(type, TYPE_SDK);
    }

    /**
     * 按机型规则检查是否需要剔除，如果没有配置规则，不剔除
     * @return 需要剔除：true
     */
    public boolean shouldCullByRule() {
        boolean cullAll = true;
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        // No rules means nothing is culled, whatever the mode.
        if (rules == null || rules.isEmpty()) {
            return false;
        }

        // Positive mode culls only when some rule matches, and any other mode, including all and
        // reverse, culls unless some rule matches. For example, with rules [rom A] on a device
        // with rom B, positive keeps the device and reverse culls it.
        if (TextUtils.equals(mode, MODE_POSITIVE)) {
            //正向剔除 有一个匹配 就剔除
            cullAll = false;
            for (Rule rule : rules) {
                if (rule.match(romInfo)) {
                    cullAll = true;
                    break;
                }
            }
        } else {
            //除了符合以外 都剔除
            for (Rule rule : rules) {
                if (rule.match(romInfo)) {
                    cullAll = false;
                    break;
                }
            }
        }

        return cullAll;
    }

    public boolean shouldCullChannel(String channel) {
        boolean cullAll = false;
        if (TextUtils.isEmpty(channels)) {
            return cullAll;
        }

        // Entries are compared exactly as split, so "a, b" yields " b", which does not equal
        // channel "b".
        String[] channelArray = channels.split(",");
        List<String> channelList = new ArrayList<>(Arrays.asList(channelArray));
        // Reverse culls every channel that is not listed, and any other mode culls only the listed
        // ones.
        if (TextUtils.equals(mode, MODE_REVERSE)) {
            cullAll = !channelList.contains(channel);
        } else {
            cullAll = channelList.contains(channel);
        }

        return cullAll;
    }

    public static class Rule {
        /**
         * rom名称
         */
        @SerializedName("rom")
        public String rom;

        /**
         * 设备型号
         */
        @SerializedName("model")
        public String model;

        /**
         * 系统version
         */
        @SerializedName("version")
        public String version;

        /**
         * 判断是否匹配机型规则
         * @param romInfo 当前设备的rom信息
         * @return true 规则匹配
         */
        public boolean match(RomUtils.RomInfo romInfo) {
            // A rule matches only if every field it sets matches. An empty field matches anything,
            // so a rule with all three fields empty matches every device.
            boolean isMatch = true;

            if (!TextUtils.isEmpty(rom) && !TextUtils.equals(rom, romInfo.getName())) {
                isMatch = false;
            }

            if (!TextUtils.isEmpty(model) && !TextUtils.equals(model, romInfo.getModel())) {
                isMatch = false;
            }

            if (!TextUtils.isEmpty(version) && !TextUtils.equals(version, romInfo.getUiVersion())) {
                isMatch = false;
            }

            return isMatch;
        }
    }
}

package com.netease.httpdns.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IpTypeUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6_CHARS = Pattern.compile("^[0-9a-fA-F:.]+$");

    public static boolean isIpv4(String ip) {
        return !TextUtils.isEmpty(ip) && IPV4.matcher(ip).matches();
    }

    /**
     * Full, compressed (::) and IPv4-embedded forms; at most one "::".
     */
    public static boolean isIpv6(String ip) {
        if (TextUtils.isEmpty(ip) || !ip.contains(":") || !IPV6_CHARS.matcher(ip).matches()) {
            return false;
        }
        int compressed = ip.indexOf("::");
        if (compressed != ip.lastIndexOf("::") || ip.contains(":::")) {
            return false;
        }
        String[] groups = ip.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (group.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && group.contains(".")) {
                if (!isIpv4(group)) {
                    return false;
                }
                count += 2;
            } else if (group.length() > 4 || group.contains(".")) {
                return false;
            } else {
                count++;
            }
        }
        if (compressed < 0) {
            return count == 8 && !ip.startsWith(":") && !ip.endsWith(":");
        }
        return count < 8;
    }
}

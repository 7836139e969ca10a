/*
 * Picks the sorter from the current DnsOptions and returns its result.
 */
package com.netease.httpdns.score;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.listener.ISort;

import java.util.List;

public class SortManager {
    private static ISort getSort() {
        ISort sort = null;
        DnsOptions dnsOptions = HttpDnsService.getInstance().getOptions();

        // A custom sort set in the options wins over score sorting; with neither one, sort returns
        // null rather than the input list.
        if (dnsOptions.getCustomSort() != null) {
            sort = dnsOptions.getCustomSort();
        } else if (dnsOptions.isOpenScore()) {
            sort = ScoreSort.getInstance();
        }

        return sort;
    }

    public static List<String> sort(List<String> ips) {
        ISort sort = getSort();
        return sort == null ? null : sort.sort(ips);
    }
}

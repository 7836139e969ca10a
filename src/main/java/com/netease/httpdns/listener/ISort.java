package com.netease.httpdns.listener;

import java.util.List;

public interface ISort {
    List<String> sort(List<String> ips);
}

package com.netease.httpdns.request.filter;

import java.util.List;

public interface IDomainCompositeFilter {
    void release(List<String> filterDomains) throws Exception;
}

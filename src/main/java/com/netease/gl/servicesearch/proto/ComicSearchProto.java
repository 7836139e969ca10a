package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.comic.ComicSearchCollectionFeed;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Comic search by tab (composite, collections or feeds), sort order and source. The result holds
 * the matched collections, the matched feed ids, the paging tokens and the total count.
 */
public class ComicSearchProto extends GLSearchProto {

    public enum TabType {
        COMPOSITE(Util.d("")), COLLECTION(Util.d("")), FEED(Util.d(""));

        final String value;

        TabType(String value) {
            this.value = value;
        }
    }

    public enum OrderBy {
        COMPREHENSIVE(Util.d("")), LATEST(Util.d("")), HOTTEST(Util.d(""));

        final String value;

        OrderBy(String value) {
            this.value = value;
        }
    }

    public enum Source {
        COMIC(Util.d(""));

        final String value;

        Source(String value) {
            this.value = value;
        }
    }

    private final String keyword;
    private final int offset;
    private final TabType tab;
    private final int size;
    private final OrderBy orderBy;
    private final Source source;

    private final ComicSearchCollectionFeed comicSearchCollectionFeed = new ComicSearchCollectionFeed();

    private ComicSearchProto(Builder builder) {
        this.keyword = builder.keyword;
        this.offset = builder.offset;
        this.tab = builder.tab;
        this.size = builder.size;
        this.orderBy = builder.orderBy;
        this.source = builder.source;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), keyword);
        params.addProperty(Util.d(""), offset);
        params.addProperty(Util.d(""), size);
        if (tab != null) {
            params.addProperty(Util.d(""), tab.value);
        }
        if (orderBy != null) {
            params.addProperty(Util.d(""), orderBy.value);
        }
        if (source != null) {
            params.addProperty(Util.d(""), source.value);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        List<ColumnDetailEntity> collections = new ArrayList<>();
        if (results.has(Util.d(""))) {
            for (JsonElement element : results.getAsJsonArray(Util.d(""))) {
                ColumnDetailEntity entity = JsonUtil.fromJson(element.getAsJsonObject(), ColumnDetailEntity.class);
                if (entity != null) {
                    collections.add(entity);
                }
            }
        }
        comicSearchCollectionFeed.setCollections(collections);
        comicSearchCollectionFeed.setFeedIds(toStringList(results, Util.d("")));
        comicSearchCollectionFeed.setTokens(toStringList(results, Util.d("")));
        if (results.has(Util.d(""))) {
            comicSearchCollectionFeed.setTotalElements(results.get(Util.d("")).getAsInt());
        }
    }

    private static List<String> toStringList(JsonObject results, String key) {
        List<String> list = new ArrayList<>();
        if (results.has(key)) {
            JsonArray array = results.getAsJsonArray(key);
            for (JsonElement element : array) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    public ComicSearchCollectionFeed getComicSearchCollectionFeed() {
        return comicSearchCollectionFeed;
    }

    public static class Builder {
        private final String keyword;
        private final int offset;
        private final TabType tab;
        private int size;
        private OrderBy orderBy = OrderBy.COMPREHENSIVE;
        private Source source = Source.COMIC;

        public Builder(String keyword, int offset, TabType tab) {
            this.keyword = keyword;
            this.offset = offset;
            this.tab = tab;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setOrderBy(OrderBy orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Builder setSource(Source source) {
            this.source = source;
            return this;
        }

        public ComicSearchProto build() {
            return new ComicSearchProto(this);
        }
    }
}

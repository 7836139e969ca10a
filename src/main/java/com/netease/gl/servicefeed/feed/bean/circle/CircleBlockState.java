package com.netease.gl.servicefeed.feed.bean.circle;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.Objects;

/**
 * 圈子里被用户收起的一个版块（按版块的配置 id 记录）
 */
@Entity(tableName = "CircleBlockState", primaryKeys = {"appConfigEntityId", "squareId"})
public class CircleBlockState {
    @NonNull
    public String appConfigEntityId = "";
    @NonNull
    public String squareId = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CircleBlockState)) {
            return false;
        }
        CircleBlockState that = (CircleBlockState) o;
        return appConfigEntityId.equals(that.appConfigEntityId) && squareId.equals(that.squareId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appConfigEntityId, squareId);
    }
}

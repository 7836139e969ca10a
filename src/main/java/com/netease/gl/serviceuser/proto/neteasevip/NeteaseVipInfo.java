package com.netease.gl.serviceuser.proto.neteasevip;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/** A member's level: the current and next level, growth points and the games the membership is active in. */
public class NeteaseVipInfo {

    @Expose
    @SerializedName("activeGames")
    private List<String> activeGames;

    @Expose
    @SerializedName("currentLv")
    private String currentLv;

    @Expose
    @SerializedName("nextLv")
    private String nextLv;

    @Expose
    @SerializedName("growthPoint")
    private long growthPoint;

    @Expose
    @SerializedName("diffNextLvGrowthPoint")
    private long diffNextLvGrowthPoint;

    @Expose
    @SerializedName("maxLv")
    private String maxLv;

    public NeteaseVipInfo(@Nullable List<String> activeGames, @Nullable String currentLv, @Nullable String nextLv,
                          long growthPoint, long diffNextLvGrowthPoint, @Nullable String maxLv) {
        this.activeGames = activeGames;
        this.currentLv = currentLv;
        this.nextLv = nextLv;
        this.growthPoint = growthPoint;
        this.diffNextLvGrowthPoint = diffNextLvGrowthPoint;
        this.maxLv = maxLv;
    }

    @Nullable
    public List<String> getActiveGames() {
        return activeGames;
    }

    @Nullable
    public String getCurrentLv() {
        return currentLv;
    }

    @Nullable
    public String getNextLv() {
        return nextLv;
    }

    public long getGrowthPoint() {
        return growthPoint;
    }

    public long getDiffNextLvGrowthPoint() {
        return diffNextLvGrowthPoint;
    }

    @Nullable
    public String getMaxLv() {
        return maxLv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NeteaseVipInfo)) {
            return false;
        }
        NeteaseVipInfo that = (NeteaseVipInfo) o;
        return growthPoint == that.growthPoint && diffNextLvGrowthPoint == that.diffNextLvGrowthPoint
                && Objects.equals(activeGames, that.activeGames) && Objects.equals(currentLv, that.currentLv)
                && Objects.equals(nextLv, that.nextLv) && Objects.equals(maxLv, that.maxLv);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activeGames, currentLv, nextLv, growthPoint, diffNextLvGrowthPoint, maxLv);
    }
}

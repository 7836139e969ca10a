/*
 * Packs three string lists (games, other installed apps and installed packages) into three JSON
 * arrays in the request body. The constructor swaps any null list for an empty one. That lets
 * packParams loop without null checks and send an empty array instead of dropping the field.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AppInstalledGamesProto extends GLApiProto {
    public List<String> games;
    public List<String> otherInstalledApps;
    public List<String> installedPackages;

    /**
     * The lists are stored by reference, not copied, so changes the caller makes before packParams
     * runs show up in the request.
     */
    public AppInstalledGamesProto(List<String> games, List<String> otherInstalledApps, List<String> installedPackages) {
        this.games = games == null ? new ArrayList<>() : games;
        this.otherInstalledApps = otherInstalledApps == null ? new ArrayList<>() : otherInstalledApps;
        this.installedPackages = installedPackages == null ? new ArrayList<>() : installedPackages;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray json0 = new JsonArray();
        // Each array keeps the order of its source list.
        for (String game : games) {
            json0.add(game);
        }
        params.add(Util.d(""), json0);

        JsonArray json = new JsonArray();
        for (String app : otherInstalledApps) {
            json.add(app);
        }
        params.add(Util.d(""), json);

        JsonArray json1 = new JsonArray();
        for (String pk : installedPackages) {
            json1.add(pk);
        }
        params.add(Util.d(""), json1);
    }
}

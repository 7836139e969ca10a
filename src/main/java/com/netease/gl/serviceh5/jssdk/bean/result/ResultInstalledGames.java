package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultInstalledGames {
    public static final TypeToken<Result<ResultInstalledGames>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultInstalledGames>>() {
    };

    public static class Game {
        public String squareId;
        public String name;
        public String icon;

        public Game(String squareId, String name, String icon) {
            this.squareId = squareId;
            this.name = name;
            this.icon = icon;
        }
    }

    public List<Game> games = new ArrayList<>();
}

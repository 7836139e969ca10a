package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The red papers (hongbao) an order may use. */
public class RedPaperInfo {
    @SerializedName("hongbaos")
    public ArrayList<RedPaper> hongbaos;
}

package com.netease.gl.service.base.model;

import java.util.ArrayList;

/** The customer-service evaluation form: the words of each star and the tags offered with it. */
public class EvalConfig {
    public int id = -1;
    public String identify = "";
    public String name = "";
    public ArrayList<String> evaluate;
    public ArrayList<ArrayList<String>> tagMap;
}

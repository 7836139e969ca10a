package com.netease.gl.serviceact.bean.act.immerse;

/** Where a task comes from; its ordinal is the view type of the task list. */
public enum TaskSourceType {
    ImmerseVideoTask, Welfare, Drink, Sleep, Flatbread, Draw, MileStone, SignIn, footer
}

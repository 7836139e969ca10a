package com.netease.gl.serviceoauth.open;

/** The constants shared by the open-SDK entry screens; GLEntryActivity takes them by implementing it. */
public interface GLEntryActivityConst {
}

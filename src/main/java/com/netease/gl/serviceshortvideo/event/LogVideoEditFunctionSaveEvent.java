package com.netease.gl.serviceshortvideo.event;

/** Posted to log that an editing function (filter, beauty ...) was saved, with its save status. */
public class LogVideoEditFunctionSaveEvent {
    public final String function_name;
    public final String save_status;

    public LogVideoEditFunctionSaveEvent(String functionName, String saveStatus) {
        function_name = functionName;
        save_status = saveStatus;
    }
}

/*
 * Declares calls that report personal-information use, per fixed kind, with an IP, or as a list.
 */
package com.netease.gl.servicelog.doublelist

interface IUsedLogRepo {
    fun pushWhenStart();

    fun pushFace();

    fun pushPhotos();

    fun pushClipboard();

    fun pushOtpVerify();

    fun pushIp(ip: String?);

    fun push(events: List<PersonalInfoUsedEntity>);
}

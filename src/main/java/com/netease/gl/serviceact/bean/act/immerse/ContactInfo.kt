/*
 * Holds a contact's name, phone with its mobile code, and postal details split into province,
 * city, area, address and postcode, every field nullable.
 */
package com.netease.gl.serviceact.bean.act.immerse

data class ContactInfo(
    val address: String?,
    val area: String?,
    val city: String?,
    val mobileCode: String?,
    val name: String?,
    val phone: String?,
    val postcode: String?,
    val province: String?
)

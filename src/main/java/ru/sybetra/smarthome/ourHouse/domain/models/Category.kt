/*
 * Domain plea category; dates stay as raw strings, and manageCompanyId ties it to a company.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

data class Category(
    val id: Int,
    val dateCreated: String,
    val dateUpdated: String,
    val isDeleted: Boolean,
    val creatorId: Int,
    val manageCompanyId: Int,
    val title: String,
)

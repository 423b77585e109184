/*
 * Domain company with its contact details, the house, porch and flat identifiers that getNews
 * takes, and counts of pleas and chats.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

data class Company(
    val id: Int,
    val address: String,
    val title: String,
    val phone: String,
    val dispatcherPhone: String,
    val email: String,
    val site: String,
    val companyAddress: String,
    val imageUrl: String,
    val houseId: Int,
    val porchId: Int,
    val flatId: Int,
    val pleaCount: Int,
    val chatCount: Int
)

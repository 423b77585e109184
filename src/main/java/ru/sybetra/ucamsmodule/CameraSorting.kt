package ru.sybetra.ucamsmodule

/**
 * Order of the private cameras list; value is the server's "order_by".
 */
enum class CameraSorting(val value: String) {
    CAM_ORDER_ADDRESS_ASC("address_asc"),
    CAM_ORDER_TITLE_ASC("title_asc"),
    CAM_ORDER_CREATE_DESC("create_desc"),
}

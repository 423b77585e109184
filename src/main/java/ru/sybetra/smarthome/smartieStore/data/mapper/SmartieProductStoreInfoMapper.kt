/*
 * Maps the store response and each product DTO to domain models; the response mapper calls the
 * product mapper once for each item in the list.
 */
package ru.sybetra.smarthome.smartieStore.data.mapper

import ru.sybetra.authmodule.Models.smartieProductStore.SmartieProductStoreDto
import ru.sybetra.authmodule.Models.smartieProductStore.SmartieProductStoreResponse
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieProduct
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieProductStoreInfo

fun SmartieProductStoreResponse.toDomain(): SmartieProductStoreInfo {
    return SmartieProductStoreInfo(
        generalStoreUrl = this.generalStoreUrl.orEmpty(),
        smartieProducts = this.smartieProducts.map { it.toDomain() }
    )
}

/**
 * Missing fields get defaults: a null id becomes 0 and null strings become empty, so several
 * products without ids all share id 0.
 */
fun SmartieProductStoreDto.toDomain(): SmartieProduct {
    return SmartieProduct(
        id = this.id ?: 0,
        name = this.name.orEmpty(),
        imageUrl = this.imageUrl.orEmpty(),
        productUrl = this.productUrl.orEmpty()
    )
}

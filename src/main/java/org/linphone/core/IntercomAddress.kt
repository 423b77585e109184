package org.linphone.core

private const val INTERCOM_ADDRESS_PARAM = "intercom_address"

/** The address of the intercom that calls, kept with the account it calls through. */
fun AccountParams.setCurrentIntercomAddress(address: String) = addCustomParam(INTERCOM_ADDRESS_PARAM, address)

val Core.currentIntercomAddress: String?
    get() = defaultAccount?.params?.getCustomParam(INTERCOM_ADDRESS_PARAM)?.ifEmpty { null }

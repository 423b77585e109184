// The builders under the message names, as CentralConnection.kt calls them (signed_part { },
// check_response { }); protoc names the same builders signedPart { } and checkResponse { }.
package fastcheck

inline fun signed_part(block: signed_partKt.Dsl.() -> Unit): Fastcheck.signed_part = signedPart(block)

inline fun check_response(block: check_responseKt.Dsl.() -> Unit): Fastcheck.check_response = checkResponse(block)

/*
 * Sealed failures for company data, so callers can match every case exhaustively with when.
 */
package ru.sybetra.smarthome.ourHouse.domain.exception

sealed class CompanyException : Exception() {
    class GetCompaniesException : CompanyException()
    class NonResidentException : CompanyException()
}

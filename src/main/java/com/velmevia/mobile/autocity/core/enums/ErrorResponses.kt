/*
 * Fixed set of named error kinds, each constant a distinct case callers can switch on.
 */
package com.velmevia.mobile.autocity.core.enums

enum class ErrorResponses {
    SIGN_UP, CLIENTS, ESTABLISH, TICKET, TICKET_DETAILS, TYPE, AREA, CLASSIFICATION, CREATE, UPDATE, SOLUTION,
    VIEWING, VIEWING_CREATE, VIEWING_UPDATE, REPORT_ESTABLISH, REPORT_ESTABLISH_DOWNLOAD_PDF, AUDIT, AUDIT_PENDING,
    AUDIT_CREATE, HEALTH_TEST
}

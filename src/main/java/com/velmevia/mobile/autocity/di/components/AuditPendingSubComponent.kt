/*
 * Declares the Dagger subcomponent, backed by AuditPendingModule, that injects
 * AuditsPendingFragment; ApplicationComponent creates it from a module instance.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.AuditPendingModule
import com.velmevia.mobile.autocity.ui.fragments.audits.AuditsPendingFragment

import dagger.Subcomponent

@Subcomponent(modules = [AuditPendingModule::class])
interface AuditPendingSubComponent {
    fun inject(auditsPendingFragment: AuditsPendingFragment)
}

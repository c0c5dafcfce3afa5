/*
 * Dagger subcomponent over AuditModule that fills QuestionsAuditFragment's injected members; it is
 * obtained through ApplicationComponent.subComponentAudit.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.AuditModule
import com.velmevia.mobile.autocity.ui.fragments.audits.QuestionsAuditFragment

import dagger.Subcomponent

@Subcomponent(modules = [AuditModule::class])
interface AuditSubComponent {
    fun inject(audiQuestionsAuditFragment: QuestionsAuditFragment)
}

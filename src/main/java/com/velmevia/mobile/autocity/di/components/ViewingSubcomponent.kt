/*
 * Dagger subcomponent that joins three modules so the list, create and update viewing fragments
 * all inject from one shared graph. A binding declared in any of the three modules is available to
 * each fragment, so the three modules must not bind the same type twice.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.ViewingModule
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingCreateFragment
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingFragment
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingUpdateFragment
import com.velmevia.mobile.prevenapp.di.module.ViewingCreateModule
import com.velmevia.mobile.prevenapp.di.module.ViewingUpdateModule

import dagger.Subcomponent

@Subcomponent(modules = [ViewingModule::class, ViewingCreateModule::class, ViewingUpdateModule::class])
interface ViewingSubcomponent {
    fun inject(viewingFragment: ViewingFragment)
    fun inject(viewingCreateFragment: ViewingCreateFragment)
    fun inject(viewingUpdateFragment: ViewingUpdateFragment)
}

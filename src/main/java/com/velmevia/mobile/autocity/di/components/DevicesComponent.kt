/*
 * Dagger component over DevicesModule that declares no injection or provision methods.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.DevicesModule

import dagger.Component

@Component(modules = [DevicesModule::class])
interface DevicesComponent {
}

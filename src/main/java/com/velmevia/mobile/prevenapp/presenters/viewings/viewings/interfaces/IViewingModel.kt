/*
 * Contract for a model whose viewings call takes one ksoap2 PropertyInfo and returns nothing.
 */
package com.velmevia.mobile.prevenapp.presenters.viewings.viewings.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IViewingModel {
    fun viewings(data: PropertyInfo)
}

/*
 * Contract for a model whose update takes its whole input as one ksoap2 PropertyInfo.
 */
package com.velmevia.mobile.prevenapp.presenters.viewings.update.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IViewingUpdateModel {
    fun update(data: PropertyInfo)
}

/*
 * Model contract: create starts creating a viewing from a ksoap2 PropertyInfo.
 */
package com.velmevia.mobile.autocity.presenters.viewings.create.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IViewingCreateModel{
    fun create(data: PropertyInfo)
}

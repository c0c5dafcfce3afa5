/*
 * Establishment presenter between an IEstablishmentView and an EstablishmentModel: requests go
 * down to the model, and the model's list and error callbacks go to the view unchanged. The model
 * is built with this presenter as its callback target, while the view is attached later through
 * setView.
 */
package com.velmevia.mobile.autocity.presenters.establishment

import android.content.Context
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.presenters.establishment.interfaces.IEstablishmentPresenter
import com.velmevia.mobile.autocity.presenters.establishment.interfaces.IEstablishmentView
import org.ksoap2.serialization.PropertyInfo

class EstablishmentPresenter(context: Context): IEstablishmentPresenter {
    /**
     * setView must run before any model callback arrives, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var view: IEstablishmentView
    private var model: EstablishmentModel = EstablishmentModel(context, this)

    fun setView(view: IEstablishmentView) {
        this.view = view
    }

    override fun runOnUIThread(result: List<Establishment>) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)
    }

    override fun establishment(data: PropertyInfo) {
        model.establishment(data)
    }

    override fun establishmentUserId(data: PropertyInfo) {
        model.establishmentUserId(data)
    }
}

/*
 * Holds one ticket record as Gson reads it from a JSON response, each property bound to its key by
 * @SerializedName rather than by the property name. Every field is a nullable String that stays
 * null when its key is missing, so dates, hours and ids arrive unparsed. Being Serializable, a
 * Ticket can be passed whole between components.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ticket : Serializable {
    @SerializedName("IdTicket")
    var idTicket : String? = null

    @SerializedName("CreationDate")
    var creationDate : String? = null

    @SerializedName("Description")
    var description : String? = null

    @SerializedName("CreationHour")
    var creationHour : String? = null

    @SerializedName("Image")
    var image : String? = null

    @SerializedName("Type")
    var type : String? = null

    /**
     * The key IdClasification binds here, so renaming the property leaves parsing unchanged, but
     * the key must match the JSON spelling exactly.
     */
    @SerializedName("IdClasification")
    var classification : String? = null

    @SerializedName("Priority")
    var prority : String? = null

    @SerializedName("ImagePriority")
    var imagePrority : String? = null

    @SerializedName("State")
    var state : String? = null

    @SerializedName("Solution")
    var solution : String? = null

    @SerializedName("CreationDateSolution")
    var creationDateSolution : String? = null

    @SerializedName("ActionProposed")
    var actionProposed : String? = null

    @SerializedName("UserRegistration")
    var userRegistration : String? = null

    @SerializedName("UserSolution")
    var userSolution : String? = null

    @SerializedName("ImgUserRegistration")
    var imgUserRegistration : String? = null

    @SerializedName("ImgSolution")
    var imgSolution : String? = null

    @SerializedName("ImgUserSolution")
    var imgUserSolution : String? = null

}

/*
 * Static web service addresses shared across the app.
 */
package com.velmevia.mobile.autocity.presenters.authenticator;

public class Global {

    //region Attributes

    public static String url_base = "https://webservice.example/client/wsCovid19/service1.asmx/";
    /**
     * Built once when the class loads, so later changes to url_base do not reach it.
     */
    public static String url_ws = url_base.concat("Login?cadena=");

    //endregion
}

package com.lanlalor.framework.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the service sends it and as it is stored on the account.
 */
public class Session {
    @SerializedName("Email")
    public String email;
    @SerializedName("User")
    public String user;
    @SerializedName("IdUser")
    public String userId;
    @SerializedName("Name")
    public String name;
    @SerializedName("IsDocket")
    public boolean isDocket;
}

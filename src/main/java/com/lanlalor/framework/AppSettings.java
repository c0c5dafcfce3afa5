/*
 * Compile-time constants shared across the framework: string keys namespaced with a common prefix,
 * small integer request codes and a charset name. Because they are static final strings and ints,
 * the compiler inlines them into the classes that use them, so a changed value only takes effect
 * after those classes are recompiled.
 */
package com.lanlalor.framework;

public final class AppSettings {
    public static final String PREFERENCE_RECEIVE_NOTIFICATIONS = "com.lanlalor.mobile.framework:notifications";
    public static final String AUTH_SESSION = "com.lanlalor.mobile.framework:session";
    public static final String BROADCAST_UPDATE_TICKET_DETAILS = "com.lanlalor.mobile.framework:broadcast_ticket_details";
    public static final String BROADCAST_UPDATE_VIEWING_DETAILS = "com.lanlalor.mobile.framework:viewing_details";

    public static final String ACCOUNT_FORCE_LOGOUT = "com.lanlalor.mobile.framework:force_logout";
    public static final String TICKET_MODEL = "com.lanlalor.mobile.framework:ticket_model";
    public static final String VIEWING_MODEL = "com.lanlalor.mobile.framework:viewing_model";
    public static final String AREA_RESULT_MODEL = "com.lanlalor.mobile.framework:area_result_model";
    public static final String TYPE_RESULT_MODEL = "com.lanlalor.mobile.framework:type_result_model";
    public static final String TYPE_MODEL = "com.lanlalor.mobile.framework:type_model";

    /**
     * The prefix here carries an extra ".account" segment, so this key differs from
     * ACCOUNT_FORCE_LOGOUT and the other keys above.
     */
    public static final String APP_LOGGED_OUT = "com.lanlalor.mobile.framework.account:logged_out";

    /**
     * The six request codes are distinct, running 1 through 6; a new code needs a different value
     * to be told apart from these.
     */
    public static final int REQUEST_LOGIN_CODE = 1;
    public static final int REQUEST_ACCESS_GALLERY = 2;
    public static final int REQUEST_ACCESS_CAMERA = 3;
    public static final int REQUEST_PERMISSION_GALLERY = 4;
    public static final int REQUEST_TYPE = 5;
    public static final int REQUEST_AREA = 6;

    /**
     * Unlike the keys above, these three carry no namespace prefix.
     */
    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String URL = "notification_url";

    /**
     * "UTF-8" is a standard Java charset name.
     */
    public static final String DEFAULT_ENCODED = "UTF-8";
}

/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (not served by Maven Central): the SOAP
 * version constants and the outgoing body, as SoapManager uses them.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}

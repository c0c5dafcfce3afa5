/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the
 * SOAP 1.1/1.2 request for its SoapObject and reads the answer; response is the text of the first
 * element inside the method response (the <Op>Result element), as a String.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: parameters are written in the method's namespace. */
    public boolean dotNet;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return response;
    }

    public String envelopeNamespace() {
        return version == VER12 ? ENV2003 : ENV;
    }

    /** The request document. */
    public String write() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(envelopeNamespace()).append("\"><soap:Body>");
        String tag = dotNet ? method.name : "n0:" + method.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(method.namespace)).append("\">");
        for (PropertyInfo p : method.properties) {
            xml.append('<').append(p.name).append('>')
                    .append(p.value == null ? "" : escape(p.value.toString()))
                    .append("</").append(p.name).append('>');
        }
        xml.append("</").append(tag).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    /** Reads the answer; a Fault is an IOException. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        response = null;
        // Anything before Body, a Header included, is skipped; the library keeps a Header's
        // elements in headerIn, which this stub does not have.
        while (!(parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
            if (parser.next() == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("no SOAP Body");
        }
        if (parser.nextTag() != XmlPullParser.START_TAG) return;
        if ("Fault".equals(parser.getName())) throw new IOException("SOAP Fault: " + faultText(parser));
        // A result element that holds child elements makes nextText throw an
        // XmlPullParserException here, where the library would build a SoapObject for it.
        if (parser.nextTag() == XmlPullParser.START_TAG) response = parser.nextText();
    }

    // SOAP 1.1 faultstring or SOAP 1.2 Reason/Text
    private static String faultText(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_DOCUMENT && parser.getDepth() >= depth) {
            if (parser.getEventType() == XmlPullParser.START_TAG
                    && ("faultstring".equals(parser.getName()) || "Text".equals(parser.getName()))) {
                return parser.nextText();
            }
        }
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}

/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: POSTs the envelope over
 * HttpURLConnection (SOAP 1.1: text/xml + SOAPAction header; SOAP 1.2: application/soap+xml, no
 * SOAPAction) and parses the answer into the envelope. HTTP errors and SOAP Faults are
 * IOExceptions, unreadable XML an XmlPullParserException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    /**
     * One fixed value serves both the connect and read timeouts, while the library also has a
     * constructor that takes the timeout.
     */
    private static final int TIMEOUT = 20000;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws IOException, XmlPullParserException {
        byte[] body = envelope.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (envelope.version == SoapEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            }
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // A 500 may carry a SOAP Fault, which parse turns into an IOException.
                InputStream error = connection.getErrorStream();
                if (error != null) {
                    try (InputStream in = error) {
                        envelope.parse(parser(in));
                    } catch (XmlPullParserException ignored) {
                    }
                }
                // The library throws HttpResponseException, an IOException subclass that also
                // carries the status code; here the code is only in the message.
                throw new IOException("HTTP request failed, HTTP status: " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                envelope.parse(parser(in));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static XmlPullParser parser(InputStream in) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        return parser;
    }
}

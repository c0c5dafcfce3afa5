package com.velmevia.mobile.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's SOAP web service (service.asmx and covid.asmx), which cannot be had.
 * <p>
 * Answers the app's SOAP 1.2 calls on /service.asmx and /covid.asmx, dispatching on the local name of
 * the body's method element (SOAP 1.2 carries no SOAPAction header). The request JSON is the text of
 * the method's child element {@code info}; the answer is {@code <OpResponse><OpResult>JSON</OpResult>}.
 * The data is a {@link Store} seeded from seed.json at each start and kept in memory; the report PDFs
 * it builds are served by GET on /reports/&lt;n&gt;.pdf.
 */
public class SoapServer {

    public static final int PORT = 8089;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;

    private SoapServer(int port) throws IOException {
        store = Store.seed("http://localhost:" + port);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/service.asmx", this::soap);
        http.createContext("/covid.asmx", this::soap);
        http.createContext("/reports/", this::report);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with freshly seeded data on localhost:port. */
    public static SoapServer start(int port) throws IOException {
        return new SoapServer(port);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The device registrations received, as JSON (no operation of the service reads them back). */
    public List<String> devices() {
        synchronized (store) {
            return store.devices.stream().map(JsonElement::toString).toList();
        }
    }

    /** Starts it on localhost:8089, or on the port given as the first argument. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Servicio de prueba en http://localhost:" + port + "/service.asmx y /covid.asmx");
    }

    private void soap(HttpExchange exchange) throws IOException {
        String answer;
        int code = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element method = child(child(envelope, "Body"), null);
            String operation = method.getLocalName();
            Element info = child(method, "info");
            String json = info == null ? "" : info.getTextContent().trim();
            JsonObject request = json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
            String result = Store.GSON.toJson(store.call(operation, request));
            answer = "<" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result>" + escape(result)
                    + "</" + operation + "Result></" + operation + "Response>";
        } catch (Exception e) {
            code = 500;
            answer = "<soap:Fault><soap:Code><soap:Value>soap:" + (e instanceof IllegalArgumentException ? "Sender" : "Receiver")
                    + "</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"es\">" + escape(String.valueOf(e.getMessage()))
                    + "</soap:Text></soap:Reason></soap:Fault>";
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap:Body>" + answer + "</soap:Body></soap:Envelope>";
        send(exchange, code, "application/soap+xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void report(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/reports/".length());
        byte[] pdf = name.matches("\\d+\\.pdf") ? store.report(Integer.parseInt(name.substring(0, name.length() - 4))) : null;
        if (pdf == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Informe no encontrado".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/pdf", pdf);
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The first child element with this local name (any name when null), or null. */
    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (localName == null || localName.equals(e.getLocalName()))) return e;
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

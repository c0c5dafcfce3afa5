package com.velmevia.mobile.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's SOAP web service (see {@link SoapServer}), which cannot be had.
 * <p>
 * The stand-in's data: seeded from seed.json, then changed by the app's calls and kept in memory.
 * Field names written in UpperCamelCase are the JSON keys the app reads and writes.
 */
public class Store {

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    /** Ticket dates as the app reads them (TicketsAdapter). */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    static class User { String idUser, user, dni, email, password, name; List<String> clients, establishments; }
    static class Client { String idClient, name, image; }
    static class Establishment { String establishmentId, name, idClient; }
    static class Type { String idType, name; }
    static class Section { String idSection, name; }
    static class Classification { int idClasification; String name, priority; }
    /** Type and IdClasification hold names: the app shows them as text. */
    static class Ticket {
        String idTicket, idEstablishment, idSection, creationDate, creationHour, description, observations, image, type,
                idClasification, priority, imagePriority, state, solution, creationDateSolution, actionProposed,
                userRegistration, userSolution, imgUserRegistration, imgSolution, imgUserSolution;
    }
    static class Title { int idTitle; String title; }
    static class Audit { int idAudit; String nameAudit; int status; int idUser; List<Title> titles; }
    static class Question { int idDataAudit; String title, cuestion, porcent; int idTitle; }
    static class Answer { String response; int idDataAudit; int idUser; String nameUser; }
    static class Viewing {
        String idVisit, day, assistants, client, paper, de, cuit, code, duration, idUser, professional, topic, adress,
                observationsUser;
    }

    /** Answered with HTTP 200 and {"Status":404,"Data":{"Message":...}}. */
    static class Missing extends RuntimeException { Missing(String message) { super(message); } }

    List<User> users;
    List<Client> clients;
    List<Establishment> establishments;
    List<Type> types;
    List<Section> sections;
    List<Classification> classifications;
    List<Ticket> tickets;
    List<Audit> audits;
    List<Question> questions;
    List<Answer> answers;
    List<Viewing> viewings;
    List<JsonObject> healthTests = new ArrayList<>();
    List<JsonElement> devices = new ArrayList<>();
    transient Map<Integer, byte[]> reports = new HashMap<>();
    transient String baseUrl;

    /** A fresh store from the seed file; report URLs start with baseUrl (e.g. http://localhost:8089). */
    static Store seed(String baseUrl) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            Store store = GSON.fromJson(reader, Store.class);
            store.baseUrl = baseUrl;
            return store;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized byte[] report(int id) {
        return reports.get(id);
    }

    /** Runs one operation; the answer is the object written as the {"Status","Data"} JSON. */
    synchronized Object call(String operation, JsonObject req) {
        try {
            return switch (operation) {
                case "SignUp" -> signUp(req);
                case "GetClients" -> ok(clients);
                case "GetClientsByUserId" -> ok(clients.stream().filter(c -> user(req).clients.contains(c.idClient)).toList());
                case "GetEstablishmentByIdUser" -> ok(establishments.stream()
                        .filter(e -> user(req).establishments.contains(e.establishmentId)).toList());
                case "GetEstablishmentByIdClient" -> ok(establishments.stream()
                        .filter(e -> e.idClient.equals(str(req, "IdClient"))).toList());
                case "GetTicketByIdEstablish" -> ok(tickets.stream()
                        .filter(t -> t.idEstablishment.equals(str(req, "IdEstablishment"))).toList());
                case "GetTicketById" -> ok(ticket(req));
                case "GetTypes" -> ok(types);
                case "GetSections" -> ok(sections);
                case "GetClassification" -> ok(classifications);
                case "PostNewTicket" -> newTicket(req);
                case "PutUpdateTicket" -> updateTicket(req);
                case "PostSolutionTicket" -> solveTicket(req);
                case "GetVisitByUserId" -> ok(viewings.stream().filter(v -> Objects.equals(v.idUser, str(req, "IdUser"))).toList());
                case "PostCreateVisit" -> newViewing(req);
                case "PutUpdateVisit" -> updateViewing(req);
                case "PostConsultAuditByUser" -> ok(audits.stream()
                        .filter(a -> String.valueOf(a.idUser).equals(str(req, "IdUser"))).toList());
                case "PostConsultQuestionsByTitle" -> questions(req.get("IdTitle").getAsInt());
                case "PostConsultNewAudit" -> answer(req);
                case "PostHealthAddTest" -> health(req);
                case "PostDevices" -> { devices.add(req); yield ok(null); }
                case "GetReportAudit" -> reportAudit(req);
                case "GetReportEstablishment" -> reportEstablishment(req);
                case "GetReportTicket" -> reportTicket(req);
                default -> throw new IllegalArgumentException("Operación desconocida: " + operation);
            };
        } catch (Missing e) {
            return status(404, Map.of("Message", e.getMessage()));
        }
    }

    private Object signUp(JsonObject req) {
        String login = str(req, "Email");
        for (User u : users) {
            if ((Objects.equals(login, u.email) || Objects.equals(login, u.dni)) && Objects.equals(str(req, "Password"), u.password)) {
                return ok(map("Email", u.email, "User", u.user, "IdUser", u.idUser, "Name", u.name,
                        "IsDocket", Objects.equals(login, u.dni)));
            }
        }
        return status(401, Map.of("Message", "Usuario o contraseña incorrectos"));
    }

    /** A new ticket goes to the first establishment of the user who raises it (the request names none). */
    private Object newTicket(JsonObject req) {
        User user = find(users, u -> u.user.equals(str(req, "User")), "Usuario no encontrado");
        if (user.establishments.isEmpty()) throw new Missing("El usuario no tiene establecimientos");
        Ticket t = new Ticket();
        t.idTicket = String.valueOf(tickets.stream().mapToInt(x -> Integer.parseInt(x.idTicket)).max().orElse(0) + 1);
        t.idEstablishment = user.establishments.get(0);
        t.idSection = find(sections, s -> s.idSection.equals(str(req, "IdSection")), "Área no encontrada").idSection;
        t.creationDate = LocalDate.now().format(DAY);
        t.creationHour = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        t.state = "REPORTADO";
        t.userRegistration = user.user;
        t.image = str(req, "Image");
        edit(t, req);
        tickets.add(t);
        return ok(map("IdTicket", t.idTicket));
    }

    private Object updateTicket(JsonObject req) {
        edit(ticket(req), req);
        return ok(null);
    }

    /** Copies the fields the request carries (type and classification come as ids) into the ticket. */
    private void edit(Ticket t, JsonObject req) {
        if (req.has("IdType")) t.type = find(types, x -> x.idType.equals(str(req, "IdType")), "Tipo no encontrado").name;
        if (req.has("IdClasification")) {
            int id = req.get("IdClasification").getAsInt();
            Classification c = find(classifications, x -> x.idClasification == id, "Clasificación no encontrada");
            t.idClasification = c.name;
            t.priority = c.priority;
        }
        if (req.has("Description")) t.description = str(req, "Description");
        if (req.has("Observations")) t.observations = str(req, "Observations");
        if (req.has("ActionProposed")) t.actionProposed = str(req, "ActionProposed");
    }

    private Object solveTicket(JsonObject req) {
        Ticket t = ticket(req);
        t.state = "SOLUCIONADO";
        t.solution = str(req, "ActionProposed");
        t.userSolution = str(req, "User");
        t.creationDateSolution = LocalDate.now().format(DAY);
        if (req.has("Image")) t.imgSolution = str(req, "Image");
        return ok(null);
    }

    private Object newViewing(JsonObject req) {
        Viewing v = GSON.fromJson(req, Viewing.class);
        v.idVisit = String.valueOf(viewings.stream().mapToInt(x -> Integer.parseInt(x.idVisit)).max().orElse(0) + 1);
        viewings.add(v);
        return ok(map("IdVisit", v.idVisit));
    }

    /** Keys the request carries replace the stored ones; the others stay. */
    private Object updateViewing(JsonObject req) {
        Viewing old = find(viewings, v -> v.idVisit.equals(str(req, "IdVisit")), "Visita no encontrada");
        JsonObject merged = GSON.toJsonTree(old).getAsJsonObject();
        req.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
        viewings.set(viewings.indexOf(old), GSON.fromJson(merged, Viewing.class));
        return ok(null);
    }

    private Object questions(int idTitle) {
        Title title = find(audits.stream().flatMap(a -> a.titles.stream()).toList(), x -> x.idTitle == idTitle, "Título no encontrado");
        List<Question> list = questions.stream().filter(q -> q.idTitle == idTitle).toList();
        list.forEach(q -> q.title = title.title);
        return ok(list);
    }

    /** Keeps each answer (a later one replaces the user's earlier one); the audit then counts as done. */
    private Object answer(JsonObject req) {
        for (JsonElement element : req.getAsJsonArray("Data")) {
            Answer a = GSON.fromJson(element, Answer.class);
            Question q = find(questions, x -> x.idDataAudit == a.idDataAudit, "Pregunta no encontrada");
            answers.removeIf(x -> x.idDataAudit == a.idDataAudit && x.idUser == a.idUser);
            answers.add(a);
            audits.stream().filter(x -> x.titles.stream().anyMatch(t -> t.idTitle == q.idTitle)).forEach(x -> x.status = 1);
        }
        return ok(null);
    }

    private Object health(JsonObject req) {
        JsonObject test = req.deepCopy();
        test.addProperty("Date", LocalDateTime.now().toString());
        healthTests.add(test);
        return ok(null);
    }

    private Object reportAudit(JsonObject req) {
        Audit audit = find(audits, a -> String.valueOf(a.idAudit).equals(str(req, "IdAudit")), "Auditoría no encontrada");
        List<String> lines = new ArrayList<>();
        lines.add("Auditoría: " + audit.nameAudit);
        lines.add("Estado: " + (audit.status == 0 ? "Pendiente" : "Realizada"));
        int score = 0;
        for (Title title : audit.titles) {
            lines.add("");
            lines.add(title.title);
            for (Question q : questions.stream().filter(x -> x.idTitle == title.idTitle).toList()) {
                Answer a = answers.stream().filter(x -> x.idDataAudit == q.idDataAudit).findFirst().orElse(null);
                String response = a == null ? "Sin respuesta" : "0".equals(a.response) ? "No" : "Sí (" + a.response + "%)";
                if (a != null) score += Integer.parseInt(a.response);
                lines.add("  - " + q.cuestion + " " + response);
            }
        }
        lines.add("");
        lines.add("Puntaje: " + score + "%");
        return pdf("Informe de auditoría", lines);
    }

    /** The establishment's tickets created between DateFrom and DateTo (dates like 2021-3-5), both included. */
    private Object reportEstablishment(JsonObject req) {
        Establishment e = find(establishments, x -> x.establishmentId.equals(str(req, "IdEstablishment")), "Establecimiento no encontrado");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("y-M-d");
        LocalDate from = LocalDate.parse(str(req, "DateFrom"), format);
        LocalDate to = LocalDate.parse(str(req, "DateTo"), format);
        List<Ticket> list = tickets.stream().filter(t -> t.idEstablishment.equals(e.establishmentId)
                && !LocalDate.parse(t.creationDate, DAY).isBefore(from) && !LocalDate.parse(t.creationDate, DAY).isAfter(to)).toList();
        List<String> lines = new ArrayList<>();
        lines.add("Establecimiento: " + e.name);
        lines.add("Cliente: " + find(clients, c -> c.idClient.equals(e.idClient), "Cliente no encontrado").name);
        lines.add("Período: del " + from + " al " + to);
        lines.add("Solicitado por: " + str(req, "Email"));
        lines.add("Tickets: " + list.size() + " (reportados: " + list.stream().filter(t -> t.state.equals("REPORTADO")).count()
                + ", solucionados: " + list.stream().filter(t -> t.state.equals("SOLUCIONADO")).count() + ")");
        list.forEach(t -> ticketLines(t, lines));
        return pdf(title(req, "Informe de establecimiento"), lines);
    }

    private Object reportTicket(JsonObject req) {
        Ticket t = ticket(req);
        List<String> lines = new ArrayList<>();
        lines.add("Establecimiento: " + find(establishments, x -> x.establishmentId.equals(t.idEstablishment), "Establecimiento no encontrado").name);
        lines.add("Solicitado por: " + str(req, "Email"));
        ticketLines(t, lines);
        return pdf(title(req, "Informe de ticket"), lines);
    }

    private void ticketLines(Ticket t, List<String> lines) {
        lines.add("");
        lines.add("Ticket N° " + t.idTicket + " - " + t.state + " - " + t.creationDate + " " + t.creationHour);
        lines.add("Tipo: " + t.type + "   Clasificación: " + t.idClasification + "   Prioridad: " + t.priority);
        sections.stream().filter(s -> s.idSection.equals(t.idSection)).forEach(s -> lines.add("Área: " + s.name));
        lines.add("Descripción: " + t.description);
        lines.add("Acción propuesta: " + t.actionProposed);
        lines.add("Reportado por: " + t.userRegistration);
        if (t.state.equals("SOLUCIONADO")) {
            lines.add("Solución: " + t.solution + " (" + t.userSolution + ", " + t.creationDateSolution + ")");
        }
    }

    private Object pdf(String title, List<String> lines) {
        int id = reports.size() + 1;
        reports.put(id, Reports.render(title, lines));
        return ok(map("Url", baseUrl + "/reports/" + id + ".pdf", "Path", ""));
    }

    private User user(JsonObject req) {
        return find(users, u -> u.idUser.equals(str(req, "IdUser")) || u.user.equals(str(req, "User")), "Usuario no encontrado");
    }

    private Ticket ticket(JsonObject req) {
        return find(tickets, t -> t.idTicket.equals(str(req, "IdTicket")), "Ticket no encontrado");
    }

    private static String title(JsonObject req, String otherwise) {
        String title = str(req, "Title");
        return title == null || title.isBlank() ? otherwise : title;
    }

    private static <T> T find(List<T> list, Predicate<T> test, String notFound) {
        return list.stream().filter(test).findFirst().orElseThrow(() -> new Missing(notFound));
    }

    private static String str(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, Object> ok(Object data) {
        return status(200, data);
    }

    private static Map<String, Object> status(int status, Object data) {
        return map("Status", status, "Data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}

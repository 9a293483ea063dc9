// Backend stand-in (stubs/server): the backend's data, an in-memory store seeded from stubs/server/seed.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Named tables of JSON rows, each row's field names those of the app's beans; nothing is written back. */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Logged-in sessions: session id to user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** SMS codes "sent", by phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Payment is billing: the stand-in answers unpaid unless test code sets this. */
    public volatile boolean payAccepted;

    public static Store seeded() throws IOException {
        return new Store().reset();
    }

    /** Forgets everything and loads the seed again. */
    public synchronized Store reset() throws IOException {
        tables.clear();
        sessions.clear();
        smsCodes.clear();
        payAccepted = false;
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> table : JsonParser.parseString(seed).getAsJsonObject().entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                table(table.getKey()).add(row.getAsJsonObject());
            }
        }
        return this;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose field equals value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) rows.add(row);
        }
        return rows;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next number in its id field. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonObject r : table(table)) {
            max = Math.max(max, Integer.parseInt(r.get(idField).getAsString()));
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}

/*
 * Stand-in for the Collector backend, which can't be reached from here: a small HTTP server on
 * this machine that answers the calls LoginActivity and WebServices make, computed from the seed
 * data file it is started with (companies and their agents, base info, customers, bills), and
 * keeps what the app uploads while it runs.
 *   mvn -q compile && mvn -q exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args="8080 stubs/backend/seed.json"
 * then run the app with -Dcollector.servisHost=http://127.0.0.1:8080/api/
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class BackendServer {
    private final String seedFile;
    private final HttpServer server;
    private JsonObject data;

    public BackendServer(int port, String seedFile) throws IOException {
        this.seedFile = seedFile;
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("Backend at http://127.0.0.1:" + server.getPort() + "/api/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Drops what was uploaded: the data is the seed file's again. */
    public synchronized void load() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring("/api/".length()).split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
        JsonElement answer = null;
        if (exchange.getRequestMethod().equals("POST")) {
            JsonArray body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray();
            if (path[0].equals("CoordinatedPhilanthropy")) answer = updateCustomers(body);
            if (path[0].equals("CycleBill")) answer = storeBills(body);
        } else if (path[0].equals("Account") && path.length == 4) {
            answer = account(path[1], path[2], path[3]);
        } else if (path[0].equals("company") && path.length >= 3) {
            answer = company(path[1], path[2]);
        } else if (path[0].equals("BaseInfo")) {
            answer = data.getAsJsonArray("baseInfo");
        } else if (path[0].equals("CoordinatedPhilanthropy") && path.length == 2) {
            answer = select("customers", "idAgent", path[1]);
        } else if (path[0].equals("CycleBill") && path.length == 2) {
            answer = select("bills", "IdAgent", path[1]);
        }
        byte[] out = (answer == null ? "[]" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject findAgent(String companyId, String mobile) {
        for (JsonElement company : data.getAsJsonArray("companies")) {
            if (!text(company, "companyID").equals(companyId)) continue;
            for (JsonElement agent : company.getAsJsonObject().getAsJsonArray("agents")) {
                if (text(agent, "personelMobile").equals(mobile)) return agent.getAsJsonObject();
            }
        }
        return null;
    }

    /** ["success"] when the company has an agent with that mobile and password, else a message. */
    private JsonArray account(String companyId, String mobile, String password) {
        JsonObject agent = findAgent(companyId, mobile);
        JsonArray answer = new JsonArray();
        answer.add(agent != null && text(agent, "password").equals(password) ? "success" : "شماره موبایل یا رمز عبور اشتباه است");
        return answer;
    }

    /** The company and the agent with that mobile, as CompanyClass's fields. */
    private JsonArray company(String companyId, String mobile) {
        JsonArray answer = new JsonArray();
        JsonObject agent = findAgent(companyId, mobile);
        if (agent == null) return answer;
        for (JsonElement company : data.getAsJsonArray("companies")) {
            if (!text(company, "companyID").equals(companyId)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"companyID", "companyName", "companyDescription"}) row.addProperty(key, text(company, key));
            for (String key : new String[]{"personelId", "personelCode", "personelName", "personelMobile"}) row.addProperty(key, text(agent, key));
            answer.add(row);
        }
        return answer;
    }

    private JsonArray select(String table, String key, String value) {
        JsonArray answer = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (text(row, key).equals(value)) answer.add(row);
        }
        return answer;
    }

    /** Keeps each uploaded customer's driver state, amount, description and last change. */
    private JsonArray updateCustomers(JsonArray uploaded) {
        for (JsonElement customer : uploaded) {
            for (JsonElement stored : select("customers", "idPhilanthropy", text(customer, "idPhilanthropy"))) {
                for (String key : new String[]{"driverState", "driverAmount", "driverDescription", "lastChange"}) {
                    stored.getAsJsonObject().add(key, customer.getAsJsonObject().get(key));
                }
            }
        }
        JsonArray answer = new JsonArray();
        answer.add("success");
        return answer;
    }

    /**
     * Updates each uploaded bill whose IdCycleBill is held and keeps the others (IdCycleBill "new")
     * under a new IdCycleBill; answers the ids in the order sent.
     */
    private JsonArray storeBills(JsonArray uploaded) {
        JsonArray ids = new JsonArray();
        JsonArray bills = data.getAsJsonArray("bills");
        for (JsonElement bill : uploaded) {
            JsonObject stored = bill.getAsJsonObject().deepCopy();
            stored.remove("id");
            int held = -1;
            for (int i = 0; i < bills.size(); i++) {
                if (text(bills.get(i), "IdCycleBill").equals(text(stored, "IdCycleBill"))) held = i;
            }
            if (held >= 0) {
                bills.set(held, stored);
            } else {
                stored.addProperty("IdCycleBill", UUID.randomUUID().toString());
                bills.add(stored);
            }
            ids.add(stored.get("IdCycleBill"));
        }
        return ids;
    }

    private static String text(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

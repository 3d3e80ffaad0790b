package ir.selvanex.Collector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.Model.CycleBill;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import tools.PublicMethods;

/**
 * Base of the tests: the backend replacement runs on this machine with its seed data afresh for
 * each test, and the app is pointed at it, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer(0, "stubs/backend/seed.json");
            System.setProperty("collector.servisHost", "http://127.0.0.1:" + server.getPort() + "/api/");
        } else {
            server.load();
        }
    }

    /** Lets the uploads a screen started answer here, not in the next test's fresh store. */
    @After
    public void drainAnswers() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return context().getSharedPreferences("ir.selvanex.Collector", Context.MODE_PRIVATE);
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** What LoginActivity stores and downloads for the seed's first agent after sign-in. */
    protected static void signIn() throws InterruptedException {
        prefs().edit().putString("IdAgent", "agent-1").putString("personelCode", "12")
                .putString("CompanyId", "100200").putString("CompanyName", "خیریه امید")
                .putString("NameAgent", "علی رضایی").putString("IMEI", "356938035643809").apply();
        WebServices webServices = new WebServices(context());
        webServices.getBaseInfo();
        webServices.getCoordinatedPhilanthropy("agent-1");
        webServices.getCycleBill("agent-1");
        await(() -> BaseInfo.count(BaseInfo.class) == 6 && CoordinatedPhilanthropy.count(CoordinatedPhilanthropy.class) == 5
                && CycleBill.count(CycleBill.class) == 2);
    }

    /** The row whose key has the value in what the backend replacement now answers for the path. */
    protected static JsonObject backendRow(String path, String key, String value) {
        try (InputStream in = new URL(PublicMethods.getServisHost() + path).openStream()) {
            for (JsonElement row : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (value.equals(row.getAsJsonObject().get(key).getAsString())) return row.getAsJsonObject();
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static CoordinatedPhilanthropy customer(String idPhilanthropy) {
        return CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, "idphilanthropy = ?", idPhilanthropy).get(0);
    }

    protected static Intent intent(Class<?> activity, String... extras) {
        Intent intent = new Intent(context(), activity);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }
}

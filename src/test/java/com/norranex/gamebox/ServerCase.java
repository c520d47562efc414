package com.norranex.gamebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norranex.gamebox.util.MyApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: each test starts logged out, against the data its class gives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

    /** The JSON data (stand-in server format) this test class runs against. */
    protected abstract String data();

    @Before
    public void resetState() {
        MyApplication.isLogined = false;
        MyApplication.id = "";
        MyApplication.username = "";
        serve(data());
    }

    protected static void serve(String json) {
        TestApp.server.load(json);
    }

    protected static void login(String id, String username) {
        MyApplication.isLogined = true;
        MyApplication.id = id;
        MyApplication.username = username;
    }

    /** Text of a resource under src/test/resources. */
    protected static String resource(String name) {
        try (InputStream in = ServerCase.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; replies come in on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}

/*
 * Gives every test a fresh server. It is started before each test, its URL is published through
 * the tyhk.base_url system property, and both are undone afterwards. Tests reach the endpoints
 * through api() and read server-side state, such as the last code sent to a phone, through the
 * server field.
 */
package com.dalreno.tyhk.server;

import static org.junit.Assert.assertTrue;

import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.net.NetServvice;
import com.dalreno.tyhk.net.NetWorkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * Starts the backend stand-in and points the app's own client at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        server.start();
        System.setProperty("tyhk.base_url", server.url());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("tyhk.base_url");
        server.stop();
    }

    protected NetServvice api() {
        return NetWorkClient.getInstance();
    }

    /** Registers a member with the code the server sends, as the register screen does. */
    protected LoginEntity register(String phone) {
        // The code must be requested first so that lastCode has one for this phone.
        api().getVerification(phone, 1, 1).toBlocking().first();
        return api().register(null, null, null, phone, server.lastCode(phone), "1.0", "dev", "android")
                .toBlocking().first().getObject();
    }

    /** The server's msg of a refused call. */
    protected String refusal(Observable<?> call) {
        try {
            call.toBlocking().first();
        } catch (RuntimeException e) {
            // A blocking first() delivers the error wrapped in a RuntimeException. Only the
            // client's ApiException counts as a refusal, so any other failure fails the test with
            // that cause's text.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof NetWorkClient.ApiException);
            return e.getCause().getMessage();
        }
        // Outside the try, so a call that succeeds fails the test instead of being caught.
        throw new AssertionError("not refused");
    }
}

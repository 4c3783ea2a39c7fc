/*
 * Base for Robolectric screen tests, built on ServerTestBase. Each test starts with IM state
 * reset, IO scheduled inline and the click debounce reopened. open records every launched screen
 * so the teardown can destroy them in reverse and log the member out. offline repoints the base
 * URL for the length of a supplier, and waitFor alternates draining the main looper with short
 * sleeps until a condition holds.
 */
package com.dalreno.tyhk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.server.ServerTestBase;
import com.dalreno.tyhk.utils.UserManager;
import com.netease.nimlib.sdk.NimServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Screens against the backend stand-in: a member registered and left logged in as the login
 * screen leaves it, and a wait that runs the main looper until the screen shows a result.
 */
public abstract class ScreenTestBase extends ServerTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetIm() throws Exception {
        NimServer.reset();
        // requests answer before the next looper turn, so screens read the same on a busy machine
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // a tap on a view that never got attached leaves ButterKnife's static debounce shut
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The flag is static, so the field is set with a null target.
        debounce.setBoolean(null, true);
    }

    /** Screens opened with open() are destroyed first, so none stays subscribed to the RxBus. */
    @After
    public void closeScreensAndLogOut() {
        // Newest first, walking each controller through pause, stop and destroy.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Undoes the immediate IO scheduler so it does not carry over into other tests.
        RxJavaHooks.reset();
        UserManager.getIns().clearUserInfo();
        UserManager.getIns().saveToken("");
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, postCreate and resume before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Registers the phone and saves the member and token, as VerifyCodeActivity does. */
    protected LoginEntity loggedIn(String phone) {
        LoginEntity user = register(phone);
        UserManager.getIns().saveUserInfo(user);
        UserManager.getIns().saveToken(user.getToken());
        return user;
    }

    /** Makes the calls with nothing answering, as when the network is down. */
    protected <T> T offline(Supplier<T> calls) {
        System.setProperty("tyhk.base_url", "http://127.0.0.1:1/");
        try {
            return calls.get();
        } finally {
            // Restored in finally so a throwing supplier does not leave later tests offline.
            System.setProperty("tyhk.base_url", server.url());
        }
    }

    /** Runs the main looper until the condition holds (calls on Schedulers.io() answer meanwhile). */
    protected void waitFor(Callable<Boolean> condition) {
        // Ten-second deadline, counted from the first call.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // Checked after each idle, so a condition that is already true returns without
                // sleeping.
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The pause lets calls running on other threads answer before the looper is
                // drained again.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

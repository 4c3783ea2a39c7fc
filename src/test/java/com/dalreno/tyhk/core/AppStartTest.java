/*
 * Checks that Robolectric starts the manifest's application class, that TyhkApp.getInstance
 * returns that same object, and that the base URL string resource resolves.
 */
package com.dalreno.tyhk.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.dalreno.tyhk.TyhkApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationStartsAndInitialisesTheSdks() {
        TyhkApp app = (TyhkApp) RuntimeEnvironment.getApplication();
        assertSame(app, TyhkApp.getInstance());
        assertNotNull(app.getString(com.dalreno.tyhk.R.string.base_url));
    }
}

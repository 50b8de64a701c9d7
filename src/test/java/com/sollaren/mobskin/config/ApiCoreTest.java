/*
 * Builds ApiService as the app does, through ApiModule, and calls it with RxJava's blocking
 * operators against SERVER. Register, login and user info share a session, an unknown account
 * fails with what ErrorHandler reads as code 0, and a port with nothing listening fails with an
 * IOException cause. The third test swaps the mobskin.api.url system property and restores it in a
 * finally block.
 */
package com.sollaren.mobskin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.network.model.ErrorHandler;
import com.sollaren.mobskin.user.User;
import com.sollaren.skinlion.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

/** The API core as the app builds it (ApiModule), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiCoreTest {

    /** The app's API as ApiModule builds it, at the server replacement that AppRun starts. */
    private static ApiService api(Context context) {
        assertNotNull(AppRun.SERVER);
        return new ApiModule().provideApiService(context);
    }

    @Test
    public void registerThenLoginThenUserInfoWithTheSessionCookie() {
        ApiService api = api(RuntimeEnvironment.getApplication());

        // toBlocking().single() waits for exactly one emitted value and rethrows a failure as a
        // RuntimeException.
        int registered = api.register("google-zoe", "zoe@example.com", "Zoe", null, "push", "device-z", "DE")
                .toBlocking().single();
        User user = api.login("google-zoe", "zoe@example.com", "push", 233, "Zoe", null, "device-z", "DE")
                .toBlocking().single();
        User info = api.getUserInfo().toBlocking().single();

        assertEquals(4, registered);
        assertEquals("Zoe", user.getDisplayName());
        // getUserInfo takes no account arguments, so a matching id and points show the client
        // carried the login's session to the next call.
        assertEquals(user.getId(), info.getId());
        assertEquals(user.getPoints(), info.getPoints());
    }

    @Test
    public void unknownAccountIsTheCodeThatErrorHandlerReads() {
        Context context = RuntimeEnvironment.getApplication();
        ApiService api = api(context);
        try {
            api.login("google-nobody", "nobody@example.com", "push", 233, "Nobody", null, "device-n", "DE")
                    .toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            // The same exception yields code 0 and the error_with_code text formatted with 0.
            assertEquals(0, ErrorHandler.getErrorCode(e, context));
            assertEquals(context.getString(R.string.error_with_code, 0), ErrorHandler.handle(e, context));
        }
    }

    @Test
    public void unreachableServerFailsWithTheConnectionsOwnError() throws Exception {
        assertNotNull(AppRun.SERVER);
        String url = System.getProperty("mobskin.api.url");
        // Port 0 lets the OS pick a free port; closing the socket at the end of this block leaves
        // nothing listening there, so connecting is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("mobskin.api.url", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            // The swapped property must be set before this call, which builds a fresh client.
            new ApiModule().provideApiService(RuntimeEnvironment.getApplication()).getVersion().toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            // The message argument shows the exception should the check fail; the blocking call's
            // RuntimeException must wrap the IOException.
            assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
        } finally {
            System.setProperty("mobskin.api.url", url);
        }
    }
}

/*
 * Drives sign-in through the app's own client. A login for a number that never registered is
 * refused. Registering returns the member the server holds for that number, and a freshly sent
 * code logs in exactly once.
 */
package com.dalreno.tyhk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dalreno.tyhk.entity.LoginEntity;

import org.junit.Test;

public class AccountTest extends ServerTestBase {

    @Test
    public void logInWithTheSentCodeAndRefuseAWrongOne() {
        // A code can be sent to an unregistered number, but logging in with it is refused until
        // the number registers.
        assertEquals("该手机号未注册，请先注册", refusal(api().getVerification("13800000001", 1, 0)
                .flatMap(v -> api().login(null, null, null, "13800000001", server.lastCode("13800000001"), "1.0", "dev", "android"))));
        LoginEntity registered = register("13800000001");
        assertEquals(server.memberId("13800000001"), registered.getId());

        api().getVerification("13800000001", 1, 0).toBlocking().first();
        String code = server.lastCode("13800000001");
        // Picks whichever of two fixed six-digit codes differs from the one sent, so the
        // wrong-code refusal can never be a lucky match.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", refusal(api().login(null, null, null, "13800000001", wrong, "1.0", "dev", "android")));
        LoginEntity user = api().login(null, null, null, "13800000001", code, "1.0", "dev", "android").toBlocking().first().getObject();
        assertEquals(registered.getId(), user.getId());
        assertNotNull(user.getToken());
        // The same code is refused a second time, because a successful login uses it up; a new
        // member also has no doctor yet.
        assertEquals("验证码错误", refusal(api().login(null, null, null, "13800000001", code, "1.0", "dev", "android")));
        assertNull(api().getInfo(user.getId()).toBlocking().first().getObject().getDoctorId());
    }
}

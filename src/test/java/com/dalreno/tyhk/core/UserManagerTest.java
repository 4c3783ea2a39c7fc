/*
 * Checks UserManager's stored user. It is empty at the start, readable after a user parsed from
 * JSON is saved along with a token, unchanged when null is saved, and empty again after
 * clearUserInfo.
 */
package com.dalreno.tyhk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void keepsReadsAndClearsTheUser() {
        UserManager um = UserManager.getIns();
        assertNull(um.getUser());
        LoginEntity user = new Gson().fromJson("{\"id\":\"7\",\"name\":\"张三\",\"gender\":1,\"accid\":\"a7\"}", LoginEntity.class);
        um.saveUserInfo(user);
        um.saveToken("tok");
        assertEquals("7", um.getUser().getId());
        assertEquals("张三", um.getUser().getName());
        assertEquals(1, um.getUser().getGender());
        assertEquals("tok", um.getToken());
        // Saving null is ignored, and the earlier user stays stored.
        um.saveUserInfo(null);
        assertEquals("7", um.getUser().getId());
        um.clearUserInfo();
        assertNull(um.getUser());
    }
}

package com.velriren.heerlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velriren.heerlibrary.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Login state: a fresh install shows the guide and is logged out with no token; logging out
 * clears the user and keeps the guide from showing again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHelper.class)
public class SessionTest {

    @Test
    public void freshInstallIsFirstRunAndLoggedOut() {
        assertTrue(Session.getUserFirstRemindHome());
        assertFalse(Session.getUserIsLogin());
        assertNull(Session.getSessionKey());
        assertEquals(0, Session.getUserType());
    }

    @Test
    public void logoutClearsTheUserAndKeepsTheFirstRunFlag() {
        Session.setUserFirstRemindHome(false);
        Session.setSessionKey("token-1");
        Session.setUserId("10001");
        Session.setUserIsLogin(true);
        Session.setUserType(1);

        Session.logout();

        assertNull(Session.getSessionKey());
        assertNull(Session.getUserId());
        assertFalse(Session.getUserIsLogin());
        assertEquals(0, Session.getUserType());
        assertFalse(Session.getUserFirstRemindHome());
    }
}

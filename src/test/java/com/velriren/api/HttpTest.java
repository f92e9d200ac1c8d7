/*
 * Builds Retrofit calls without running them and reads each request's URL, changing the
 * api.base.url system property between builds to show that the base address is read again for each
 * service.
 */
package com.velriren.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velriren.api.constants.IConstants;
import com.velriren.heerlibrary.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The server setting: each service is built from api.base.url as it stands, else BASRURL.
 * (Robolectric, because Retrofit looks for Android's classes.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHelper.class)
public class HttpTest {

    @After
    public void clearSetting() {
        // The property is cleared after every test, so a failed assertion cannot leave a base
        // address behind for later tests in the same JVM.
        System.clearProperty("api.base.url");
    }

    @Test
    public void serviceUsesTheSettingReadAtEachCall() {
        System.setProperty("api.base.url", "http://127.0.0.1:34567");
        assertEquals("http://127.0.0.1:34567/api/checkVersion.htm",
                Http.getService().getVersion(null).request().url().toString());

        System.setProperty("api.base.url", "http://127.0.0.1:45678");
        assertEquals("http://127.0.0.1:45678/api/checkVersion.htm",
                Http.getService().getVersion(null).request().url().toString());

        System.clearProperty("api.base.url");
        // Joining the base, which has no trailing slash, with the relative path gives the full
        // checkVersion URL.
        assertEquals(IConstants.BASRURL + "/api/checkVersion.htm",
                Http.getService().getVersion(null).request().url().toString());
        // passwords, tokens and bank details go to the server encrypted
        assertTrue(Http.getService().getVersion(null).request().isHttps());
    }
}

/*
 * Checks that FBSession keeps the app id it was built with and that get returns the same Session
 * object on every call.
 */
package com.zalsabex.sdk.facebook;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FBSessionTest {
    @Test
    public void getGivesTheOneSessionBuiltForTheAppId() {
        FBSession session = new FBSession("1234", RuntimeEnvironment.getApplication());
        assertEquals("1234", session.get().getApplicationId());
        assertSame(session.get(), session.get());
    }
}

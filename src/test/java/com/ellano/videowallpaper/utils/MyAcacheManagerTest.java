/*
 * Stores one entry with a 1-second lifetime and one with 0, waits just past a second, and checks
 * that only the timed entry now reads back as null.
 */
package com.ellano.videowallpaper.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The cache behind the search history: an entry lives its lifetime in seconds, 0 keeps it for good. */
@RunWith(RobolectricTestRunner.class)
public class MyAcacheManagerTest {

    @Test
    public void entryIsForgottenAfterItsLifetime() throws Exception {
        MyAcacheManager cache = MyAcacheManager.getInstance();
        // The third argument is the lifetime in seconds.
        cache.putString("timed", "a", 1);
        cache.putString("kept", "b", 0);
        assertEquals("a", cache.getString("timed"));
        // 1010 ms is just past the 1-second lifetime, so the entry has surely expired.
        Thread.sleep(1010); // the cache keeps wall-clock time
        assertNull(cache.getString("timed"));
        assertEquals("b", cache.getString("kept"));
    }
}

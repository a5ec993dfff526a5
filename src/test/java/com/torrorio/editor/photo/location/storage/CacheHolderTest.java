/*
 * Checks that values written through CacheHolder's Prefs chain and committed are read back by a
 * fresh getCache call, and that missing keys give the given default, or else null for strings and
 * false for booleans.
 */
package com.torrorio.editor.photo.location.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrorio.resources.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheHolderTest {

    @Test
    public void committedValuesReadBackWithFallbacksAndNoEmptyKeys() {
        CacheHolder.getCache().putInt("n", 3).putString("s", "text").putBoolean("b", true).putInt("", 5).commit();
        Prefs cache = CacheHolder.getCache();
        assertEquals(3, cache.getInt("n"));
        assertEquals("text", cache.getString("s"));
        assertTrue(cache.getBoolean("b"));
        // A value put under the empty key is not stored, so the default 9 comes back, not 5.
        assertEquals(9, cache.getInt("", 9));
        assertEquals(7, cache.getInt("missing", 7));
        assertNull(cache.getString("missing"));
        assertFalse(cache.getBoolean("missing"));
    }
}

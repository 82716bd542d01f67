/*
 * Uses reflection to check that the generated build and resource constants agree: the application
 * id matches R's package, and the resource ids follow a fixed layout with no repeats.
 */
package com.valsaria.mpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {
    @Test
    public void applicationIdIsThePackageOfR() {
        assertEquals(R.class.getPackageName(), BuildConfig.APPLICATION_ID);
    }

    @Test
    public void eachResourceTypeHasItsOwnTypeByteAndNoIdRepeats() throws IllegalAccessException {
        Set<Integer> typeBytes = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> own = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                // The top byte of every id must be 0x7f; for example, 0x7f0a0003 >>> 24 gives
                // 0x7f.
                assertEquals(field.getName(), 0x7f, id >>> 24);
                // Shifting by 16 keeps the top two bytes, so 0x7f0a0003 becomes 0x7f0a.
                own.add(id >>> 16);
                assertTrue(field.getName() + " repeats an id", ids.add(id));
            }
            // All fields of one nested class must give the same two-byte value.
            assertEquals(type.getSimpleName(), 1, own.size());
            // addAll returns false only when that value was already added for an earlier nested
            // class.
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.addAll(own));
        }
    }
}

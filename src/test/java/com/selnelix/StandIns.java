package com.selnelix;

import java.lang.reflect.Field;

/**
 * Test-only: puts a stand-in in the state a test begins behind (an entitled user, an activated
 * device). The stand-ins themselves never grant it.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void set(Object standIn, String field, Object value) {
        try {
            Field target = standIn.getClass().getDeclaredField(field);
            target.setAccessible(true);
            target.set(standIn, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

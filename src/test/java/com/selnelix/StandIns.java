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
        for (Class<?> type = standIn.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field target = type.getDeclaredField(field);
                target.setAccessible(true);
                target.set(standIn, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + field + " in " + standIn.getClass());
    }
}

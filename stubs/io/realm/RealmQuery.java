// Stand-in for Realm (an in-memory store); see README, Stand-ins.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Stand-in for Realm's RealmQuery over the in-memory store: equality filters on named fields. */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    /**
     * Objects taken when where() ran, so the query misses later additions and removals, unlike
     * Realm, which evaluates the query when findFirst, findAll or count is called.
     */
    private final List<E> matching;

    RealmQuery(Class<E> clazz, List<E> matching) {
        this.clazz = clazz;
        this.matching = matching;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        Field field = findField(fieldName);
        List<E> kept = new ArrayList<>();
        for (E object : matching) {
            try {
                Object fieldValue = field.get(object);
                if (fieldValue instanceof Number && value instanceof Number) {
                    if (((Number) fieldValue).longValue() == ((Number) value).longValue()) kept.add(object);
                } else if (Objects.equals(fieldValue, value)) {
                    kept.add(object);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return new RealmQuery<>(clazz, kept);
    }

    private Field findField(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    public E findFirst() {
        return matching.isEmpty() ? null : matching.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matching);
    }

    public long count() {
        return matching.size();
    }
}

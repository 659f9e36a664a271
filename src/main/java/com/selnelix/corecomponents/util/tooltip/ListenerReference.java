/*
 * Keeps a listener either pinned by a strong field or only through a weak reference, so a Weak
 * listener can be collected and then reads as null.
 */
package com.selnelix.corecomponents.util.tooltip;

import java.lang.ref.WeakReference;

/**
 * Holds a tooltip listener strongly or weakly.
 */
public class ListenerReference<T> {
    public enum ReferenceStrength {
        Weak,
        Strong
    }

    private final T strong;
    private final WeakReference<T> weak;

    ListenerReference(T listener, ReferenceStrength strength) {
        this.strong = strength == ReferenceStrength.Strong ? listener : null;
        this.weak = new WeakReference<>(listener);
    }

    T get() {
        return strong != null ? strong : weak.get();
    }
}

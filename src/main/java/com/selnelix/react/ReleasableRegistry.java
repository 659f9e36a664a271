/*
 * Collects Releasable objects and releases them together; releaseAll calls release in registration
 * order and then empties the list, so a second call does nothing and an object registered twice is
 * released twice.
 */
package com.selnelix.react;

import java.util.ArrayList;
import java.util.List;

public class ReleasableRegistry {
    private List<Releasable> releasables;

    public ReleasableRegistry() {
        releasables = new ArrayList<>();
    }

    public void releaseAll() {
        for (Releasable releasable : releasables) {
            releasable.release();
        }
        releasables.clear();
    }

    public void register(Releasable releasable) {
        releasables.add(releasable);
    }
}

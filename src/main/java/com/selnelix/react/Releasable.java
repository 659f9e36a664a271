/*
 * Contract for objects that ReleasableRegistry tells to free their state via release.
 */
package com.selnelix.react;

public interface Releasable {
    void release();
}

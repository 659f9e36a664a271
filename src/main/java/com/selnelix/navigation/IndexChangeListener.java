/*
 * Callback that receives a new integer position.
 */
package com.selnelix.navigation;

public interface IndexChangeListener {
    void onIndexChanged(int position);
}

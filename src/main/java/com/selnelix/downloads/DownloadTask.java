/*
 * Declares one action, execute(), that takes no arguments and returns nothing.
 */
package com.selnelix.downloads;

public interface DownloadTask {

    void execute();
}

/*
 * Unchecked download exception that holds only a message, with no error code.
 */
package com.selnelix.downloads.errors;

public class DownloadException extends RuntimeException {

    public DownloadException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception that carries a DownloadErrorCode. The single-argument form uses the code's
 * constant name as its message, and the two-argument form uses the caller's text.
 */
package com.selnelix.downloads.errors;

public class CodedDownloadException extends RuntimeException {

    private DownloadErrorCode errorCode;

    public CodedDownloadException(DownloadErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CodedDownloadException(DownloadErrorCode code) {
        super(code.name());
        this.errorCode = code;
    }

    public static CodedDownloadException forCode(DownloadErrorCode code) {
        return new CodedDownloadException(code);
    }

    public static CodedDownloadException forCodeWithMessage(DownloadErrorCode code, String message) {
        return new CodedDownloadException(code, message);
    }

    /**
     * Lets handlers branch on the code without parsing the message.
     */
    public DownloadErrorCode getErrorCode() {
        return errorCode;
    }
}

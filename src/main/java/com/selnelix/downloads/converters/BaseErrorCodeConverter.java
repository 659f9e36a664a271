package com.selnelix.downloads.converters;

import com.selnelix.downloads.errors.DownloadErrorCode;

/**
 * Converts an outside error type into the download error code the app reports.
 */
public abstract class BaseErrorCodeConverter<T> {

    protected abstract DownloadErrorCode convertToErrorCode(T toBeTransformed);

    public DownloadErrorCode convert(T toBeTransformed) {
        return convertToErrorCode(toBeTransformed);
    }
}

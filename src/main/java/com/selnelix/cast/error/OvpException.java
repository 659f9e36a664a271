/*
 * Wraps a Cast Status together with an optional JSON error payload, and takes its message from the
 * status. The error code is read from the payload's "errorCode" key. Codes starting with "OVP_"
 * count as OVP errors, and their numeric suffix is parsed into an int.
 */
package com.selnelix.cast.error;

import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OvpException extends Exception {

	private final Status status;
	private final JSONObject errorObject;

	public OvpException(Status status, JSONObject errorObject) {
		super(status.getStatusMessage());
		this.status = status;
		this.errorObject = errorObject;
	}

	public Status getStatus() {
		return status;
	}

	public boolean isOvpError() {
		final String errorCode = getErrorCode();
		return errorCode != null && errorCode.startsWith("OVP_");
	}

	/**
	 * Returns -1 when there is no code or the code lacks the prefix. For example "OVP_1234"
	 * becomes 1234, while "OVP_" or "OVP_abc" fails to parse, is logged, and also gives -1.
	 */
	public int getOvpCode() {
		int ovpCode = -1;
		final String errorCode = getErrorCode();
		if (errorCode != null && errorCode.startsWith("OVP_")) {
			try {
				// strip the "OVP_" prefix and parse the numeric part
				ovpCode = Integer.parseInt(errorCode.substring(4, errorCode.length()));
			} catch (NumberFormatException e) {
				Timber.e(e, "Error parsing OVP code for: %s", errorCode);
			}
		}
		return ovpCode;
	}

	/**
	 * Returns null when there is no payload or the key is missing, so callers must null-check the
	 * result.
	 */
	private String getErrorCode() {
		if (errorObject != null) {
			try {
				return errorObject.getString("errorCode");
			} catch (JSONException e) {
				Timber.d("Exception while parsing ErrorObject");
			}
		}
		return null;
	}

}

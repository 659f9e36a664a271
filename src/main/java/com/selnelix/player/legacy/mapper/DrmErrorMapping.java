/*
 * Builds a lookup table that turns a DRM or download error constant into a small case number, so
 * that a switch elsewhere can branch on an int instead of on the enum. The table is filled once,
 * when the class is first initialized, and afterwards it is only read through the public static
 * field, since the class has no methods. Each listed constant gets a distinct number from 1 to 41
 * in the order written below, which need not match the order of the constants in the enum.
 */
package com.selnelix.player.legacy.mapper;

import com.sky.playerframework.player.coreplayer.api.drm.DrmErrorCode;

// Case numbers for a switch over the DRM and download error values, indexed by ordinal
public final class DrmErrorMapping {
    /**
     * The array is sized by values().length, so every constant owns a slot at its ordinal. Slots
     * for constants not listed below keep Java's default of 0. No case number uses 0 because
     * numbering starts at 1, so looking up such a constant lands on no numbered branch.
     */
    public static final int[] $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h = new int[DrmErrorCode.values().length];

    static {
        // The slot is found with ordinal() at run time rather than by a fixed position, so the
        // table stays right if the enum's constants are reordered. For example, if
        // INITIALIZATION_ERROR_UNKNOWN_ERROR has ordinal 4, slot 4 holds 1, and slot 4 is exactly
        // what a lookup of that constant reads.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.INITIALIZATION_ERROR_UNKNOWN_ERROR.ordinal()] = 1;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.INITIALIZATION_ERROR_RESOURCE_ALLOCATION_FAILED.ordinal()] = 2;
        // Activation errors take the unbroken block 3 to 15, right after the two initialization
        // errors. Inserting a constant in the middle of this list shifts every later number, so
        // any switch that relies on these numbers must use the same values.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_DEVICE_PROBLEM.ordinal()] = 3;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_INTERNAL_ERROR.ordinal()] = 4;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_DRM_SERVER_ERROR.ordinal()] = 5;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_COMMUNICATION_ERROR.ordinal()] = 6;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_DEVICE_SUSPENDED.ordinal()] = 7;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_WRONG_SECURITY_INFO.ordinal()] = 8;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_NUM_OF_DEVICES_EXCEEDED.ordinal()] = 9;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_THIRD_PARTY_SERVER_ERROR.ordinal()] = 10;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_GENERAL_ERROR.ordinal()] = 11;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_CONNECTION_TIMED_OUT.ordinal()] = 12;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_NOT_INITIALIZED.ordinal()] = 13;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_SERVICE_NOT_AVAILABLE.ordinal()] = 14;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.ACTIVATION_ERROR_TOKEN_NOT_FOUND.ordinal()] = 15;
        // Playback DRM errors run from 16 to 36, which is 21 entries. The numbers carry straight
        // on from the activation block, so no two constants share a case number.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_GENERAL_ERROR.ordinal()] = 16;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_EXTERNAL_DISPLAY_BLOCKED.ordinal()] = 17;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_CONTENT_REDISTRIBUTION_DEVICE_ERROR.ordinal()] = 18;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_CONTENT_REDISTRIBUTION_ERROR.ordinal()] = 19;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_CONTENT_TRANSFER_INTERRUPTED.ordinal()] = 20;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_SESSION_ERROR.ordinal()] = 21;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_LOCALIZATION_FAILED.ordinal()] = 22;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_INCORRECT_ENCRYPTION.ordinal()] = 23;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_USER_NOT_ENTITLED.ordinal()] = 24;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_ENTITLEMENT_EXPIRED.ordinal()] = 25;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_USER_NOT_ACTIVATED.ordinal()] = 26;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_THIRD_PARTY_SERVER_ERROR.ordinal()] = 27;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_CONCURRENCY_ERROR.ordinal()] = 28;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_LICENSE_ACQUISITION_TIMED_OUT.ordinal()] = 29;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_VIEWING_NOT_ALLOWED.ordinal()] = 30;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_COULD_NOT_VERIFY_ENTITLEMENTS.ordinal()] = 31;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_DEVICE_TYPE_UNAUTHORIZED.ordinal()] = 32;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_ACTIVATION_REQUIRED.ordinal()] = 33;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_DEVICE_IS_ROOTED.ordinal()] = 34;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_INTERNAL_ERROR.ordinal()] = 35;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DRM_COMMUNICATION_ERROR.ordinal()] = 36;
        // Download errors close the table at 37 to 41, so the largest case number equals the count
        // of listed constants, 41. A constant that is added to the enum but not listed here still
        // reads 0.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DOWNLOAD_WRITE_FAILED.ordinal()] = 37;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DOWNLOAD_DISK_FULL.ordinal()] = 38;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DOWNLOAD_ASSET_NOT_FOUND.ordinal()] = 39;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DOWNLOAD_CATALOG_NOT_AVAILABLE.ordinal()] = 40;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$h[DrmErrorCode.PLAYBACK_DOWNLOAD_BOOKING_INTERRUPTED.ordinal()] = 41;
    }
}

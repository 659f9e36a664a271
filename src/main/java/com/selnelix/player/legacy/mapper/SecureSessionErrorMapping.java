/*
 * Turns each secure session error constant into a case number from 1 to 11 through a public array
 * indexed by ordinal, filled once when the class is initialized. A switch can then branch on these
 * ints. The numbering follows the order of the assignments, not the order in which the enum
 * declares its constants.
 */
package com.selnelix.player.legacy.mapper;

import com.sky.playerframework.player.coreplayer.api.drm.DrmSecureSessionErrorCode;

// Case numbers for a switch over the secure session error values, indexed by ordinal
public final class SecureSessionErrorMapping {
    /**
     * Every constant has a slot. Any constant not assigned below keeps 0, which is outside the 1
     * to 11 range.
     */
    public static final int[] $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o = new int[DrmSecureSessionErrorCode.values().length];

    static {
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_SESSION_NOT_AVAILABLE.ordinal()] = 1;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_COMMUNICATION_ERROR.ordinal()] = 2;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_SECURITY_ERROR.ordinal()] = 3;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_PEER_DEVICE_NOT_ACTIVATED.ordinal()] = 4;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_DOMAIN_MISMATCH.ordinal()] = 5;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_INVALID_SESSION.ordinal()] = 6;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_MAX_SESSIONS_REACHED.ordinal()] = 7;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_DEVICE_NOT_AUTHORIZED.ordinal()] = 8;
        // The three proximity errors take the last numbers, 9 to 11, right after the eight session
        // errors. So SECURE_SESSION_PROXIMITY_PEER_DEVICE_NOT_ACTIVATED reads 11, while
        // SECURE_SESSION_ERROR_PEER_DEVICE_NOT_ACTIVATED reads 4.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_PROXIMITY_CHECK_ERROR.ordinal()] = 9;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_PROXIMITY_SECURITY_ERROR.ordinal()] = 10;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$b$o[DrmSecureSessionErrorCode.SECURE_SESSION_PROXIMITY_PEER_DEVICE_NOT_ACTIVATED.ordinal()] = 11;
    }
}

// Stand-in for the ad mediation SDK core: UniAdsErrorCode, why a placement failed to fill.
package com.zenralix.uniads.internal;

/**
 * Why a placement failed to fill.
 */
public enum UniAdsErrorCode {
    INTERNAL_ERROR,
    NO_FILL,
    INVALID_ARGUMENTS,
    TIMEOUT,
    NETWORK_ERROR,
    CANCELLED
}

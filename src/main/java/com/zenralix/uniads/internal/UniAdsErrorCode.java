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

/*
 * Holds the state for one looping notification: its builder, its id, its launch counter, its
 * function type, the fixed channel "heartfit", and a loop count that starts at -1. equals,
 * hashCode and toString all cover the same six fields in declaration order. This gives value
 * semantics, not identity.
 */
package com.welrivo.smart.alban.function.recall.handler;

import androidx.core.app.NotificationCompat;

import com.welrivo.smart.alban.function.base.FunctionType;

import runtime.RuntimeHelpers;

public final class LoopInfo {

    public final NotificationCompat.Builder builder;
    public final int notifyId;
    public final int launchCounter;
    public final FunctionType type;
    public final String channelId;
    /**
     * This is the only mutable field. Changing it changes both equals and hashCode, so an instance
     * should not be changed while it sits in a hash set or serves as a map key.
     */
    public int loopCount;

    /**
     * Only type is checked. hashCode dereferences builder, so builder must not be null.
     */
    public LoopInfo(NotificationCompat.Builder builder, int notifyId, int launchCounter, FunctionType type) {
        RuntimeHelpers.checkParameterNotNull(type, "type");

        this.builder = builder;
        this.notifyId = notifyId;
        this.launchCounter = launchCounter;
        this.type = type;
        this.channelId = "heartfit";
        this.loopCount = -1;
    }

    @Override
    public final int hashCode() {

        // The fields are folded in with multiplier 31 in declaration order, starting from the
        // builder's own hash.
        int result = this.builder.hashCode() * 31;
        result = androidx.compose.animation.a_2.c(this.notifyId, result, 31);
        result = androidx.compose.animation.a_2.c(this.launchCounter, result, 31);
        result = (this.type.hashCode() + result) * 31;
        result = androidx.compose.animation.a_2.g(this.channelId, result, 31);
        // loopCount is added last, without a further multiply.
        return Integer.hashCode(this.loopCount) + result;
    }

    @Override
    public final String toString() {

        StringBuilder sb = (new StringBuilder("LoopInfo(builder=")).append(this.builder).append(", notifyId=").append(this.notifyId).append(", launchCounter=").append(this.launchCounter).append(", type=").append(this.type).append(", channelId=").append(this.channelId).append(", loopCount=");

        return androidx.compose.animation.a_2.t(sb, this.loopCount, ')');
    }

    @Override
    public final boolean equals(Object other) {
        // builder and channelId are compared with areEqual. notifyId, launchCounter and loopCount
        // are compared by value, and type by reference.
        if (this == other) {
            return true;
        } else if (!(other instanceof LoopInfo)) {
            return false;
        } else {

            LoopInfo that = (LoopInfo) other;
            if (!RuntimeHelpers.areEqual(this.builder, that.builder)) {
                return false;

            } else if (this.notifyId != that.notifyId) {
                return false;
            } else if (this.launchCounter != that.launchCounter) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (!RuntimeHelpers.areEqual(this.channelId, that.channelId)) {
                return false;
            } else {
                return this.loopCount == that.loopCount;
            }
        }
    }
}

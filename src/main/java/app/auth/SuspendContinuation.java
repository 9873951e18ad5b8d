/*
 * Keeps the resume state of a suspending NetworkErrorMapping.map call; on resumption it re-enters
 * map with itself as the continuation.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import network.NetworkErrorMapping;

/**
 * Continuation state of a suspending call made for {@link NetworkErrorMapper}.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public NetworkErrorMapper mapper;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits before map runs again.
        label |= Integer.MIN_VALUE;
        return NetworkErrorMapping.map(null, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}

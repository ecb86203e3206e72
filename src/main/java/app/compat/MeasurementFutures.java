/*
 * Wraps a MeasurementService so that each call returns a ListenableResult. A call is packaged as a
 * Callable holding this object and its arguments. It is passed to CoroutineBuilders.async in a
 * fresh scope on DispatcherProvider.DEFAULT, and FutureAdapter adapts the deferred it returns.
 * Whatever that deferred completes with, value or error, reaches the returned result.
 */
package app.compat;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherProvider;

import android.net.Uri;
import android.view.InputEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.FutureAdapter;

import futures.ListenableResult;

import requests.DeletionParams;
import requests.MeasurementService;
import requests.SourceRegistrationParams;
import requests.WebSourceParams;
import requests.WebTriggerParams;

/**
 * Exposes MeasurementService calls as futures. Each supported call runs as a coroutine on the
 * default dispatcher and is returned as a ListenableResult.
 */
public final class MeasurementFutures {
    /**
     * Shared by every call object, which reaches it through its owner reference.
     */
    public final MeasurementService service;

    /**
     * The service is stored without a null check, so a null service is noticed only when a call
     * runs inside its coroutine.
     */
    public MeasurementFutures(@NonNull MeasurementService service) {
        this.service = service;
    }

    @NonNull
    public ListenableResult deleteRegistrations(@NonNull DeletionParams deletionRequest) {
        throw null;
    }

    /**
     * Completes with whatever the service returns as its status.
     */
    @NonNull
    public ListenableResult getMeasurementApiStatus() {
        // Every call builds its own scope, so nothing here cancels or joins pending calls
        // together, and each result completes on its own.
        return FutureAdapter.toFuture(CoroutineBuilders.async(CoroutineBuilders.createScope(DispatcherProvider.DEFAULT), new ApiStatusCall(this, null)));
    }

    /**
     * Completes with null on success; the source and event are captured now and used when the call
     * runs.
     */
    @NonNull
    public ListenableResult registerSource(@NonNull Uri attributionSource, @Nullable InputEvent event) {
        // event may be null.
        return FutureAdapter.toFuture(CoroutineBuilders.async(CoroutineBuilders.createScope(DispatcherProvider.DEFAULT), new SourceRegistrationCall(this, attributionSource, event, null)));
    }

    @NonNull
    public ListenableResult registerSourceRequest(@NonNull SourceRegistrationParams request) {
        throw null;
    }

    @NonNull
    public ListenableResult registerTrigger(@NonNull Uri trigger) {
        // The result's value is null on success, since the call returns nothing.
        return FutureAdapter.toFuture(CoroutineBuilders.async(CoroutineBuilders.createScope(DispatcherProvider.DEFAULT), new TriggerRegistrationCall(this, trigger, null)));
    }

    @NonNull
    public ListenableResult registerWebTriggerRequest(@NonNull WebTriggerParams request) {
        throw null;
    }

    @NonNull
    public ListenableResult registerWebSourceRequest(@NonNull WebSourceParams request) {
        throw null;
    }
}

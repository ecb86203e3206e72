/*
 * Callback that receives the ConnectionStatus when an attempt to bind to a service finishes.
 */
package client;

import result.ConnectionStatus;

/**
 * Told the outcome of binding to a play-services client's service.
 */
public interface BindingReportListener {
    void onBindingReport(ConnectionStatus status);
}

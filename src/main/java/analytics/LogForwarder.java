/*
 * Only passes its host to Component and adds no members.
 */
package analytics;

import base.Component;

/** Forwards log lines to its host's logger (see TypedWrapper.logEvent). */
public class LogForwarder extends Component {
    public LogForwarder(AnalyticsHost host) {
        super(host);
    }
}

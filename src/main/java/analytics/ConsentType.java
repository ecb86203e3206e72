/*
 * An enum of the two consent categories: ad storage and analytics storage.
 */
package analytics;

/** The kinds of storage and data use a user can consent to. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}

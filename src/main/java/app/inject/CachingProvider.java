/*
 * Marks a provider as caching by wrapping it. wrap checks the type first, so wrapping an already
 * wrapped provider returns it unchanged instead of nesting it.
 */
package app.inject;

import app.provider.Provider;

/** Wraps a provider so its value is shared; a provider is wrapped at most once. */
public final class CachingProvider implements Provider {
    public final Provider delegate;

    private CachingProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider wrap(Provider provider) {
        return provider instanceof CachingProvider ? provider : new CachingProvider(provider);
    }
}

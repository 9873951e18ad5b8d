/*
 * Exposes Koin's root scope qualifier as a static constant, read once when the class loads.
 */
package scope;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/** Koin's root scope qualifier. */
public final class ScopeQualifiers {
    public static final Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();

    private ScopeQualifiers() {
    }
}

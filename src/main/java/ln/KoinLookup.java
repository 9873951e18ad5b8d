/*
 * Resolves one dependency from the component's Koin container on every invoke, using the stored
 * qualifier and no parameters; the index chooses the type.
 */
package ln;

import app.auth2.AuthRepository;

import config.AppVersionInfo;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

/**
 * The "koin get" lambdas of the OkHttp hooks; the index picks the type: 2 AuthRepository,
 * 3 AppVersionInfo.
 */
public final class KoinLookup implements Function0 {
    public final KoinComponent component;
    public final Qualifier qualifier;
    public final int index;

    public KoinLookup(KoinComponent component, Qualifier qualifier, int index) {
        this.component = component;
        this.qualifier = qualifier;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Only index 2 asks for AuthRepository; every other index, not just 3, falls to the
        // default and asks for AppVersionInfo, so no index throws here.
        switch (index) {
            case 2:
                return component.getKoin().get(JvmClassMappingKt.getKotlinClass(AuthRepository.class), qualifier, null);
            default:
                return component.getKoin().get(JvmClassMappingKt.getKotlinClass(AppVersionInfo.class), qualifier, null);
        }
    }
}

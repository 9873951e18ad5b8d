/*
 * Holds only the AppModule given at construction and adds no other state.
 */
package app.di;

import zk.o_2;

public final class FeatureComponent implements of.a_2, o_2, om.d_2 {
    public final AppModule appModule;

    public FeatureComponent(AppModule appModule) {
        this.appModule = appModule;
    }
}

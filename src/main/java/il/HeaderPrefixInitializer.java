package il;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers; the index picks the value. 9: the app's name in the X-...-Version headers of
 * AuthHeaderInterceptor (the target).
 */
public final class HeaderPrefixInitializer implements Function0 {
    public static final String HEADER_PREFIX = "EventApp";

    public final int index;
    public final Object target;

    public HeaderPrefixInitializer(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            default:
                return HEADER_PREFIX;
        }
    }
}

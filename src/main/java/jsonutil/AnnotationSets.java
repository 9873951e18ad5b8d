// Stand-in for a shortened Moshi name: Util.NO_ANNOTATIONS, the empty annotation set of an adapter lookup.
package jsonutil;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

public final class AnnotationSets {
    public static final Set<Annotation> NONE = Collections.emptySet();

    private AnnotationSets() {
    }
}

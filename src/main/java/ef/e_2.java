package ef;

import java.lang.annotation.Annotation;
import java.util.Set;

import com.squareup.moshi.internal.Util;

/** Shortened name for Moshi's empty annotation set. */
public final class e_2 {
    public static final Set<Annotation> a = Util.NO_ANNOTATIONS;
}

// ContextCompat.checkSelfPermission under the name the merged listeners call.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class SelfPermission {
    private SelfPermission() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

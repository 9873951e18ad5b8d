package zn;

import android.content.SharedPreferences;

import common.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.sportid.data.model.AuthToken;

/**
 * Preference edits; the index picks the edit. 0: store the token (the target) as JSON under
 * `token`, or remove the key when it is null.
 */
public final class TokenPreferenceEdit implements Function1 {
    public final Object target;
    public final int index;

    public TokenPreferenceEdit(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object editor) {
        SharedPreferences.Editor edit = (SharedPreferences.Editor) editor;
        switch (index) {
            default:
                if (target == null) {
                    edit.remove("token");
                } else {
                    edit.putString("token", AppGlobals.moshi.adapter(AuthToken.class).toJson((AuthToken) target));
                }
                return Unit.INSTANCE;
        }
    }
}

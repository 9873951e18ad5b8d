package activityresult;

import androidx.activity.result.ActivityResultCallback;

/**
 * An activity-result callback under the app's name: the result goes to onOutcome. Raw, so one
 * implementation fits every contract's output type in registerForActivityResult.
 */
@SuppressWarnings("rawtypes")
public interface OutcomeCallback extends ActivityResultCallback {
    void onOutcome(Object result);

    @Override
    default void onActivityResult(Object result) {
        onOutcome(result);
    }
}

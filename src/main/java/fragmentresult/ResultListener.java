package fragmentresult;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** A fragment-result listener under the app's name: the result goes to onResult. */
public interface ResultListener extends FragmentResultListener {
    void onResult(String requestKey, Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onResult(requestKey, result);
    }
}

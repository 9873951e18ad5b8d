/*
 * Stands in for one of three platform result contracts, chosen by an int when constructed. Every
 * call is forwarded unchanged, so inputs and results are the chosen contract's own: an output Uri,
 * a MIME type, or a permission name.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** The avatar step's picture contracts: (0) take a picture, (1) pick from the gallery, (2) ask a permission. */
public final class ImageResultContract extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract delegate;

    public ImageResultContract(int kind) {
        // Any kind other than 0 or 1 becomes a permission request, for example 2 or 7.
        delegate = kind == 0 ? new ActivityResultContracts.TakePicture()
                : kind == 1 ? new ActivityResultContracts.GetContent()
                : new ActivityResultContracts.RequestPermission();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // RequestPermission can answer here without a launch when the permission is already
        // granted.
        return delegate.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}

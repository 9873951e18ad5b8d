package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageView;

/** Starts the prepared crop intent; the result is the cropped image's Uri, or null. */
public final class CropResultContract extends ActivityResultContract<Intent, Object> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        CropImageView.CropResult result = new CropImageContract().parseResult(resultCode, intent);
        return result.isSuccessful() ? result.getUriContent() : null;
    }
}

// The share intent builder as the app reads it (androidx ShareCompat.IntentBuilder with its fields open).
package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ShareIntentBuilder {
    public final Context context;
    public final Intent intent = new Intent(Intent.ACTION_SEND);
    public CharSequence chooserTitle;

    public ShareIntentBuilder(Context context) {
        this.context = context;
    }

    public ShareIntentBuilder setStream(Uri uri) {
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return this;
    }

    public Intent createChooserIntent() {
        return Intent.createChooser(intent, chooserTitle);
    }
}

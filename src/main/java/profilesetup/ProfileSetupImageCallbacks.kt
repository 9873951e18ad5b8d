// The callbacks of the avatar setup step (ProfileSetupImageFragment): view-state callbacks, observers,
// activity results, clicks and the launch inputs.
package profilesetup

import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.quadcitiesmarathon.R
import java.io.File
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel
import profile.setup.image.uploadProfileImage

/**
 * The wizard's shared view model, reached through the fragment's profileViewModel; it holds the
 * step counter and moves the wizard to its next step.
 */
private val ProfileSetupImageFragment.wizard get() = profileViewModel.value as ProfileSetupViewModel

/** (0) picked → title with the first name, (1) picked → select button label, (2) can submit → preview shown, (3) hint shown. */
class ProfileSetupImageCallback(private val fragment: ProfileSetupImageFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.getBinding()
        // Only a true value counts as on, so null and false both pick the off text or state.
        val on = value == true
        when (kind) {
            // Kind 0 formats the picked title with the profile's first name, or with an empty
            // string when the profile or its first name is null.
            0 -> binding.titleText.text = if (on) fragment.getString(R.string.profile_setup_avatar_title_selected,
                (fragment.getViewModel().profile.value as Profile?)?.firstName ?: "") else fragment.getString(R.string.profile_setup_avatar_title)
            1 -> binding.selectButton.setText(if (on) R.string.profile_setup_avatar_change else R.string.profile_setup_avatar_select)
            // Kind 2 dims the preview to 30% opacity until the picture can be submitted, rather
            // than hiding it.
            2 -> binding.avatar.alpha = if (on) 1f else 0.3f
            3 -> binding.hint.visibility = if (on) View.VISIBLE else View.GONE
            else -> throw IllegalStateException("ProfileSetupImageCallback: no case $kind")
        }
    }
}

/** (0) the profile → the title (it names the first name once a picture is picked), (1) the picked image → preview. */
class ProfileSetupImageObserver(private val fragment: ProfileSetupImageFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 ignores the observed profile and re-runs title callback kind 0 with whether
            // an image Uri is set, so the title follows both the profile and the pick.
            0 -> ProfileSetupImageCallback(fragment, 0)(fragment.getViewModel().imageUri.value != null)
            // Kind 1 decodes the picked Uri through the content resolver on the calling thread and
            // closes the stream; a null Uri or null stream gives a null bitmap, which clears the
            // preview.
            1 -> fragment.getBinding().avatar.setImageBitmap((value as Uri?)?.let { uri ->
                fragment.requireContext().contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
            })
            else -> throw IllegalStateException("ProfileSetupImageObserver: no case $kind")
        }
    }
}

/** (0) uploading → loader, (1) an error → message. */
class ProfileSetupImageEventObserver(private val fragment: ProfileSetupImageFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only a true value shows the loader; null or false hide it.
            0 -> fragment.getBinding().loader.visibility = if (value == true) View.VISIBLE else View.GONE
            // Any non-null error shows the same generic toast; the error's content is not read.
            1 -> if (value != null) Toast.makeText(fragment.requireContext(), R.string.profile_setup_error, Toast.LENGTH_SHORT).show()
            else -> throw IllegalStateException("ProfileSetupImageEventObserver: no case $kind")
        }
    }
}

/** (0) gallery image → crop, (1) camera permission → camera, (2) photo taken → crop, (3) cropped → upload, then the next step. */
class ProfileSetupImageResultCallback(private val fragment: ProfileSetupImageFragment, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 0: a null result means no image was picked, so no crop starts.
            0 -> (result as Uri?)?.let(fragment::startCrop)
            // Kind 1 gets the permission grant; the camera writes to the cameraLazy Uri, so kind 2
            // crops that same Uri and reads its result only as a success flag.
            1 -> if (result == true) fragment.cameraLauncher.launch(fragment.cameraLazy.value)
            2 -> if (result == true) fragment.startCrop(fragment.cameraLazy.value as Uri)
            3 -> (result as Uri?)?.let { uri ->
                val vm = fragment.getViewModel()
                // Read here, before the coroutine starts, so the launched block needs only the two
                // view models.
                val wizard = fragment.wizard
                // The cropped Uri is published first, so the preview and title observers update
                // before the upload begins.
                vm.mutableImageUri.value = uri
                // Runs in the view model's scope, so the upload and step change outlive the
                // fragment's view; the step advances only after uploadProfileImage returns.
                vm.viewModelScope.launch {
                    vm.uploadProfileImage(uri)
                    wizard.onNextClicked(vm.isLastPage)
                }
            }
            else -> throw IllegalStateException("ProfileSetupImageResultCallback: no case $kind")
        }
    }
}

/** (0) back a step, (1) choose a picture: gallery or camera. */
class ProfileSetupImageClickListener(private val fragment: ProfileSetupImageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Goes back one step; an unset step counts as 1, so it becomes 0.
            0 -> fragment.wizard.setStep(((fragment.wizard.step.value as Int?) ?: 1) - 1)
            // The item order fixes which: 0 opens the gallery, and any other index first asks for
            // the camera permission, whose result callback kind 1 opens the camera.
            1 -> AlertDialog.Builder(fragment.requireContext())
                .setItems(arrayOf(fragment.getString(R.string.profile_setup_avatar_gallery), fragment.getString(R.string.profile_setup_avatar_camera))) { _, which ->
                    if (which == 0) fragment.galleryLauncher.launch(fragment.galleryLazy.value)
                    else fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                }.show()
            else -> throw IllegalStateException("ProfileSetupImageClickListener: no case $kind")
        }
    }
}

/** Launch inputs: (0) the gallery's mime type, (1) the camera's output file (a FileProvider Uri in the cache). */
class ImageLauncherProvider(private val fragment: ProfileSetupImageFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kind 0 is the gallery's MIME filter, matching any image type.
        0 -> "image/*"
        // Kind 1 maps one fixed cache file through the authority packageName + ".setupavatar",
        // which must match a FileProvider the app declares; each photo reuses the file,
        // overwriting the previous one.
        1 -> fragment.requireContext().let {
            FileProvider.getUriForFile(it, it.packageName + ".setupavatar", File(it.cacheDir, "setup_avatar.jpg"))
        }
        else -> throw IllegalStateException("ImageLauncherProvider: no case $kind")
    }
}

/*
 * Runs the selfie screen. CameraController binds a CameraX preview and capture to the fragment's
 * view lifecycle and hands each photo to the view model. OverlayFactory and the top-level bitmap
 * helpers crop a photo to a 1024 square and draw a participant frame as a bitmap to lay over it.
 * Two ListAdapters show the team's selfies and the selectable looks. SelfieFunction,
 * SelfieListener and SelfieEventObserver connect the fragment's binding and view model as
 * observers, button handlers and one-shot event handlers. switchCamera rebinds through
 * startCamera, and capture uses CameraStandIn's frame until a capture use case has been bound.
 */
package selfie

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import coil3.request.ImageRequest
import coil3.request.target
import config.AppConfig
import imaging.ImageLoaderLookup
import selfielist.SelfieIndicator
import devicecamera.CameraStandIn
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.data.model.TeamSelfie
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import ti.FragmentSelfieBinding

interface SelfieFragment_GeneratedInjector

class SelfieAnalytics(@JvmField val tracker: AnalyticsTracker)

object FragmentSelfieBindingFactory : (View) -> FragmentSelfieBinding {
    override fun invoke(view: View) = FragmentSelfieBinding(view)
}

/** Draws the photo centre-cropped into the 1024×1024 selfie square, and the participant's frame. */
object OverlayFactory {
    fun render(photo: Bitmap): Bitmap {
        // Crops the largest centred square and scales it to 1024×1024. For example, a 4000×3000
        // photo gives side 3000, left 500 and top 0.
        val side = minOf(photo.width, photo.height)
        val left = (photo.width - side) / 2
        val top = (photo.height - side) / 2
        return Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawBitmap(photo, Rect(left, top, left + side, top + side), Rect(0, 0, 1024, 1024), null)
        }
    }

    /**
     * The frame is white 48sp text at the bottom centre. Without a start number, overlayData is
     * null and the text is empty.
     */
    fun getOverlayView(context: Context, participant: Participant): View = TextView(context).apply {
        text = participant.overlayData
        textSize = 48f
        setTextColor(Color.WHITE)
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
}

fun AppConfig.overlayProvider() = OverlayFactory

/** The participant frame's text: start number and name; none without a start number. */
val Participant.overlayData: String? get() = startNumber?.let { "$it  $fullName" }

/** The measured view drawn into a bitmap of its size. */
fun View.render(): Bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).also {
    // The view must already be measured, because a zero measured size makes createBitmap throw.
    // Laying it out at that size places its content before it is drawn onto the bitmap.
    layout(0, 0, measuredWidth, measuredHeight)
    draw(Canvas(it))
}

/** [layer] drawn over a copy of [base], scaled to it; either alone when the other is null. */
fun combine(base: Bitmap?, layer: Bitmap?): Bitmap? =
    if (base == null || layer == null) base ?: layer
    else base.copy(Bitmap.Config.ARGB_8888, true).also { Canvas(it).drawBitmap(layer, null, Rect(0, 0, it.width, it.height), null) }

fun Uri.toBytes(): ByteArray? = media.readImageBytes(this)

/** CameraX preview and capture on the fragment's view lifecycle. Without a camera (no camera feature) nothing is bound and capture takes the stand-in's frame. */
class CameraController(private val fragment: SelfieFragment) {
    private var imageCapture: ImageCapture? = null
    private var lens = CameraSelector.LENS_FACING_FRONT

    fun startCamera() {
        val context = fragment.requireContext()
        // Without any camera feature the method returns before binding, so imageCapture stays
        // null.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) return
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor once the provider future has completed, so get()
        // returns without blocking.
        future.addListener({
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(fragment.binding.preview.surfaceProvider) }
            val capture = ImageCapture.Builder().build()
            future.get().run {
                // Unbinding first means a lens switch replaces the earlier use cases instead of
                // binding a second set.
                unbindAll()
                // Binding to viewLifecycleOwner stops the camera when the fragment's view is
                // destroyed.
                bindToLifecycle(fragment.viewLifecycleOwner, CameraSelector.Builder().requireLensFacing(lens).build(), preview, capture)
            }
            imageCapture = capture
        }, ContextCompat.getMainExecutor(context))
    }

    fun switchCamera() {
        // Toggles between the front and back lens, and startCamera rebinds with the new selector.
        lens = if (lens == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
        startCamera()
    }

    fun capture(onPhoto: (Bitmap) -> Unit) {
        val capture = imageCapture ?: return onPhoto(CameraStandIn.frame())
        capture.takePicture(ContextCompat.getMainExecutor(fragment.requireContext()), object : ImageCapture.OnImageCapturedCallback() {
            // The proxy is converted to a bitmap, handed to onPhoto, and closed afterwards to
            // release the image buffer.
            override fun onCaptureSuccess(image: ImageProxy) = onPhoto(image.toBitmap()).also { image.close() }

            override fun onError(exception: ImageCaptureException) {
                // A capture failure posts a string resource id to errorEvent instead of calling
                // onPhoto.
                fragment.getSelfieViewModel().errorEvent.value = R.string.selfie_camera_failed
            }
        })
    }
}

private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The team's selfies, one pager page each. */
class SelfieAdapter(diff: DiffUtil.ItemCallback<TeamSelfie>) : ListAdapter<TeamSelfie, RecyclerView.ViewHolder>(diff) {
    /**
     * Each page is an ImageView that fills the pager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ImageView
        // Each page's image is loaded by the "selfie" image loader straight into its ImageView.
        ImageLoaderLookup.imageLoaderFor("selfie", view).enqueue(ImageRequest.Builder(view.context).data(getItem(position).imageUrl).target(view).build())
        // A tapped selfie opens its action sheet (new, share, remove).
        view.setOnClickListener { Navigation.findNavController(it).navigate(R.id.zenmeVexBottomSheetFragment, bundleOf("imageUrl" to getItem(holder.bindingAdapterPosition).imageUrl)) }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TeamSelfie>() {
            // Selfies are matched by id and rebound when equals reports a difference.
            override fun areItemsTheSame(old: TeamSelfie, new: TeamSelfie) = old.id == new.id
            override fun areContentsTheSame(old: TeamSelfie, new: TeamSelfie) = old == new
        }
    }
}

/** The selfie looks as buttons; a tap picks one. */
class OverlayAdapter(private val onPick: (Any?) -> Unit) : ListAdapter<SelfieOverlay, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SelfieOverlay>() {
    override fun areItemsTheSame(old: SelfieOverlay, new: SelfieOverlay) = old.id == new.id
    override fun areContentsTheSame(old: SelfieOverlay, new: SelfieOverlay) = old == new
}) {
    // Each look is shown as a padded TextView.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val overlay = getItem(position)
        (holder.itemView as TextView).text = holder.itemView.context.getString(R.string.selfie_overlay, overlay.id)
        // The tap passes the overlay captured when the row was bound.
        holder.itemView.setOnClickListener { onPick(overlay) }
    }
}

/** The screen's observers: 0 look picked, 1 current event, 2 busy state, 3 looks, 4 team selfies, 5 captured photo. */
class SelfieFunction(private val fragment: SelfieFragment, private val case: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val binding = fragment.binding
        val viewModel = fragment.getSelfieViewModel()
        when (case) {
            0 -> {
                // The cast is non-null, so a null look would fail here.
                viewModel.overlay = value as SelfieOverlay
                // The participant frame needs a participant: without one, the sheet offers to create a profile or connect a start number.
                if (value.enabled == true && viewModel.participant.value == null) fragment.findNavController().navigate(R.id.selfieCreateProfileBottomSheetFragment)
            }
            1 -> viewModel.configure(value as Event?)
            2 -> {
                binding.progress.isVisible = value == true
                // When the busy state changes, the processed bitmap replaces the preview only
                // while a captured photo exists.
                viewModel.processedBitmap.value?.takeIf { viewModel.capturedImage.value != null }?.let { binding.previewImage.setImageBitmap(it) }
            }
            3 -> fragment.overlayAdapter.submitList(value as List<SelfieOverlay>)
            4 -> {
                fragment.selfieAdapter.submitList(value as List<TeamSelfie>)
                val indicator = binding.selfieIndicator.adapter as? SelfieIndicator
                    ?: SelfieIndicator { page -> binding.selfiePager.setCurrentItem(page as Int) }.also { binding.selfieIndicator.adapter = it }
                // The indicator's count follows the size of each new selfie list.
                indicator.count = value.size
            }
            else -> {
                // A null photo returns to the live camera by hiding the bottom panel and the
                // preview image. The camera restarts only when permission is granted.
                val photo = value as Bitmap?
                binding.bottom.scrollRoot.isVisible = photo != null
                binding.previewImage.isVisible = photo != null
                binding.previewImage.setImageBitmap(photo)
                if (photo == null && fragment.hasCameraPermission()) fragment.getCameraController().startCamera()
            }
        }
    }
}

/** The buttons: 0 close, 1 switch camera, 2 team selfies, 3 capture, 4 share, 5 upload, 6 save. */
class SelfieListener(private val fragment: SelfieFragment, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.getSelfieViewModel()
        when (case) {
            0 -> fragment.handleBack()
            1 -> fragment.getCameraController().switchCamera()
            2 -> fragment.binding.selfiePager.run {
                // Flips the pager's visibility and makes the indicator follow it. The team's
                // selfies are loaded each time the pager opens.
                isVisible = !isVisible
                fragment.binding.selfieIndicator.isVisible = isVisible
                if (isVisible) viewModel.loadTeam()
            }
            3 -> fragment.getCameraController().capture { viewModel.capture(fragment.requireContext(), it) }
            4 -> viewModel.share()
            5 -> viewModel.upload()
            else -> viewModel.save()
        }
    }
}

/** One-shot events: 0 share the saved selfie, 1 saved, 2 an error message. */
class SelfieEventObserver(private val fragment: SelfieFragment, private val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val context = fragment.requireContext()
        when (case) {
            0 -> {
                // The shared selfie's Uri is sent with read permission granted to the receiving
                // app.
                val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, value as Uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(Intent.createChooser(send, context.getString(R.string.selfie_share)))
            }
            // Case 1 confirms the save. Any case above 1 treats the value as a string resource id
            // for the toast.
            1 -> Toast.makeText(context, R.string.selfie_saved, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, value as Int, Toast.LENGTH_SHORT).show()
        }
    }
}

/** Builds the fragment's camera controller on first use. */
class SelfieCallback(private val fragment: SelfieFragment, @Suppress("UNUSED_PARAMETER") case: Int) : () -> CameraController {
    /**
     * Each invoke builds a new CameraController with the front lens and no bound capture.
     */
    override fun invoke() = CameraController(fragment)
}

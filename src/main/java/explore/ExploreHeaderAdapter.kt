/*
 * Shows explore header entries in a RecyclerView, each either an image header or a map header.
 * Submitted lists are compared by the shared DiffCallback, and getItemViewType maps each entry to
 * one of two view-type numbers. onCreateViewHolder turns that number into an inflated layout whose
 * required views are checked before a holder is built, and onBindViewHolder fills the holder from
 * its entry. When a holder is recycled, its image is cleared and any map is emptied and set to no
 * map type.
 */
package explore

import android.content.res.ColorStateList
import android.os.RemoteException
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.ExploreHeaderBinding
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.EmptyViewHolders
import diff.ExploreHeaderDiffCallback
import header.ExploreImageHeaderHolder
import header.ExploreMapHeaderHolder
import holders.RecyclableHolder
import imaging.ImageLoaderLookup
import coil3.request.placeholder
import coil3.request.target
import header.kmlLayers
import header.points
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.HeaderButtonColor
import androidx.viewbinding.ViewBindings

/**
 * listener is public, so code holding this adapter can reach it, including the ExploreHeaderClick
 * objects built below, which are given this adapter.
 */
class ExploreHeaderAdapter(
    val listener: (ExploreHeaderComponent) -> Unit
) : ListAdapter<ExploreHeaderComponent, RecyclerView.ViewHolder>(DiffCallback) {
    /**
     * The two numbers must equal the ones onCreateViewHolder tests, and this when has no else, so
     * a new component kind will not compile until it gets a type here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ExploreHeaderComponent.Image -> 100313435
        is ExploreHeaderComponent.Map -> 107868
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is ExploreImageHeaderHolder -> {
                // Holds only because getItemViewType gives Image items the type that creates this
                // holder; a mismatch would throw ClassCastException.
                item as ExploreHeaderComponent.Image
                // Called before any view is set, so the new item is bound onto a reset holder.
                holder.clear()
                val binding = holder.binding
                // An empty imageUrl hides both the second view and the space, and a non-empty one
                // shows both.
                binding.secondView.isVisible = item.imageUrl.isNotEmpty()
                binding.space.isVisible = binding.secondView.isVisible
                val image = binding.firstView as ImageView
                val imageLoader = ImageLoaderLookup.imageLoaderFor("image", image)
                // Coil loads the url into the image in the background and shows light grey until
                // the image arrives; enqueue returns at once.
                val request = coil3.request.ImageRequest.Builder(image.context)
                request.data(item.imageUrl)
                request.target(image)
                request.placeholder(android.graphics.drawable.ColorDrawable(android.graphics.Color.LTGRAY))
                imageLoader.enqueue(request.build())
                (binding.title as TextView).apply {
                    // A null or empty title hides the view instead of leaving a blank line.
                    isVisible = !item.title.isNullOrEmpty()
                    text = item.title
                }
                binding.subtitle.apply {
                    isVisible = !item.subtitle.isNullOrEmpty()
                    text = item.subtitle
                }
                (binding.button as EventButton).apply {
                    text = item.buttonTitle
                    setTextColor(
                        HeaderButtonColor.resolveColor(
                            binding.root.context,
                            item.textColor
                        )
                    )
                    val buttonIcon = item.buttonIcon
                    // A recycled holder may still carry the previous item's icon, so the null case
                    // clears it instead of leaving it in place.
                    if (buttonIcon != null) {
                        setIconResource(buttonIcon.imageRes)
                        iconTint = ColorStateList.valueOf(
                            HeaderButtonColor.resolveColor(
                                binding.root.context,
                                item.iconColor
                            )
                        )
                    } else {
                        icon = null
                    }
                    backgroundTintList = HeaderButtonColor.backgroundTint(
                        item.buttonColor
                    )
                }
            }

            is ExploreMapHeaderHolder -> {
                item as ExploreHeaderComponent.Map
                val race = item.race
                // With no race, both lists are empty and updateMap still runs with them.
                holder.points = race?.points ?: emptyList()
                holder.kmlLayerData = race?.kmlLayers() ?: emptyList()
                holder.updateMap(holder.kmlLayerData, holder.points)
                val binding = holder.binding
                // The first view and the space show only when there is at least one KML layer;
                // points alone do not show them.
                binding.firstView.isVisible = holder.kmlLayerData.isNotEmpty()
                binding.space.isVisible = holder.kmlLayerData.isNotEmpty()
                (binding.title as TextView).apply {
                    isVisible = !item.title.isNullOrEmpty()
                    text = item.title
                }
                binding.subtitle.apply {
                    isVisible = !item.subtitle.isNullOrEmpty()
                    text = item.subtitle
                }
                (binding.button as EventButton).apply {
                    text = item.buttonTitle
                    setTextColor(
                        HeaderButtonColor.resolveColor(
                            binding.root.context,
                            item.textColor
                        )
                    )
                    val buttonIcon = item.buttonIcon
                    if (buttonIcon != null) {
                        setIconResource(buttonIcon.imageRes)
                        iconTint = ColorStateList.valueOf(
                            HeaderButtonColor.resolveColor(
                                binding.root.context,
                                item.iconColor
                            )
                        )
                    } else {
                        icon = null
                    }
                    backgroundTintList = HeaderButtonColor.backgroundTint(
                        item.buttonColor
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // missingId names the view reported when a lookup fails; it starts at title because title
        // is checked last and no branch sets it for that case.
        var missingId = R.id.title
        // id holds the view about to be looked up for the first three checks, so a null result is
        // reported through missingId = id.
        var id = R.id.button
        if (viewType == 100313435) {
            // Built before inflation with this adapter and 0; the map branch passes 1.
            val onClick = ExploreHeaderClick(this, 0)
            val root = helpers.OutlinedCalls.inflate(parent, R.layout.item_explore_header_image, parent, false)
            // Views are looked up in the order button, image, imageCard, space, subtitle, title,
            // and the first one missing decides the error.
            val button = ViewBindings.findChildViewById(root, R.id.button) as EventButton?
            if (button != null) {
                id = R.id.image
                val image = ViewBindings.findChildViewById(root, R.id.image) as ImageView?
                if (image != null) {
                    id = R.id.imageCard
                    val imageCard = ViewBindings.findChildViewById(root, R.id.imageCard) as CardView?
                    if (imageCard != null) {
                        val space = ViewBindings.findChildViewById(root, R.id.space) as Space?
                        if (space != null) {
                            val subtitle = ViewBindings.findChildViewById(root, R.id.subtitle) as TextView?
                            if (subtitle != null) {
                                val title = ViewBindings.findChildViewById(root, R.id.title) as TextView?
                                if (title != null) {
                                    val layout = root as ConstraintLayout
                                    val binding = ExploreHeaderBinding(layout, button, image, imageCard, space, subtitle, title, 2)
                                    return ExploreImageHeaderHolder(binding, onClick)
                                }
                            } else {
                                missingId = R.id.subtitle
                            }
                        } else {
                            missingId = R.id.space
                        }
                    } else {
                        // Example: button and image are found but imageCard is null, so id is
                        // R.id.imageCard and the error names imageCard.
                        missingId = id
                    }
                } else {
                    missingId = id
                }
            } else {
                missingId = id
            }
            // Reached for any missing view, title included, where missingId keeps its starting
            // value; getResourceName turns the id into its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // Runs the same checks on the map layout, with mapCard and mapView in place of image and
        // imageCard.
        if (viewType == 107868) {
            val onClick = ExploreHeaderClick(this, 1)
            val root = helpers.OutlinedCalls.inflate(parent, R.layout.item_explore_header_map, parent, false)
            val button = ViewBindings.findChildViewById(root, R.id.button) as EventButton?
            if (button != null) {
                id = R.id.mapCard
                val mapCard = ViewBindings.findChildViewById(root, R.id.mapCard) as CardView?
                if (mapCard != null) {
                    id = R.id.mapView
                    val mapView = ViewBindings.findChildViewById(root, R.id.mapView) as MapView?
                    if (mapView != null) {
                        val space = ViewBindings.findChildViewById(root, R.id.space) as Space?
                        if (space != null) {
                            val subtitle = ViewBindings.findChildViewById(root, R.id.subtitle) as TextView?
                            if (subtitle != null) {
                                val title = ViewBindings.findChildViewById(root, R.id.title) as TextView?
                                if (title != null) {
                                    val layout = root as ConstraintLayout
                                    val binding = ExploreHeaderBinding(layout, button, mapCard, mapView, space, subtitle, title, 3)
                                    return ExploreMapHeaderHolder(binding, onClick)
                                }
                            } else {
                                missingId = R.id.subtitle
                            }
                        } else {
                            missingId = R.id.space
                        }
                    } else {
                        missingId = id
                    }
                } else {
                    missingId = id
                }
            } else {
                missingId = id
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // Any view type other than the two numbers gets an empty holder instead of an exception.
        return EmptyViewHolders.create(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The two checks are independent, so a holder that is both kinds gets both cleanups.
        if (holder is RecyclableHolder) {
            holder.clearImage()
        }

        if (holder is ExploreMapHeaderHolder) {
            // When map is null, both this clear and the map type change are skipped.
            holder.map?.clear()
            holder.map?.let { map ->
                try {
                    // MAP_TYPE_NONE leaves the map with no base tiles while the view waits for
                    // reuse.
                    map.mapType = com.google.android.gms.maps.GoogleMap.MAP_TYPE_NONE
                } catch (e: RemoteException) {
                    // Rewrapped as the unchecked RuntimeRemoteException so the failure still
                    // propagates from this override.
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    companion object {
        /**
         * Being in the companion object, one instance is shared by every adapter and passed to the
         * ListAdapter constructor.
         */
        val DiffCallback = ExploreHeaderDiffCallback(9)
    }
}

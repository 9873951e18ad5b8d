/*
 * Supplies lambdas that read a MaterialImageFragment's type and customization from its arguments
 * when they are invoked.
 */
package image.ui

import customization.ImageCustomization
import nu.veldezo.sportid.image.ImageViewModel.Type
import nu.veldezo.sportid.image.MaterialImageFragment

object MaterialImageArgsProvider {
    fun getType(fragment: MaterialImageFragment) = {
        fragment.requireArguments().getSerializable("type") as Type
    }

    /**
     * requireArguments throws when the fragment has no arguments bundle.
     */
    fun getCustomization(fragment: MaterialImageFragment) = {
        fragment.requireArguments().getParcelable<ImageCustomization>("extra_customization") ?: ImageCustomization(null, null)
    }
}

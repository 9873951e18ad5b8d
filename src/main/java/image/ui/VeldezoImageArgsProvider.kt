/*
 * Supplies lambdas that read a VeldezoImageFragment's type and customization from its arguments
 * when invoked.
 */
package image.ui

import customization.ImageCustomization
import nu.veldezo.sportid.image.ImageViewModel.Type
import nu.veldezo.sportid.image.VeldezoImageFragment

object VeldezoImageArgsProvider {
    /**
     * The non-nullable cast throws if "type" is absent or is not a Type.
     */
    fun getType(fragment: VeldezoImageFragment) = {
        fragment.requireArguments().getSerializable("type") as Type
    }

    fun getCustomization(fragment: VeldezoImageFragment) = {
        fragment.requireArguments().getParcelable<ImageCustomization>("extra_customization") ?: ImageCustomization(null, null)
    }
}

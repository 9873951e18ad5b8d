// The creation extras of activityViewModels(): the host activity's.
package fragmentextras

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasProducer(fragment: Fragment, index: Int) : () -> CreationExtras by mainview.ActivityExtrasProducer(fragment, index)

// Stand-in for a merged compiler lambda of activityViewModels(): the activity's creation extras.
package fragmentextras

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasProducer(fragment: Fragment, index: Int) : () -> CreationExtras by mainview.ActivityExtrasProducer(fragment, index)

package viewmodelbase;

import androidx.lifecycle.ViewModel;

/** Stand-in name for androidx ViewModel as the view models extend it. */
public abstract class SimpleViewModel extends ViewModel {
}

package viewmodels;

import androidx.lifecycle.ViewModel;

/** The view model of a cruise's map screen, kept across its recreation. */
public class CruiseViewModel extends ViewModel {
}

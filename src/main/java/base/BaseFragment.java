package base;

/** Base of the trip forms (the app's fragment base). */
public class BaseFragment extends fragments.BaseFragment {
}

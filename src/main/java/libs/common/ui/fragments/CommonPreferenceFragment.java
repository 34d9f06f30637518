package libs.common.ui.fragments;

/**
 * Base of the app's preference screens, the preference counterpart of CommonFragment.
 */
public abstract class CommonPreferenceFragment extends ListenerPreferenceFragment {
}

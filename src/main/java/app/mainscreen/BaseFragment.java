package app.mainscreen;

import androidx.fragment.app.Fragment;

/**
 * The base of the play screen's list screens.
 */
public class BaseFragment extends Fragment {
}

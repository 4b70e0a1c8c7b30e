package app.photo.editor.fragments;

import android.app.Fragment;

/**
 * A fragment that takes Back first while it has pages of its own on its back stack.
 */
public class BackHandlingFragment extends Fragment {
    public boolean isBackHandled() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    public void handleBack() {
        getChildFragmentManager().popBackStack();
    }
}

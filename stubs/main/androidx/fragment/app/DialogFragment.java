/*
 * Stand-in for androidx.fragment's DialogFragment (not served outside Google's repository): the
 * framework DialogFragment.
 */
package androidx.fragment.app;

/**
 * Extends the framework DialogFragment in this stub, so show takes android.app.FragmentManager,
 * unlike androidx, whose show takes the androidx FragmentManager.
 */
@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {
}

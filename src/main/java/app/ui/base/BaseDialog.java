/*
 * Abstract base for dialog fragments that adds nothing to DialogFragment.
 */
package app.ui.base;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {
}

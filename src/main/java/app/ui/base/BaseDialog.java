package app.ui.base;

import d.m.b.m_2;

/**
 * Abstract and empty; it only gives dialogs a common supertype.
 */
public abstract class BaseDialog extends m_2 {
}

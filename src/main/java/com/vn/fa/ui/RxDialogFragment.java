package com.vn.fa.ui;

import androidx.fragment.app.DialogFragment;

/**
 * Base dialog fragment of the framework's dialogs.
 */
public abstract class RxDialogFragment extends DialogFragment {
}

/*
 * A minimal Dialog subclass whose constructor passes a null context to Dialog.
 */
package app.dialog;

import android.app.Dialog;

public final class BaseDialog extends Dialog {

    protected BaseDialog() {
        super(null);
    }
}

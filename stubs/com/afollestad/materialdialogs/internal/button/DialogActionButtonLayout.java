/* Stand-in for material-dialogs' DialogActionButtonLayout (com.afollestad.material-dialogs:core 3.3.0): not the real library.
 * The real AAR needs androidx.appcompat (its buttons are AppCompatButton, its prompt an AppCompatCheckBox), which is not
 * served here, so this keeps only the two members app.dialog.DialogUtils calls, typed with the framework widgets. */
package com.afollestad.materialdialogs.internal.button;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public final class DialogActionButtonLayout {
    public Button[] actionButtons = new Button[0];
    public CheckBox checkBoxPrompt;

    /** The action buttons whose visibility is VISIBLE. */
    public Button[] getVisibleButtons() {
        List<Button> visible = new ArrayList<>();
        for (Button button : actionButtons) {
            if (button.getVisibility() == View.VISIBLE) {
                visible.add(button);
            }
        }
        return visible.toArray(new Button[0]);
    }

    public CheckBox getCheckBoxPrompt() {
        return checkBoxPrompt;
    }
}

package com.mimenix.aigrow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.mimenix.aigrow.R;

/**
 * Alerts of the SmartSens node screens: a message, a question answered through
 * NodeAlertListener.confirm, and a typed text handed to NodeAlertListener.submitString.
 */
public class SmartSenseAlert {

    public static void show(Activity activity, String title, String message) {
        AiGrowAlert.show(activity, title, message);
    }

    /**
     * OK confirms and Cancel declines; the listener hears both.
     */
    public static void showConfirm(Activity activity, String title, String message, NodeAlertListener listener) {
        // With no activity nothing is shown, and the listener never hears an answer.
        if (activity != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> listener.confirm(true))
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> listener.confirm(false))
                    .create();
            // Not cancelable, so the dialog closes only through OK or Cancel and the listener
            // always hears true or false.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Asks for a text, such as a node's security key; Submit hands it to the listener and Cancel
     * drops it.
     */
    public static void showTextInputAlert(Activity activity, String title, String message, NodeAlertListener listener) {
        if (activity != null) {
            EditText input = new EditText(activity);
            // The password variation hides the typed characters.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(input)
                    .setPositiveButton(R.string.submit, (dialogInterface, i) -> listener.submitString(input.getText().toString()))
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}

/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a dialog, shown as an lcdui Alert over
 * the current form. */
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class Dialog {

    public static final int TYPE_INFO = 3;

    /**
     * Shows the title and the text with the commands. Choosing one of them returns to the form; a
     * timeout of 0 keeps the dialog until then. The transition is drawn plain.
     */
    public static void show(String title, String text, Command[] commands, int type, Image icon, long timeout,
            Transition transition) {
        // Returns at once; LWUIT's blocks and returns the chosen command.
        Alert alert = new Alert(title, text, icon == null ? null : icon.image, type == TYPE_INFO ? AlertType.INFO : null);
        alert.setTimeout(timeout > 0 ? (int) timeout : Alert.FOREVER);
        for (int i = 0; i < commands.length; i++) {
            alert.addCommand(commands[i].peer);
        }
        Display.getInstance().showAlert(alert);
    }
}

/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a form command, shown as an lcdui
 * Command on the soft keys and in the menu. */
package com.sun.lwuit;

public class Command {

    final javax.microedition.lcdui.Command peer;

    public Command(String command) {
        this(command, false);
    }

    /**
     * @param defaultCommand true for a command that confirms, placed as lcdui's OK command
     */
    public Command(String command, boolean defaultCommand) {
        peer = new javax.microedition.lcdui.Command(command,
                defaultCommand ? javax.microedition.lcdui.Command.OK : javax.microedition.lcdui.Command.SCREEN, 1);
    }
}

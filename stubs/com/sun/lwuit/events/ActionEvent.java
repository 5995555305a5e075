/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: an event from a component or a command. */
package com.sun.lwuit.events;

import com.sun.lwuit.Command;

public class ActionEvent {

    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    /**
     * @return the command that caused the event, or null when a component caused it
     */
    public Command getCommand() {
        return source instanceof Command ? (Command) source : null;
    }
}

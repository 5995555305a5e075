/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: shows the current form on the MIDlet's
 * display, on the form's lcdui Canvas. Keys move the focus and fire activates, the pointer
 * activates what it presses, and the form's commands are the Canvas's commands. */
package com.sun.lwuit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Display {

    private static final Display INSTANCE = new Display();

    private javax.microedition.lcdui.Display display;
    private Form current;
    /* The component under a fire key or pointer that is down. */
    Component held;

    public static void init(MIDlet midlet) {
        INSTANCE.display = javax.microedition.lcdui.Display.getDisplay(midlet);
        INSTANCE.current = null;
    }

    public static Display getInstance() {
        return INSTANCE;
    }

    public Form getCurrent() {
        return current;
    }

    public void vibrate(int duration) {
        display.vibrate(duration);
    }

    void setCurrent(Form form) {
        current = form;
        held = null;
        display.setCurrent(form.screen);
        form.screen.repaint();
    }

    /**
     * Shows the alert over the current form; any of its commands returns to the form.
     */
    void showAlert(Alert alert) {
        alert.setCommandListener(current.screen);
        display.setCurrent(alert, current.screen);
    }

    void repaint() {
        if (current != null) {
            current.screen.repaint();
        }
    }

    /**
     * The Canvas of one form, carrying the form's commands.
     */
    static class Screen extends Canvas implements CommandListener {

        private final Form form;

        Screen(Form form) {
            this.form = form;
            setCommandListener(this);
        }

        protected void paint(Graphics g) {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            form.paintScreen(g, getWidth(), getHeight());
        }

        protected void keyPressed(int keyCode) {
            int action = getGameAction(keyCode);
            if (action == FIRE) {
                INSTANCE.held = form.getFocused();
                repaint();
            } else if (action == UP || action == DOWN) {
                form.moveFocus(0, action == UP ? -1 : 1);
            } else if (action == LEFT || action == RIGHT) {
                form.moveFocus(action == LEFT ? -1 : 1, 0);
            }
        }

        protected void keyReleased(int keyCode) {
            if (getGameAction(keyCode) == FIRE) {
                release();
            }
        }

        protected void pointerPressed(int x, int y) {
            INSTANCE.held = form.componentAt(x, y);
            if (INSTANCE.held != null) {
                form.setFocused(INSTANCE.held);
            }
        }

        protected void pointerReleased(int x, int y) {
            release();
        }

        private void release() {
            Component cmp = INSTANCE.held;
            INSTANCE.held = null;
            repaint();
            if (cmp != null) {
                cmp.pressed();
            }
        }

        public void commandAction(javax.microedition.lcdui.Command cmd, Displayable d) {
            if (d == this) {
                form.commandAction(cmd);
            } else {
                INSTANCE.display.setCurrent(this);
            }
        }
    }
}

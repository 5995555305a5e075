/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a focusable label that fires its
 * ActionListeners when pressed. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Button extends Label {

    private final Vector listeners = new Vector();
    private boolean borderPainted = true;
    private Image rolloverIcon;
    private Image pressedIcon;
    /* Kept for the check boxes and radio buttons built on this class. */
    private boolean selected;

    public Button() {
        setFocusable(true);
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    public void setBorderPainted(boolean borderPainted) {
        this.borderPainted = borderPainted;
        repaint();
    }

    public void setRolloverIcon(Image rolloverIcon) {
        this.rolloverIcon = rolloverIcon;
    }

    public void setPressedIcon(Image pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }

    /**
     * @return the pressed icon while held, the rollover icon while focused, else the icon
     */
    Image getIcon() {
        if (pressedIcon != null && Display.getInstance().held == this) {
            return pressedIcon;
        }
        if (rolloverIcon != null && hasFocus()) {
            return rolloverIcon;
        }
        return super.getIcon();
    }

    /**
     * Fires the listeners with an event that carries no command.
     */
    public void pressed() {
        // Fires at once; LWUIT's pressed only shows the pressed state, and released fires the
        // listeners.
        ActionEvent evt = new ActionEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(evt);
        }
    }

    void paint(Graphics g) {
        super.paint(g);
        if (borderPainted && !hasFocus()) {
            g.setColor(getStyle().getFgColor());
            g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
        }
    }
}

/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: radio buttons of which one is selected. */
package com.sun.lwuit;

import java.util.Vector;

public class ButtonGroup {

    private final Vector buttons = new Vector();

    public void add(RadioButton button) {
        buttons.addElement(button);
        button.group = this;
    }

    /**
     * Selects the button and unselects the others.
     */
    void setSelected(RadioButton button) {
        for (int i = 0; i < buttons.size(); i++) {
            RadioButton each = (RadioButton) buttons.elementAt(i);
            each.setSelected(each == button);
        }
    }
}

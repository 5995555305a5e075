/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a button that becomes selected when
 * pressed, one at a time within its ButtonGroup. */
package com.sun.lwuit;

public class RadioButton extends Button {

    ButtonGroup group;

    public RadioButton(String text) {
        setText(text);
    }

    String paintedText() {
        return (isSelected() ? "(o) " : "( ) ") + getText();
    }

    public void pressed() {
        if (group != null) {
            group.setSelected(this);
        } else {
            setSelected(true);
        }
        super.pressed();
    }
}

/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a button that toggles when pressed. */
package com.sun.lwuit;

public class CheckBox extends Button {

    public CheckBox(String text) {
        setText(text);
    }

    String paintedText() {
        return (isSelected() ? "[x] " : "[ ] ") + getText();
    }

    public void pressed() {
        // Toggles on press; LWUIT toggles on release.
        setSelected(!isSelected());
        super.pressed();
    }
}

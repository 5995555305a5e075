/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: keeps the theme of the application. */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

public class UIManager {

    private static final UIManager INSTANCE = new UIManager();

    private Hashtable themeProps = new Hashtable();

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public void setThemeProps(Hashtable themeProps) {
        // The theme is only stored here; in LWUIT it restyles components.
        this.themeProps = themeProps;
    }
}

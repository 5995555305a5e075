/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a font, handed on to lcdui's Font. */
package com.sun.lwuit;

public class Font {

    public static final int FACE_SYSTEM = javax.microedition.lcdui.Font.FACE_SYSTEM;
    public static final int STYLE_BOLD = javax.microedition.lcdui.Font.STYLE_BOLD;
    public static final int SIZE_SMALL = javax.microedition.lcdui.Font.SIZE_SMALL;
    public static final int SIZE_MEDIUM = javax.microedition.lcdui.Font.SIZE_MEDIUM;
    public static final int SIZE_LARGE = javax.microedition.lcdui.Font.SIZE_LARGE;

    final javax.microedition.lcdui.Font font;

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public static Font createSystemFont(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    /**
     * Bitmap fonts come from resource files; the application's resource file holds none.
     *
     * @return null, which a Style takes as the default font
     */
    public static Font getBitmapFont(String name) {
        // Ignores the name; LWUIT returns the font loaded under it.
        return null;
    }
}

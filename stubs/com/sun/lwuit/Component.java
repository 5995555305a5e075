/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: the base of everything a form shows,
 * painted on the lcdui Canvas of Display. */
package com.sun.lwuit;

import com.sun.lwuit.plaf.Style;

import javax.microedition.lcdui.Graphics;

public class Component {

    public static final int CENTER = 4;
    public static final int LEFT = 1;

    /**
     * One fixed style for every component; LWUIT takes each one's style from the theme.
     */
    private Style style = new Style(0xFFFFFF, 0, 0xFFFFFF, 0, null, (byte) 0);
    private boolean focusable;
    private int x, y, width, height;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        repaint();
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Called by the layouts to place the component.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getPreferredW() {
        return 0;
    }

    public int getPreferredH() {
        return 0;
    }

    /**
     * Activates the component, as fire or a pointer press on it does.
     */
    public void pressed() {
    }

    boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    boolean hasFocus() {
        Form form = Display.getInstance().getCurrent();
        return form != null && form.focused == this;
    }

    javax.microedition.lcdui.Font lcduiFont() {
        Font font = style.getFont();
        return font == null ? javax.microedition.lcdui.Font.getDefaultFont() : font.font;
    }

    void repaint() {
        Display.getInstance().repaint();
    }

    /**
     * Paints the background image tiled over the bounds, or else the background colour unless the
     * style is transparent.
     */
    void paintBackground(Graphics g) {
        Image image = style.getBgImage();
        if (image != null) {
            int w = image.image.getWidth(), h = image.image.getHeight();
            int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
            g.clipRect(x, y, width, height);
            for (int ty = y; ty < y + height; ty += h) {
                for (int tx = x; tx < x + width; tx += w) {
                    g.drawImage(image.image, tx, ty, Graphics.TOP | Graphics.LEFT);
                }
            }
            g.setClip(cx, cy, cw, ch);
        } else if (style.getBgTransparency() != 0) {
            g.setColor(hasFocus() ? style.getSelBgColor() : style.getBgColor());
            g.fillRect(x, y, width, height);
        }
    }

    void paint(Graphics g) {
        paintBackground(g);
        if (hasFocus()) {
            g.setColor(style.getSelFgColor());
            g.drawRect(x, y, width - 1, height - 1);
        }
    }
}

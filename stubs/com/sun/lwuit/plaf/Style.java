/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: the colours, font, transparency and
 * background image that a component is painted with. The image scale flag and the margins are kept;
 * the background image is tiled and the plain layouts of this stand-in use no margins. */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;
import com.sun.lwuit.Image;

public class Style {

    private int fgColor;
    private int bgColor;
    private int selFgColor;
    private int selBgColor;
    private Font font;
    private byte transparency;
    private Image bgImage;
    private boolean scaleImage;
    private final int[] margin = new int[4];

    /**
     * @param transparency 0 leaves the background unpainted, any other value paints it
     */
    public Style(int fgColor, int bgColor, int selFgColor, int selBgColor, Font font, byte transparency) {
        this(fgColor, bgColor, selFgColor, selBgColor, font, transparency, null, false);
    }

    public Style(int fgColor, int bgColor, int selFgColor, int selBgColor, Font font, byte transparency,
            Image bgImage, boolean scaleImage) {
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.selFgColor = selFgColor;
        this.selBgColor = selBgColor;
        this.font = font;
        this.transparency = transparency;
        this.bgImage = bgImage;
        this.scaleImage = scaleImage;
    }

    public int getFgColor() {
        return fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getSelFgColor() {
        return selFgColor;
    }

    public int getSelBgColor() {
        return selBgColor;
    }

    /**
     * @return the font, or null for the default font
     */
    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public byte getBgTransparency() {
        return transparency;
    }

    public Image getBgImage() {
        return bgImage;
    }

    public void setBgImage(Image bgImage) {
        this.bgImage = bgImage;
    }

    public void setScaleImage(boolean scaleImage) {
        this.scaleImage = scaleImage;
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin[0] = top;
        margin[1] = bottom;
        margin[2] = left;
        margin[3] = right;
    }
}

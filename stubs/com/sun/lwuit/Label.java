/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a text and an icon. */
package com.sun.lwuit;

import javax.microedition.lcdui.Graphics;

/**
 * A label whose padding is a fixed 2 pixels per side and whose RIGHT alignment is drawn as LEFT,
 * unlike LWUIT's Label, which uses the style's padding and honours RIGHT alignment.
 */
public class Label extends Component {

    private String text = "";
    private Image icon;
    private int alignment = LEFT;

    public Label() {
    }

    public Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        repaint();
    }

    Image getIcon() {
        return icon;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }

    /**
     * @return the text as painted; check boxes and radio buttons put their mark before it
     */
    String paintedText() {
        return text;
    }

    public int getPreferredW() {
        Image shown = getIcon();
        return lcduiFont().stringWidth(paintedText()) + (shown == null ? 0 : shown.image.getWidth() + 2) + 4;
    }

    public int getPreferredH() {
        Image shown = getIcon();
        return Math.max(lcduiFont().getHeight(), shown == null ? 0 : shown.image.getHeight()) + 4;
    }

    void paint(Graphics g) {
        super.paint(g);
        Image shown = getIcon();
        int left = alignment == CENTER ? getX() + (getWidth() - getPreferredW()) / 2 + 2 : getX() + 2;
        int middle = getY() + getHeight() / 2;
        if (shown != null) {
            g.drawImage(shown.image, left, middle, Graphics.LEFT | Graphics.VCENTER);
            left += shown.image.getWidth() + 2;
        }
        g.setFont(lcduiFont());
        g.setColor(hasFocus() ? getStyle().getSelFgColor() : getStyle().getFgColor());
        g.drawString(paintedText(), left, middle - lcduiFont().getHeight() / 2, Graphics.LEFT | Graphics.TOP);
    }
}

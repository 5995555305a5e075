/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a screen with a title, components and
 * commands, shown on an lcdui Canvas of its own that carries the form's commands. */
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Form extends Container {

    private final Label title;
    private final Style menuStyle = new Style(0xFFFFFF, 0, 0xFFFFFF, 0, null, (byte) 0);
    private Style softButtonStyle;
    private final Vector commands = new Vector();
    final Display.Screen screen = new Display.Screen(this);
    private ActionListener commandListener;
    private boolean scrollable = true;
    private int scrollY;
    /* Checked against the form by getFocused, once a paint. */
    Component focused;

    public Form() {
        this(null);
    }

    public Form(String title) {
        super(new BoxLayout(BoxLayout.Y_AXIS));
        this.title = new Label(title);
        this.title.setAlignment(CENTER);
    }

    public void setTitleStyle(Style style) {
        title.setStyle(style);
    }

    /**
     * The soft buttons and the menu are lcdui's, drawn by the device: their styles are kept only.
     */
    public void setSoftButtonStyle(Style style) {
        softButtonStyle = style;
    }

    public Style getMenuStyle() {
        return menuStyle;
    }

    public void setBgImage(Image image) {
        getStyle().setBgImage(image);
        repaint();
    }

    public void addCommand(Command cmd) {
        commands.addElement(cmd);
        screen.addCommand(cmd.peer);
    }

    public void setCommandListener(ActionListener listener) {
        commandListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Transitions are drawn plain, so the animator is not kept.
     */
    public void setTransitionOutAnimator(Transition transition) {
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    /**
     * @return the focused component; when it is no longer on the form, the first focusable one
     */
    Component getFocused() {
        Vector all = new Vector();
        collectFocusables(all);
        if (!all.contains(focused)) {
            focused = all.isEmpty() ? null : (Component) all.firstElement();
        }
        return focused;
    }

    void setFocused(Component cmp) {
        focused = cmp;
        repaint();
    }

    /**
     * Moves the focus to the nearest focusable component in the direction, keeping to the same
     * column or row where there is one.
     */
    void moveFocus(int dx, int dy) {
        Component from = getFocused();
        Vector all = new Vector();
        collectFocusables(all);
        int best = Integer.MAX_VALUE;
        for (int i = 0; from != null && i < all.size(); i++) {
            Component cmp = (Component) all.elementAt(i);
            int ddx = cmp.getX() + cmp.getWidth() / 2 - from.getX() - from.getWidth() / 2;
            int ddy = cmp.getY() + cmp.getHeight() / 2 - from.getY() - from.getHeight() / 2;
            int along = ddx * dx + ddy * dy;
            int distance = along + 2 * Math.abs(ddx * dy + ddy * dx);
            if (along > 0 && distance < best) {
                best = distance;
                focused = cmp;
            }
        }
        repaint();
    }

    /**
     * @return the focusable component at a point of the screen, or null
     */
    Component componentAt(int px, int py) {
        return py < getY() ? null : focusableAt(px, py + scrollY);
    }

    void commandAction(javax.microedition.lcdui.Command peer) {
        for (int i = 0; i < commands.size(); i++) {
            Command cmd = (Command) commands.elementAt(i);
            if (cmd.peer == peer && commandListener != null) {
                commandListener.actionPerformed(new ActionEvent(cmd));
            }
        }
    }

    /**
     * Paints the background over the screen, the title on top, and the components below it,
     * scrolled so that the focused one is in view.
     */
    void paintScreen(Graphics g, int w, int h) {
        int top = title.getText() == null ? 0 : title.getPreferredH();
        setBounds(0, 0, w, h);
        paintBackground(g);
        title.setBounds(0, 0, w, top);
        if (top > 0) {
            title.paint(g);
        }
        setBounds(0, top, w, h - top);
        Component cmp = getFocused();
        doLayout();
        if (scrollable && cmp != null) {
            scrollY = Math.min(scrollY, cmp.getY() - top);
            scrollY = Math.max(scrollY, cmp.getY() + cmp.getHeight() - h);
        }
        g.clipRect(0, top, w, h - top);
        g.translate(0, -scrollY);
        paintComponents(g);
        g.translate(0, scrollY);
    }
}

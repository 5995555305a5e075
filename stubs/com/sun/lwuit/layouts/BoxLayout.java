/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: components in a row or a column, each
 * at its preferred width or height. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

/**
 * Places components end to end without margins, unlike LWUIT's BoxLayout, which adds each
 * component's style margins around it.
 */
public class BoxLayout extends Layout {

    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;

    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    public void layoutContainer(Container parent) {
        int x = parent.getX();
        int y = parent.getY();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component cmp = parent.getComponentAt(i);
            if (axis == X_AXIS) {
                cmp.setBounds(x, y, cmp.getPreferredW(), parent.getHeight());
                x += cmp.getPreferredW();
            } else {
                cmp.setBounds(x, y, parent.getWidth(), cmp.getPreferredH());
                y += cmp.getPreferredH();
            }
        }
    }

    public int[] getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component cmp = parent.getComponentAt(i);
            if (axis == X_AXIS) {
                w += cmp.getPreferredW();
                h = Math.max(h, cmp.getPreferredH());
            } else {
                w = Math.max(w, cmp.getPreferredW());
                h += cmp.getPreferredH();
            }
        }
        return new int[]{w, h};
    }
}

/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a north and a south component at their
 * preferred heights, and the center component in the space between them. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

/**
 * Any constraint other than north or south, east and west included, makes a component the center,
 * and the last such component wins, unlike LWUIT's BorderLayout, which places east and west at the
 * sides.
 */
public class BorderLayout extends Layout {

    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String CENTER = "Center";

    public void layoutContainer(Container parent) {
        int top = parent.getY();
        int bottom = parent.getY() + parent.getHeight();
        Component center = null;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component cmp = parent.getComponentAt(i);
            if (NORTH.equals(parent.getConstraintAt(i))) {
                cmp.setBounds(parent.getX(), top, parent.getWidth(), cmp.getPreferredH());
                top += cmp.getPreferredH();
            } else if (SOUTH.equals(parent.getConstraintAt(i))) {
                bottom -= cmp.getPreferredH();
                cmp.setBounds(parent.getX(), bottom, parent.getWidth(), cmp.getPreferredH());
            } else {
                center = cmp;
            }
        }
        if (center != null) {
            center.setBounds(parent.getX(), top, parent.getWidth(), bottom - top);
        }
    }

    public int[] getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            w = Math.max(w, parent.getComponentAt(i).getPreferredW());
            h += parent.getComponentAt(i).getPreferredH();
        }
        return new int[]{w, h};
    }
}

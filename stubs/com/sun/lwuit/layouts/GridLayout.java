/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: equal cells filled row by row. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

/**
 * Cells ignore style margins, unlike LWUIT's GridLayout, which insets each component by its
 * margins.
 */
public class GridLayout extends Layout {

    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public void layoutContainer(Container parent) {
        int w = parent.getWidth() / columns;
        int h = parent.getHeight() / rows;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            parent.getComponentAt(i).setBounds(parent.getX() + (i % columns) * w, parent.getY() + (i / columns) * h, w, h);
        }
    }

    public int[] getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component cmp = parent.getComponentAt(i);
            w = Math.max(w, cmp.getPreferredW());
            h = Math.max(h, cmp.getPreferredH());
        }
        return new int[]{w * columns, h * rows};
    }
}

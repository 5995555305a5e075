/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: places a container's components. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Container;

/**
 * LWUIT's getPreferredSize returns a Dimension; here it is {width, height}.
 */
public abstract class Layout {

    /**
     * Sets the bounds of the container's components within the container's bounds.
     */
    public abstract void layoutContainer(Container parent);

    /**
     * @return the width and height that the components need
     */
    public abstract int[] getPreferredSize(Container parent);
}

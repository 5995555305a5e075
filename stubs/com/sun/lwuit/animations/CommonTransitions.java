/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: common transitions, drawn plain,
 * without animation. */
package com.sun.lwuit.animations;

public class CommonTransitions extends Transition {

    public static final int SLIDE_HORIZONTAL = 0;

    public static CommonTransitions createSlide(int type, boolean forward, int duration) {
        // The arguments are ignored; LWUIT's slide animates over the duration.
        return new CommonTransitions();
    }
}

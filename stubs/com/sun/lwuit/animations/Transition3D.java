/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: 3D transitions, drawn plain, without
 * animation. */
package com.sun.lwuit.animations;

public class Transition3D extends Transition {

    /**
     * Both factories ignore their arguments; LWUIT's cube and rotation animate over the duration.
     */
    public static Transition3D createCube(int duration, boolean rotateRight) {
        return new Transition3D();
    }

    public static Transition3D createRotation(int duration, boolean rotateRight) {
        return new Transition3D();
    }
}

/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a transition between two views. Like
 * every transition of this stand-in it is plain: no animation is drawn. */
package com.sun.lwuit.animations;

public abstract class Transition {
}

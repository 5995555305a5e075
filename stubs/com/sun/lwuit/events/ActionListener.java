/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: receives button and command events. */
package com.sun.lwuit.events;

public interface ActionListener {

    void actionPerformed(ActionEvent evt);
}

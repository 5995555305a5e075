/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: components placed by a layout. */
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Container extends Component {

    private final Vector components = new Vector();
    private final Vector constraints = new Vector();
    private Layout layout;

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        repaint();
    }

    public void addComponent(Component cmp) {
        addComponent("", cmp);
    }

    public void addComponent(Object constraint, Component cmp) {
        components.addElement(cmp);
        constraints.addElement(constraint);
        repaint();
    }

    /**
     * Puts the new component where the old one stood, with the old one's constraint. The
     * transition is drawn plain.
     */
    public void replace(Component current, Component next, Transition t) {
        components.setElementAt(next, components.indexOf(current));
        repaint();
    }

    public int getComponentCount() {
        return components.size();
    }

    public Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    /**
     * @return the constraint the component at the index was added with, "" for none
     */
    public Object getConstraintAt(int index) {
        return constraints.elementAt(index);
    }

    public int getPreferredW() {
        return layout.getPreferredSize(this)[0];
    }

    public int getPreferredH() {
        return layout.getPreferredSize(this)[1];
    }

    void doLayout() {
        layout.layoutContainer(this);
        for (int i = 0; i < components.size(); i++) {
            if (getComponentAt(i) instanceof Container) {
                ((Container) getComponentAt(i)).doLayout();
            }
        }
    }

    void paintComponents(Graphics g) {
        for (int i = 0; i < components.size(); i++) {
            getComponentAt(i).paint(g);
        }
    }

    void paint(Graphics g) {
        super.paint(g);
        paintComponents(g);
    }

    /**
     * Adds the focusable components inside, in order, to the vector.
     */
    void collectFocusables(Vector found) {
        for (int i = 0; i < components.size(); i++) {
            Component cmp = getComponentAt(i);
            if (cmp instanceof Container) {
                ((Container) cmp).collectFocusables(found);
            } else if (cmp.isFocusable()) {
                found.addElement(cmp);
            }
        }
    }

    /**
     * @return the focusable component at the point, or null
     */
    Component focusableAt(int px, int py) {
        for (int i = 0; i < components.size(); i++) {
            Component cmp = getComponentAt(i);
            if (cmp instanceof Container && cmp.contains(px, py)) {
                return ((Container) cmp).focusableAt(px, py);
            } else if (cmp.isFocusable() && cmp.contains(px, py)) {
                return cmp;
            }
        }
        return null;
    }
}

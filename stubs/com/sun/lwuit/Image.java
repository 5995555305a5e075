/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: an image, loaded through lcdui. */
package com.sun.lwuit;

import java.io.IOException;

public class Image {

    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /**
     * @param path resource path of the image
     * @throws IOException when the resource is missing or not an image
     */
    public static Image createImage(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }
}

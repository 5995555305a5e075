import com.sun.lwuit.Font;
import com.sun.lwuit.Image;
import com.sun.lwuit.plaf.Style;

import java.io.IOException;

/**
 * Manages all the styles
 */
public class StyleManager {

    public final int BLACK = 0x000000;
    public final int WHITE = 0xFFFFFF;
    public final int BLUE = 0x00BFFF;
    public final int GOLD = 0xFFD700;
    public final int BLUE_MAT = 0x112459;
    public final int BG_IMG_COL = 0x421710;

    public StyleManager(){
    }

    /**
     * Return a style with large font
     * @return Style
     */
    public Style getMyStyle(){
        // Full opacity, 255, with the large font.
        return getMyStyle("large", 255);
    }

    /**
     * Return a style with large font
     * @return Style
     */
    public Style getMyStyle(int transparency){
        return getMyStyle("large", transparency);
    }

    /**
     * Allows style to be returned with set font
     * @param strFont
     * @return Style
     */
    public Style getMyStyle(String strFont, int transparency){
        // Any name other than small, medium or large leaves font null, and the Style gets no
        // explicit font.
        Font font=null;

        if (strFont.equals("small"))
            font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

        if (strFont.equals("medium"))
            font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

        if (strFont.equals("large"))
            font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

        // The cast maps 255 to byte -1. Style treats this byte as opacity, so 255 is opaque and 0
        // transparent.
        Style myStyle = new Style( WHITE, BLACK, GOLD, GOLD, font, (byte)transparency);
        myStyle.setMargin(0, 0, 0, 0);
        return myStyle;
    }

    /**
     * Price Button as a label - transparent background
     * @return Style
     */
    public Style getPriceButtonStyle(){
        Font font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        // A transparency of 0 makes the background invisible, so only the text shows.
        Style buttonStyle = new Style( WHITE, BLACK, WHITE, BLACK, font, (byte)0 );
        buttonStyle.setScaleImage(true);
        buttonStyle.setMargin(0, 0, 0, 0);
        return buttonStyle;
    }

    /**
     * (On Screen) Button style
     * @return Style
     */
    public Style getButtonStyle(int fgColour, String strImage) {
        Image image = null;
        try {
            // If loading fails the image stays null and the style is built without a background
            // image.
            image = Image.createImage(strImage);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Requires a bitmap font registered under "BCFont" beforehand.
        Font font = Font.getBitmapFont("BCFont");

        // The trailing true scales the background image to the component size.
        Style buttonStyle = new Style( fgColour, BG_IMG_COL, fgColour, WHITE, font, (byte) 0, image, true);
        buttonStyle.setMargin(0, 0, 0, 0);

        return buttonStyle;
    }


}

/*
 * Checks that a German device locale changes the MIDlet's texts, day names and number format. The
 * locale is set before the first message lookup, because LocalizationSupport reads its messages
 * once and keeps them.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs BeerCounter on a device whose locale is German; each test class has a JVM of its own.
 */
public class BeerCounterGermanTest {

    @BeforeClass
    public static void setGermanLocale() {
        // The first two letters, "de", select /res/messages_de.txt.
        System.setProperty("microedition.locale", "de-DE");
    }

    @Test
    public void textsAndPriceFollowGermanMessages() throws Exception {
        BeerCounter bc = BeerCounterTest.start(true);
        assertEquals("Beenden", LocalizationSupport.getMessage("EXIT"));
        assertEquals("So", DateTime.getDayShort(0));
        BeerCounterTest.enterPrice235(bc);
        assertEquals("   Stückpreis: 2,35  ", BeerCounterTest.text(bc, "mUnitPriceLabel"));
        BeerCounterTest.press(bc, "cbPrice");
        BeerCounterTest.press(bc, "rbEur");
        BeerCounterTest.command(bc, "CMD_DONE");
        for (int i = 0; i < 3; i++) {
            BeerCounterTest.pressButton(bc);
        }
        // Three presses at 2.35 give 7.05, with a decimal comma and the euro sign after the
        // amount.
        assertEquals(" 7,05 €", BeerCounterTest.text(bc, "mPriceLabel"));
    }
}

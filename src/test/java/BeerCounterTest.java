/*
 * Starts BeerCounter in MicroEmulator and drives it the way its forms would. Private fields are
 * read by reflection, commands are sent as events whose source is the static Command, and
 * components are pressed directly. Results are then checked on the widgets and on the record
 * stores "bc_1", which holds the count history, and "bc_2", which holds the saved session. Before
 * each test the stores are wiped, so the counts start at zero; tests that restart call
 * start(false) to keep what was saved.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.CheckBox;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.events.ActionEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Main;

/**
 * Runs BeerCounter in MicroEmulator, headless and in-process, and drives it as its forms do.
 */
public class BeerCounterTest {

    /**
     * English short day names from the default messages. They let time labels be matched without
     * fixing the date.
     */
    static final String DAY = "(Sun|Mon|Tue|Wed|Thu|Fri|Sat)";

    /**
     * Replaced by start(false) in tests that restart the MIDlet.
     */
    BeerCounter bc;

    @Before
    public void startOnEmptyStores() throws Exception {
        bc = start(true);
    }

    /** Starts the MIDlet, on empty record stores when fresh, else on those it saved before. */
    static BeerCounter start(boolean fresh) {
        // With "--rms file" each suite's record stores are files in a "suite-" directory. Deleting
        // them empties the stores. When fresh is false the loop never runs, and a missing
        // directory gives null, which ends the loop.
        File[] suites = new File(System.getProperty("user.home"), ".microemulator").listFiles();
        for (int i = 0; fresh && suites != null && i < suites.length; i++) {
            // Other entries, such as the filesystem directory used by writeFile, are left as they
            // are.
            File[] stores = suites[i].getName().startsWith("suite-") ? suites[i].listFiles() : new File[0];
            for (int j = 0; j < stores.length; j++) {
                stores[j].delete();
            }
        }
        // Headless runs need no window. The system class loader lets the cast below see the same
        // BeerCounter class as the test. The file system implementation backs writeFile under
        // ~/.microemulator/filesystem.
        Main.main(new String[]{"--headless", "--usesystemclassloader", "--rms", "file", "--propertiesjad",
            "src/main/jad/BeerCounter.jad", "--impl", "org.microemu.cldc.file.FileSystem", "BeerCounter"});
        return (BeerCounter) MIDletBridge.getCurrentMIDlet();
    }

    /**
     * A Class target reads a static field with a null receiver. The loop walks up the
     * superclasses, so inherited private fields are found too. A name that no class declares ends
     * in a NullPointerException once getSuperclass returns null.
     */
    static Object get(Object target, String name) throws Exception {
        Class type = target instanceof Class ? (Class) target : target.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException ex) {
                type = type.getSuperclass();
            }
        }
    }

    /**
     * Builds the same event Form.commandAction would, with the command itself as the source.
     */
    static void command(BeerCounter bc, String name) throws Exception {
        bc.actionPerformed(new ActionEvent(get(BeerCounter.class, name)));
    }

    /**
     * Sends an event whose source is the counter button, as Button.pressed does for its listeners.
     */
    static void pressButton(BeerCounter bc) throws Exception {
        bc.actionPerformed(new ActionEvent(get(bc, "current")));
    }

    /**
     * A CheckBox toggles before its listeners run, and a radio button goes through its own
     * pressed.
     */
    static void press(BeerCounter bc, String name) throws Exception {
        ((Component) get(bc, name)).pressed();
    }

    /** Presses a price button: 0-2 up, 6-8 down, columns euros, tens and ones of cents. */
    static void pressPrice(BeerCounter bc, int index, int times) throws Exception {
        // The second component of the price form is the grid of digit buttons. For example,
        // pressPrice(bc, 0, 2) raises the euros by two.
        Container digits = (Container) ((Form) get(bc, "mPriceForm")).getComponentAt(1);
        for (int i = 0; i < times; i++) {
            digits.getComponentAt(index).pressed();
        }
    }

    static String text(BeerCounter bc, String label) throws Exception {
        return ((Label) get(bc, label)).getText();
    }

    /**
     * Record ids start at 1. Field 8 of each record is the count, as recordParsesBackWithLongCount
     * shows.
     */
    static String[] records(String store) {
        RecordManager rm = new RecordManager();
        rm.openRecStore(store);
        String[] counts = new String[rm.getNumRecords()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = rm.readRecords(i + 1)[8];
        }
        rm.closeRecStore();
        return counts;
    }

    /**
     * The first entry is the count, or "empty" when no session was saved.
     */
    static String[] session() {
        RecordManager rm = new RecordManager();
        rm.openRecStore("bc_2");
        String[] session = rm.retrieveSession();
        rm.closeRecStore();
        return session;
    }

    /** Sets the unit price to 2.35 on the price form and returns to the settings form. */
    static void enterPrice235(BeerCounter bc) throws Exception {
        // Starting from zero digits, this sets euros to 2, cent tens to 3 and cent ones to 5.
        // CMD_DONE then returns to the settings form.
        command(bc, "CMD_SETTINGS");
        command(bc, "CMD_PRICE_INPUT");
        pressPrice(bc, 0, 2);
        pressPrice(bc, 1, 3);
        pressPrice(bc, 2, 5);
        command(bc, "CMD_DONE");
    }

    @Test
    public void startOnEmptyStoreShowsZeroWithoutLabels() throws Exception {
        assertSame(get(bc, "mMainForm"), Display.getInstance().getCurrent());
        assertEquals("0", ((Button) get(bc, "current")).getText());
        assertEquals("", text(bc, "mTimeLabel"));
        assertEquals("", text(bc, "mPriceLabel"));
    }

    @Test
    public void startRestoresSavedSessionAndPriceDigits() throws Exception {
        // The store is deleted first so that only this session is in it, and start(false) keeps
        // it.
        RecordManager rm = new RecordManager();
        rm.deleteRecStore("bc_2");
        rm.openRecStore("bc_2");
        // A sixth record, past the five fields of a session, is left out.
        rm.saveSession(new String[]{"3", "31430", "2.35", "TP", "EUR", "0"});
        rm.closeRecStore();
        bc = start(false);
        assertEquals("3", ((Button) get(bc, "current")).getText());
        assertEquals("Wed 14:30", text(bc, "mTimeLabel"));
        // 3 beers at 2.35 give 7.05. In English the euro sign comes before the amount.
        assertEquals(" €7.05", text(bc, "mPriceLabel"));
        // Restoring the price also sets the three digit fields the price form shows.
        assertEquals(2, get(bc, "priceEuros"));
        assertEquals(3, get(bc, "priceCentTens"));
        assertEquals(5, get(bc, "priceCentOnes"));
        assertTrue(((RadioButton) get(bc, "rbEur")).isSelected());
    }

    @Test
    public void countAddsRecordAndSavesSession() throws Exception {
        // Each press writes one record holding the new count.
        for (int i = 0; i < 10; i++) {
            pressButton(bc);
        }
        assertEquals("10", ((Button) get(bc, "current")).getText());
        assertEquals(10, records("bc_1").length);
        assertEquals("10", records("bc_1")[9]);
        assertEquals("10", session()[0]);
    }

    @Test
    public void decrementAndResetWriteRecords() throws Exception {
        pressButton(bc);
        pressButton(bc);
        command(bc, "CMD_DEC");
        assertEquals("1", ((Button) get(bc, "current")).getText());
        command(bc, "CMD_RESET");
        assertEquals("0", ((Button) get(bc, "current")).getText());
        // One record for each change: two presses, one decrement, then the reset to 0.
        assertArrayEquals(new String[]{"1", "2", "1", "0"}, records("bc_1"));
        assertEquals("0", session()[0]);
    }

    @Test
    public void decrementAndResetAtZeroChangeNothing() throws Exception {
        // At zero both commands return before writing, so no record is added and no session is
        // saved.
        command(bc, "CMD_DEC");
        command(bc, "CMD_RESET");
        assertEquals(0, get(bc, "iCount"));
        assertEquals(0, records("bc_1").length);
        assertEquals("empty", session()[0]);
    }

    @Test
    public void consumptionListsRecordsAndBackReturns() throws Exception {
        command(bc, "CMD_SHOW");
        // The log form's commands are private, so they are read by reflection. On an empty history
        // it offers CMD_EMPTY.
        assertTrue(((Vector) get(Display.getInstance().getCurrent(), "commands")).contains(get(BeerCounter.class, "CMD_EMPTY")));
        command(bc, "CMD_EMPTY");
        assertEquals(0, records("bc_1").length);
        command(bc, "CMD_BACK");
        pressButton(bc);
        pressButton(bc);
        command(bc, "CMD_SHOW");
        Form log = Display.getInstance().getCurrent();
        // One label per record. The second ends in its count 2 after the date and time.
        assertEquals(2, log.getComponentCount());
        assertTrue(((Label) log.getComponentAt(1)).getText().matches(DAY + " \\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d: 2"));
        assertTrue(((Vector) get(log, "commands")).contains(get(BeerCounter.class, "CMD_DELETE")));
        command(bc, "CMD_BACK");
        assertSame(get(bc, "mMainForm"), Display.getInstance().getCurrent());
    }

    @Test
    public void deleteClearsHistoryAndCount() throws Exception {
        pressButton(bc);
        command(bc, "CMD_SHOW");
        // Deleting empties the history, sets the count to 0, saves that, and shows the main form.
        command(bc, "CMD_DELETE");
        assertEquals(0, records("bc_1").length);
        assertEquals("0", ((Button) get(bc, "current")).getText());
        assertEquals("0", session()[0]);
        assertSame(get(bc, "mMainForm"), Display.getInstance().getCurrent());
    }

    @Test
    public void settingsChangeMainLabels() throws Exception {
        pressButton(bc);
        enterPrice235(bc);
        press(bc, "cbTime");
        press(bc, "cbPrice");
        press(bc, "rbUsd");
        // Radio buttons share a group, so selecting USD clears "no currency".
        assertFalse(((RadioButton) get(bc, "rbNo")).isSelected());
        command(bc, "CMD_DONE");
        assertSame(get(bc, "mMainForm"), Display.getInstance().getCurrent());
        assertTrue(text(bc, "mTimeLabel").matches(DAY + " \\d\\d:\\d\\d"));
        assertEquals(" $2.35", text(bc, "mPriceLabel"));
        // The currency change shows at once, without CMD_DONE.
        press(bc, "rbGbp");
        assertEquals(" £2.35", text(bc, "mPriceLabel"));
    }

    @Test
    public void priceInputSetsUnitPrice() throws Exception {
        enterPrice235(bc);
        assertSame(get(bc, "mSettingsForm"), Display.getInstance().getCurrent());
        assertEquals("   Unit price:  2.35", text(bc, "mUnitPriceLabel"));
    }

    @Test
    public void priceDigitsWrapAround() throws Exception {
        command(bc, "CMD_SETTINGS");
        command(bc, "CMD_PRICE_INPUT");
        // Down from 0 wraps to 9, and up from 9 wraps back to 0.
        pressPrice(bc, 8, 1);
        assertEquals(9, get(bc, "priceCentOnes"));
        pressPrice(bc, 2, 1);
        assertEquals(0, get(bc, "priceCentOnes"));
        pressPrice(bc, 6, 1);
        // Euros run from 0 to 999 and wrap the same way.
        assertEquals(999, get(bc, "priceEuros"));
        pressPrice(bc, 0, 1);
        assertEquals(0, get(bc, "priceEuros"));
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        command(bc, "CMD_ABOUT");
        // The About dialog is an lcdui Alert on the MIDlet's own display.
        Alert about = (Alert) javax.microedition.lcdui.Display.getDisplay(bc).getCurrent();
        assertEquals("About", about.getTitle());
        assertEquals("BeerCounter\n1.0.0\nEmail: info@mail.example", about.getString());
    }

    @Test
    public void exitSavesSessionForNextStart() throws Exception {
        pressButton(bc);
        enterPrice235(bc);
        press(bc, "cbTime");
        press(bc, "rbGbp");
        // Captured before exit, to compare with the restarted instance.
        int count = ((Integer) get(bc, "iCount")).intValue();
        boolean priceShown = ((CheckBox) get(bc, "cbPrice")).isSelected();
        command(bc, "CMD_EXIT");
        // The emulator shows its launcher once the MIDlet has ended.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == bc; i++) {
            // Waits at most 100 × 20 ms = 2 s.
            Thread.sleep(20);
        }
        // The stores are kept, so the new instance loads the session that exit saved.
        BeerCounter next = start(false);
        assertEquals(count, get(next, "iCount"));
        assertEquals(get(bc, "mStrTime"), get(next, "mStrTime"));
        assertEquals(2.35f, ((Float) get(next, "mUnitPrice")).floatValue(), 0);
        assertTrue(((CheckBox) get(next, "cbTime")).isSelected());
        assertEquals(priceShown, ((CheckBox) get(next, "cbPrice")).isSelected());
        assertEquals("£", next.getCurrency());
    }

    @Test
    public void writeFileReplacesContent() throws Exception {
        // The root "c/" maps to this directory under the emulator's filesystem.
        File file = new File(System.getProperty("user.home"), ".microemulator/filesystem/c/beer.txt");
        assertTrue(bc.writeFile("c/beer.txt", "three beers".getBytes()));
        // If the file were not truncated, the shorter second write would leave bytes of "three
        // beers" behind.
        assertTrue(bc.writeFile("c/beer.txt", "one".getBytes()));
        assertEquals("one", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void writeFileFailsWhereNoFileCanBeOpened() {
        // A path with no known root gives false instead of an exception.
        assertFalse(bc.writeFile("nowhere/beer.txt", new byte[1]));
    }

    @Test
    public void recordParsesBackWithLongCount() {
        RecordManager rm = new RecordManager();
        rm.openRecStore("bc_1");
        // Taken before the write, so the date fields are compared with the same day.
        DateTime now = new DateTime();
        rm.writeRecord(123);
        String[] record = rm.readRecords(1);
        rm.closeRecStore();
        assertEquals(DateTime.getDayShort(Integer.parseInt(now.getDayOfWeek())), record[0]);
        // Day and month are padded to two digits. Fields 1, 2 and 4 hold day, month and full year,
        // and field 3 holds the year's last two digits.
        assertEquals(rm.padding(now.getDayOfMonth()) + rm.padding(now.getMonth()) + now.getYear(), record[1] + record[2] + record[4]);
        assertEquals(now.getYear().substring(2), record[3]);
        // Fields 5 to 7 together hold six digits of time.
        assertTrue((record[5] + record[6] + record[7]).matches("\\d{6}"));
        assertEquals("123", record[8]);
    }

    @Test
    public void textsComeFromDefaultMessages() throws Exception {
        // Messages are read once per JVM. These defaults show because no locale is set in this
        // test class.
        assertEquals("Exit", LocalizationSupport.getMessage("EXIT"));
        assertEquals("Sun", DateTime.getDayShort(0));
        // Before any price input the unit price is 0.0.
        assertEquals("   Unit price:  0.0", text(bc, "mUnitPriceLabel"));
    }
}

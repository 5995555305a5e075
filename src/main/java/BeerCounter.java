/*
 * Runs a drink counter as a MIDlet: each press of a large button adds one, and every count change
 * is logged with a timestamp to a history record store, while the current session (count, time,
 * unit price, display options, currency) is kept in a second store. startApp restores the session,
 * loads the theme, then builds the settings, main and price forms in that order, because filling
 * the main form's labels reads the settings checkboxes. Every command and both counter buttons go
 * to the one actionPerformed, which changes the count, swaps two buttons with a rotation, logs the
 * count and saves the session. The unit price lives both as a float and as three digit fields
 * edited on the price form, and is rebuilt from those digits when leaving that form or opening
 * settings.
 */
import com.sun.lwuit.Button;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.CheckBox;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.animations.Transition3D;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.midlet.MIDlet;

/**
 * Serves as the listener for the commands of every form and for both counter buttons, so all
 * navigation and counting meet in actionPerformed.
 */
public class BeerCounter extends MIDlet implements ActionListener {
    private Form mMainForm;
    private Form mSettingsForm;
    private Form mPriceForm;
    /**
     * Form to return to from the log, price or settings form; set just before each of those is
     * shown.
     */
    private Form previous;
    /**
     * Two buttons take turns on the main form, so the count change can be animated by replacing
     * the one on screen with the other.
     */
    private Button button1, button2;
    /**
     * Whichever of button1 and button2 is on the main form right now.
     */
    private Button current;
    private int iCount = 0;
    /**
     * Count from before the latest change, painted on the outgoing button while the transition
     * runs.
     */
    private int iOldCount = 0;

    private static final Command CMD_EXIT = new Command(LocalizationSupport.getMessage("EXIT"));
    private static final Command CMD_RESET = new Command(LocalizationSupport.getMessage("RESET"));
    private static final Command CMD_ABOUT = new Command(LocalizationSupport.getMessage("ABOUT"));
    private static final Command CMD_DEC = new Command(LocalizationSupport.getMessage("DECREMENT"));
    private static final Command CMD_SHOW = new Command(LocalizationSupport.getMessage("CONSUMPTION"));
    private static final Command CMD_DELETE = new Command(LocalizationSupport.getMessage("DELETE"));
    private static final Command CMD_BACK = new Command(LocalizationSupport.getMessage("BACK"));
    /**
     * Blank placeholder command; actionPerformed matches it and does nothing.
     */
    private static final Command CMD_EMPTY = new Command("");
    private static final Command CMD_DONE = new Command(LocalizationSupport.getMessage("DONE"));
    private static final Command CMD_PRICE_INPUT = new Command(LocalizationSupport.getMessage("PRICE_INPUT"));
    private static final Command CMD_SETTINGS = new Command(LocalizationSupport.getMessage("SETTINGS"));
    private static final Command CMD_OK = new Command(LocalizationSupport.getMessage("OK"), true);
    

    /**
     * Name of the store that gets one record per count change and feeds the consumption list.
     */
    private final String DBHistory = "bc_1";
    /**
     * Name of the store holding the single saved session.
     */
    private final String DBSession = "bc_2";
    /**
     * setTimeAndPriceLabels reads char 0 as a weekday index and chars 1 to 4 as the hour and
     * minute digits, so it needs at least five characters.
     */
    private String mStrTime;
    private float mUnitPrice;
    /**
     * One of "TP", "T" or "P" to tick the time and price checkboxes; any other value leaves both
     * unticked.
     */
    private String mStrSettings = "";
    /**
     * Unit price as three digit fields: euros wrap within 0 to 999, the tens and ones of cents
     * within 0 to 9, through PriceControlButton.
     */
    private int priceEuros;
    private int priceCentTens;
    private int priceCentOnes;
    private Label mTimeLabel = new Label();
    private Label mPriceLabel = new Label();
    private Label mUnitPriceLabel = new Label();
    private CheckBox cbTime, cbPrice;
    private RadioButton rbEur, rbUsd, rbGbp, rbYen, rbNo;
    private Image imageForm = null;

    /**
     * Currency symbol placed in the labels; a single space means no currency.
     */
    private String mCurrency;

    public BeerCounter() {
        this.priceCentOnes = 0;
    }

    /**
     * Reads the saved session, sets defaults and overwrites them only when a session exists, then
     * builds the forms.
     */
    public void startApp() {
        Display.init(this);
        RecordManager rm = new RecordManager();
        // The session store is read and closed before any form exists; index 0 holds "empty" when
        // nothing was saved.
        rm.openRecStore(DBSession);
        String[] strSession = rm.retrieveSession();
        rm.closeRecStore();

        // A failed theme load is only logged, and imageForm then stays null, so the forms are
        // built without a background image.
        try {
            Resources r = Resources.open("/res/beercounter.res");
            UIManager.getInstance().setThemeProps(r.getTheme("BCTheme"));
            imageForm = Image.createImage("/res/wood_bg.jpg");
        } catch (IOException ex) {
            System.out.println("Couldn't load theme.");
            ex.printStackTrace();
        }

        // Fresh defaults on every start: count 0, the current time, a zero price and no currency
        // symbol.
        iCount = 0;
        DateTime date = new DateTime();
        mStrTime = date.getTime();
        mUnitPrice = 0.00f;
        priceCentOnes = 0;
        priceCentTens = 0;
        priceEuros = 0;
        mCurrency = " ";

        if (!(strSession[0].equals("empty"))) {
            iCount = Integer.parseInt(strSession[0]);
            mStrTime = strSession[1];
            mUnitPrice = Float.parseFloat(strSession[2]);
            // unit price in cents, rounded to avoid float truncation
            int iUnitPriceWhole = (int) (mUnitPrice * 100.0f + 0.5f);
            // For a stored "2.35", the rounded whole is 235, giving euros 2, tens 3 and ones 5; a
            // zero price keeps all three digits at 0.
            if (iUnitPriceWhole != 0) {
                priceEuros = iUnitPriceWhole / 100;
                priceCentTens = (iUnitPriceWhole / 10) % 10;
                priceCentOnes = iUnitPriceWhole % 10;
            }
            // Settings and currency come back as the codes saveSession writes; an unknown code,
            // including "0", maps to the blank symbol.
            mStrSettings = strSession[3];
            String strCurrency = strSession[4];
            if (strCurrency.equals("EUR")) {
                setCurrency("€");
            } else {
                if (strCurrency.equals("GBP")) {
                    setCurrency("£");
                } else {
                    if (strCurrency.equals("USD")) {
                        setCurrency("$");
                    } else {
                        if (strCurrency.equals("JPY")) {
                            setCurrency("¥");
                        } else {
                            setCurrency(" ");
                        }
                    }
                }
            }
        }
        // The checkboxes must exist before createMainForm calls setTimeAndPriceLabels.
        createSettingsForm();
        createMainForm();
        mMainForm.show();
        // Built from the digits restored above, so it opens showing the saved price.
        createPriceForm();
    }

    /**
     * Puts the counter button in the centre and a bar with the time and total price labels at the
     * bottom, and adds the main menu commands.
     */
    private void createMainForm() {
        mMainForm = new Form();
        StyleManager sm = new StyleManager();
        mMainForm.setLayout(new BorderLayout());
        //get style for the title
        mMainForm.setStyle(sm.getMyStyle(0));
        mMainForm.setTitleStyle(sm.getMyStyle(0));
        mMainForm.setSoftButtonStyle(sm.getMyStyle("medium", 0));
        //set the font of the soft button (menu items)
        Font font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        mMainForm.getMenuStyle().setFont(font);
        mMainForm.getMenuStyle().setBgImage(imageForm);

        // Both buttons start with the same count text; only button1 is placed, and button2 waits
        // off screen for the first swap.
        button1 = createButton();
        button2 = createButton();
        current = button1;
        mMainForm.setBgImage(imageForm);
        mMainForm.addComponent(BorderLayout.CENTER, button1);

        Container labelBar = new Container(new BoxLayout(BoxLayout.X_AXIS));
        mTimeLabel.setStyle(sm.getMyStyle("medium", 0));
        mPriceLabel.setStyle(sm.getMyStyle("medium", 0));
        labelBar.addComponent(mTimeLabel);
        labelBar.addComponent(mPriceLabel);
        // Fills the label texts once before the form is shown; later changes refresh them through
        // the same method.
        setTimeAndPriceLabels();
        mMainForm.addComponent(BorderLayout.SOUTH, labelBar);

        mMainForm.addCommand(CMD_EXIT);
        mMainForm.addCommand(CMD_ABOUT);
        mMainForm.addCommand(CMD_SETTINGS);
        mMainForm.addCommand(CMD_SHOW);
        mMainForm.addCommand(CMD_DEC);
        mMainForm.addCommand(CMD_RESET);
        mMainForm.setCommandListener(this);
    }

    /**
     * Counter button showing the current count, styled with the image path from getPicName, with
     * this class as its listener.
     */
    private Button createButton() {
        Button button = new Button();
        StyleManager sm = new StyleManager();
        button.setText(Integer.toString(this.iCount));
        button.setFocusable(true);
        button.setBorderPainted(false);
        button.setAlignment(Component.CENTER);
        button.setStyle(sm.getButtonStyle(sm.BLUE_MAT, getPicName()));
        button.addActionListener(this);
        return button;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String strCurrency) {
        mCurrency = strCurrency;
    }

    /**
     * Up buttons, digit labels and down buttons fill a grid one row at a time, each column driving
     * one price digit.
     */
    private void createPriceForm() {
        StyleManager sm = new StyleManager();
        mPriceForm = new Form(LocalizationSupport.getMessage("PRICE_INPUT"));
        mPriceForm.setTransitionOutAnimator(Transition3D.createCube(1000, false));
        mPriceForm.setLayout(new BorderLayout());
        mPriceForm.setBgImage(imageForm);

        // Black background colour set on the form's style in addition to the background image.
        Style style = mPriceForm.getStyle();
        style.setBgColor(sm.BLACK);

        mPriceForm.setTitleStyle(sm.getMyStyle(0));
        mPriceForm.setSoftButtonStyle(sm.getMyStyle("medium", 0));

        Container priceContainer = new Container(new GridLayout(5, 3));
        priceContainer.setStyle(sm.getMyStyle(0));

        // The euro label also carries the localized decimal separator, so the three columns read
        // as euros, separator, then two cent digits.
        final Label PriceLabel1 = new Label("  " + Integer.toString(this.priceEuros) + "    " + LocalizationSupport.getMessage("DECIMAL_SEP"));
        final Label PriceLabel2 = new Label(Integer.toString(this.priceCentTens));
        final Label PriceLabel3 = new Label(Integer.toString(this.priceCentOnes));
        PriceLabel1.setStyle(sm.getMyStyle(0));
        PriceLabel2.setStyle(sm.getMyStyle(0));
        PriceLabel3.setStyle(sm.getMyStyle(0));

        final PriceControlButton ButtonUp1 = new PriceControlButton("up", "euro");
        // Each arrow listener writes the new digit straight into its field and redraws its label;
        // mUnitPrice is only rebuilt from the digits later in actionPerformed.
        ButtonUp1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                priceEuros = ButtonUp1.Up(priceEuros);
                PriceLabel1.setText("  " + Integer.toString(priceEuros) + "    " + LocalizationSupport.getMessage("DECIMAL_SEP"));
            }
        });

        final PriceControlButton ButtonUp2 = new PriceControlButton("up", "cent");
        ButtonUp2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                priceCentTens = ButtonUp2.Up(priceCentTens);
                PriceLabel2.setText(Integer.toString(priceCentTens));
            }
        });

        final PriceControlButton ButtonUp3 = new PriceControlButton("up", "cent");
        ButtonUp3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                priceCentOnes = ButtonUp3.Up(priceCentOnes);
                PriceLabel3.setText(Integer.toString(priceCentOnes));
            }
        });

        final PriceControlButton ButtonDown1 = new PriceControlButton("down", "euro");
        ButtonDown1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                priceEuros = ButtonDown1.Down(priceEuros);
                PriceLabel1.setText("  " + Integer.toString(priceEuros) + "    " + LocalizationSupport.getMessage("DECIMAL_SEP"));
            }
        });

        final PriceControlButton ButtonDown2 = new PriceControlButton("down", "cent");
        ButtonDown2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                priceCentTens = ButtonDown2.Down(priceCentTens);
                PriceLabel2.setText(Integer.toString(priceCentTens));
            }
        });

        final PriceControlButton ButtonDown3 = new PriceControlButton("down", "cent");
        ButtonDown3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                priceCentOnes = ButtonDown3.Down(priceCentOnes);
                PriceLabel3.setText(Integer.toString(priceCentOnes));
            }
        });
        // Blank label used as a spacer above the grid.
        mPriceForm.addComponent(BorderLayout.NORTH, new MyLabel(" "));

        // Added row by row: three up arrows, the euro and two cent labels, then three down arrows,
        // so each column lines up over its digit.
        priceContainer.addComponent(ButtonUp1);
        priceContainer.addComponent(ButtonUp2);
        priceContainer.addComponent(ButtonUp3);
        priceContainer.addComponent(PriceLabel1);
        priceContainer.addComponent(PriceLabel2);
        priceContainer.addComponent(PriceLabel3);
        priceContainer.addComponent(ButtonDown1);
        priceContainer.addComponent(ButtonDown2);
        priceContainer.addComponent(ButtonDown3);

        mPriceForm.addComponent(BorderLayout.CENTER, priceContainer);

        // The blank command sits next to DONE and is ignored in actionPerformed.
        mPriceForm.addCommand(CMD_EMPTY);
        mPriceForm.addCommand(CMD_DONE);
        mPriceForm.setCommandListener(this);
    }

    /**
     * Checkboxes for showing time and price, the unit price label and a currency choice, all set
     * from the restored session.
     */
    private void createSettingsForm() {

        StyleManager sm = new StyleManager();
        mSettingsForm = new Form(LocalizationSupport.getMessage("SETTINGS"));
        mSettingsForm.setTransitionOutAnimator(Transition3D.createCube(1000, true));
        mSettingsForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        mSettingsForm.setTitleStyle(sm.getMyStyle(0));
        mSettingsForm.setStyle(sm.getMyStyle());
        mSettingsForm.setSoftButtonStyle(sm.getMyStyle("medium", 0));
        mSettingsForm.setBgImage(imageForm);

        cbTime = new CheckBox(LocalizationSupport.getMessage("CB_TIME"));
        cbPrice = new CheckBox(LocalizationSupport.getMessage("CB_PRICE"));
        cbTime.setStyle(sm.getMyStyle("medium", 0));
        cbPrice.setStyle(sm.getMyStyle("medium", 0));

        // Decodes the saved settings code into the two checkboxes; saveSession writes the same
        // codes back.
        if (mStrSettings.equals("TP")) {
            cbTime.setSelected(true);
            cbPrice.setSelected(true);
        } else {
            if (mStrSettings.equals("T")) {
                cbTime.setSelected(true);
                cbPrice.setSelected(false);
            } else {
                if (mStrSettings.equals("P")) {
                    cbTime.setSelected(false);
                    cbPrice.setSelected(true);
                } else {
                    cbTime.setSelected(false);
                    cbPrice.setSelected(false);
                }
            }
        }

        // Its text is filled by setTimeAndPriceLabels, which keeps it in step with the price and
        // the currency.
        mUnitPriceLabel.setStyle(sm.getMyStyle("medium", 0));

        rbEur = new RadioButton("€");
        rbUsd = new RadioButton("$");
        rbGbp = new RadioButton("£");
        rbYen = new RadioButton("¥");
        rbNo = new RadioButton(LocalizationSupport.getMessage("NO_CUR"));

        rbEur.setStyle(sm.getMyStyle("medium", 0));
        rbGbp.setStyle(sm.getMyStyle("medium", 0));
        rbUsd.setStyle(sm.getMyStyle("medium", 0));
        rbYen.setStyle(sm.getMyStyle("medium", 0));
        rbNo.setStyle(sm.getMyStyle("medium", 0));

        // Ticks the button that matches the current symbol; anything else, including the blank
        // default, ticks the no-currency choice.
        if (this.getCurrency().equals("€")) {
            rbEur.setSelected(true);
        } else {
            if (this.getCurrency().equals("$")) {
                rbUsd.setSelected(true);
            } else {
                if (this.getCurrency().equals("£")) {
                    rbGbp.setSelected(true);
                } else {
                    if (this.getCurrency().equals("¥")) {
                        rbYen.setSelected(true);
                    } else {
                        rbNo.setSelected(true);
                    }
                }
            }
        }

        mSettingsForm.addComponent(new MyLabel(" "));
        mSettingsForm.addComponent(cbTime);
        mSettingsForm.addComponent(cbPrice);
        mSettingsForm.addComponent(mUnitPriceLabel);
        mSettingsForm.addComponent(new MyLabel(" "));
        mSettingsForm.addComponent(new MyLabel(LocalizationSupport.getMessage("CURRENCY") + ":"));
        mSettingsForm.addComponent(rbEur);
        mSettingsForm.addComponent(rbUsd);
        mSettingsForm.addComponent(rbGbp);
        mSettingsForm.addComponent(rbYen);
        mSettingsForm.addComponent(rbNo);

        // Grouping makes the five choices exclusive, so saveSession finds at most one selected.
        ButtonGroup groupCurrency = new ButtonGroup();
        groupCurrency.add(rbEur);
        groupCurrency.add(rbUsd);
        groupCurrency.add(rbGbp);
        groupCurrency.add(rbYen);
        groupCurrency.add(rbNo);

        // Each choice sets the symbol at once and refreshes the labels, so the unit price line on
        // this form changes immediately.
        rbEur.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setCurrency("€");
                setTimeAndPriceLabels();
            }
        });
        rbUsd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setCurrency("$");
                setTimeAndPriceLabels();
            }
        });
        rbGbp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setCurrency("£");
                setTimeAndPriceLabels();
            }
        });
        rbYen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setCurrency("¥");
                setTimeAndPriceLabels();
            }
        });
        rbNo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setCurrency(" ");
                setTimeAndPriceLabels();
            }
        });
        // PRICE_INPUT opens the price form from here; DONE returns to the main form.
        mSettingsForm.addCommand(CMD_PRICE_INPUT);
        mSettingsForm.addCommand(CMD_DONE);
        mSettingsForm.setCommandListener(this);
    }

    public void pauseApp() {
    }

    /**
     * Saves the session when the platform ends the MIDlet and when the exit command calls this.
     */
    public void destroyApp(boolean unconditional) {
        saveSession();
    }

    /**
     * Encodes the checkboxes and currency into short codes and stores them with count, time and
     * price as the one session record.
     */
    public void saveSession() {

        String strCbSel = null;
        // Mirrors the decoding in createSettingsForm: "TP", "T", "P", or "0" when neither box is
        // ticked.
        if (cbTime.isSelected() && cbPrice.isSelected()) {
            strCbSel = "TP";
        } else {
            if (cbTime.isSelected()) {
                strCbSel = "T";
            } else {
                if (cbPrice.isSelected()) {
                    strCbSel = "P";
                } else {
                    strCbSel = "0";
                }
            }
        }

        // "0" stands for no currency; startApp maps it back to the blank symbol.
        String strCurSel = null;
        if (rbEur.isSelected()) {
            strCurSel = "EUR";
        } else {
            if (rbUsd.isSelected()) {
                strCurSel = "USD";
            } else {
                if (rbGbp.isSelected()) {
                    strCurSel = "GBP";
                } else {
                    if (rbYen.isSelected()) {
                        strCurSel = "JPY";
                    } else {
                        strCurSel = "0";
                    }
                }
            }
        }
        RecordManager rm = new RecordManager();
        // The store is deleted and reopened before writing rather than appended to, so the record
        // written next becomes the saved session.
        rm.deleteRecStore(DBSession);
        rm.openRecStore(DBSession);
        // Field order must match the indexes startApp reads: count, time, unit price, settings
        // code, currency code.
        String[] sessionData = {Integer.toString(this.iCount), mStrTime, Float.toString(mUnitPrice), strCbSel, strCurSel};
        rm.saveSession(sessionData);
        rm.closeRecStore();
    }

    public boolean writeFile(String path, byte[] data) {
        Connection c = null;
        FileConnection fc = null;
        OutputStream os = null;
        try {
            c = Connector.open("file:///" + path, Connector.READ_WRITE);
            fc = (FileConnection) c;
            if (!fc.exists()) {
                fc.create();
            } else {
                fc.truncate(0);
            }
            os = fc.openOutputStream();
            os.write(data);
            os.flush();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (c != null) {
                    c.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Dispatches on the command object; a press of the counter button carries no matching command
     * and lands in the final branch.
     */
    public void actionPerformed(ActionEvent ae) {
        Form currentForm = Display.getInstance().getCurrent();
        Transition transi = null;
        RecordManager rm = new RecordManager();
        StyleManager sm = new StyleManager();
        // Set by any branch that changes the count; it gates the shared button swap, time update
        // and session save at the end.
        boolean bCountChange = false;

        if (ae.getCommand() == CMD_EXIT) {
            destroyApp(true);
            notifyDestroyed();
        } else if (ae.getCommand() == CMD_RESET) {
            // Reset only acts on a positive count, logs the new 0 to the history and animates the
            // change.
            if (iCount > 0) {
                iOldCount = iCount;
                iCount = 0;
                transi = Transition3D.createRotation(800, false);
                rm.openRecStore(DBHistory);
                rm.writeRecord(iCount);
                rm.closeRecStore();
                bCountChange = true;
            }
        } else if (ae.getCommand() == CMD_DEC) {
            if (iCount > 0) {
                // With iCount at 5, iOldCount becomes 5 and iCount 4; the guard above keeps the
                // count from going below zero.
                iOldCount = iCount--;
                transi = Transition3D.createRotation(800, false);
                rm.openRecStore(DBHistory);
                rm.writeRecord(iCount);
                rm.closeRecStore();
                bCountChange = true;
            }
        } else if (ae.getCommand() == CMD_SHOW) {
            // A fresh log form is built each time, and the main form is remembered so BACK and
            // DELETE return to it.
            previous = currentForm;
            Form mLogForm = new Form(LocalizationSupport.getMessage("CONSUMPTION"));
            currentForm.setTransitionOutAnimator(Transition3D.createCube(1000, false));
            mLogForm.setTransitionOutAnimator(Transition3D.createCube(1000, true));
            mLogForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
            //get style for the title
            mLogForm.setTitleStyle(sm.getMyStyle(0));
            mLogForm.setStyle(sm.getMyStyle());
            mLogForm.setSoftButtonStyle(sm.getMyStyle("medium", 0));
            //set the font of the soft button (menu items)
            Font font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
            mLogForm.getMenuStyle().setFont(font);
            mLogForm.getMenuStyle().setBgImage(imageForm);
            mLogForm.setBgImage(imageForm);

            mLogForm.setScrollable(true);
            rm.openRecStore(DBHistory);
            // DELETE is offered only when the history holds records; otherwise the blank command
            // takes its place.
            if (rm.getNumRecords() > 0) {
                mLogForm.addCommand(CMD_DELETE);
            } else {
                mLogForm.addCommand(CMD_EMPTY);
            }
            // Records are read by index from 1 up to the count; each comes back as a string array,
            // and its fields 0 to 3, 5 to 7 and 8 are joined into one line, leaving field 4 out.
            for (int i = 1; i <= rm.getNumRecords(); i++) {

                String[] strArray = rm.readRecords(i);
                Label textLabel = new Label();
                textLabel.setFocusable(true);
                textLabel.setAlignment(Component.LEFT);
                textLabel.setStyle(sm.getMyStyle("small", 0));
                textLabel.setText(strArray[0] + " " + strArray[1] + "." + strArray[2] + "." + strArray[3] + " " + strArray[5] + ":" + strArray[6] + ":" + strArray[7] + ": " + strArray[8]);
                mLogForm.addComponent(textLabel);
            }
            rm.closeRecStore();
            mLogForm.addCommand(CMD_BACK);
            mLogForm.setCommandListener(this);
            mLogForm.show();
        } else if (ae.getCommand() == CMD_BACK) {
            // Rebuilds the unit price from the digits: euros 2, tens 3, ones 5 make "2.35", parsed
            // to 2.35.
            mUnitPrice = Float.parseFloat(Integer.toString(priceEuros) + "." + Integer.toString(priceCentTens) + Integer.toString(priceCentOnes));
            setTimeAndPriceLabels();
            previous.show();
        } else if (ae.getCommand() == CMD_PRICE_INPUT) {
            // The settings form is remembered here, so DONE on the price form goes back to it.
            previous = currentForm;
            currentForm.setTransitionOutAnimator(Transition3D.createCube(1000, true));
            mPriceForm.show();
        } else if (ae.getCommand() == CMD_DONE && currentForm == mPriceForm) {
            mUnitPrice = Float.parseFloat(Integer.toString(priceEuros) + "." + Integer.toString(priceCentTens) + Integer.toString(priceCentOnes));
            setTimeAndPriceLabels();
            previous.show();
        } else if (ae.getCommand() == CMD_SETTINGS) {
            previous = currentForm;
            currentForm.setTransitionOutAnimator(Transition3D.createCube(1000, true));
            // The price is rebuilt before showing settings so its unit price label shows the
            // latest digits.
            mUnitPrice = Float.parseFloat(Integer.toString(priceEuros) + "." + Integer.toString(priceCentTens) + Integer.toString(priceCentOnes));
            setTimeAndPriceLabels();
            mSettingsForm.show();
        } else if (ae.getCommand() == CMD_DONE && currentForm == mSettingsForm) {
            currentForm.setTransitionOutAnimator(Transition3D.createCube(1000, false));
            setTimeAndPriceLabels();
            mMainForm.show();
        } else if (ae.getCommand() == CMD_ABOUT) {
            // The about dialog shows the MIDlet name and version read from the application
            // properties.
            Dialog.show(LocalizationSupport.getMessage("ABOUT"), this.getAppProperty("MIDlet-Name") + "\n" + this.getAppProperty("MIDlet-Version") + "\nEmail: " + "info@mail.example", new Command[]{CMD_OK}, Dialog.TYPE_INFO, null, 0, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 1000));
        } else if (ae.getCommand() == CMD_DELETE) {
            // Removes the whole history store and zeroes the count, then returns to the form
            // remembered when the log opened.
            rm.deleteRecStore(DBHistory);
            iCount = 0;
            bCountChange = true;
            previous.show();
        } else if (ae.getCommand() != CMD_EMPTY) {
            // Any action not matched above except the empty command, such as a press on the
            // counter button, counts one more drink and logs the new count to the history.
            iOldCount = iCount++;
            transi = Transition3D.createRotation(800, true);
            rm.openRecStore(DBHistory);
            rm.writeRecord(iCount);
            rm.closeRecStore();
            bCountChange = true;
        }

        // The outgoing button shows the old count and the incoming one the new, the replace runs
        // the chosen transition, and current flips so the next change swaps back. The session is
        // saved after every count change.
        if (bCountChange) {
            DateTime date = new DateTime();
            mStrTime = date.getTime();
            if (current == button1) {
                Display.getInstance().vibrate(100);
                button1.setText(Integer.toString(iOldCount));
                button2.setText(Integer.toString(iCount));
                mMainForm.replace(button1, button2, transi);
                setTimeAndPriceLabels();
                current = button2;
            } else {
                Display.getInstance().vibrate(100);
                button2.setText(Integer.toString(iOldCount));
                button1.setText(Integer.toString(iCount));
                mMainForm.replace(button2, button1, transi);
                setTimeAndPriceLabels();
                current = button1;
            }
            saveSession();
        }
    }

    /**
     * Always returns the same image path for the counter button style.
     */
    private String getPicName() {
        String strPicName;
        strPicName = "/res/bc_mat.png";
        return strPicName;
    }

    /**
     * Fills the time, total price and unit price labels from the current fields, respecting the
     * two checkboxes.
     */
    private void setTimeAndPriceLabels() {
        if (cbTime.isSelected()) {
            // For a time string such as "31423", the day label comes from index 3 and the rest
            // reads "14:23".
            mTimeLabel.setText(DateTime.getDayShort(Integer.parseInt(String.valueOf(mStrTime.charAt(0)))) + " " + mStrTime.charAt(1) + mStrTime.charAt(2) + ":" + mStrTime.charAt(3) + mStrTime.charAt(4));
        } else {
            mTimeLabel.setText("");
        }

        // calculate consumption price

        if (cbPrice.isSelected() && mUnitPrice * iCount > 0.00f) {
            // cut the total down to two decimal places
            float totalPrice = mUnitPrice * iCount;
            // For 2.35 times 3 the float product lands just under 7.05; times 100 plus 0.005 gives
            // just over 705, which truncates to 705, so 7.05 is shown.
            totalPrice = (float) (((int) (totalPrice * 100.0 + 0.005)) / 100.0);

            // A CUR_POS message of "0" puts the symbol before the amount, otherwise after it with
            // a space; the first character of the localized separator replaces the dot.
            if (LocalizationSupport.getMessage("CUR_POS").equals("0")) {
                mPriceLabel.setText(" " + getCurrency() + Float.toString(totalPrice).replace('.', LocalizationSupport.getMessage("DECIMAL_SEP").charAt(0)));
            } else {
                mPriceLabel.setText(" " + Float.toString(totalPrice).replace('.', LocalizationSupport.getMessage("DECIMAL_SEP").charAt(0)) + " " + getCurrency());
            }
        } else {
            mPriceLabel.setText("");
        }

        // The unit price line is refreshed every time, whatever the checkboxes say, because it
        // sits on the settings form.
        if (LocalizationSupport.getMessage("CUR_POS").equals("0")) {
            mUnitPriceLabel.setText("   " + LocalizationSupport.getMessage("UNIT_PRICE") + ": " + getCurrency() + Float.toString(mUnitPrice).replace('.', LocalizationSupport.getMessage("DECIMAL_SEP").charAt(0)));
        } else {
            mUnitPriceLabel.setText("   " + LocalizationSupport.getMessage("UNIT_PRICE") + ": " + Float.toString(mUnitPrice).replace('.', LocalizationSupport.getMessage("DECIMAL_SEP").charAt(0)) + " " + getCurrency());
        }
    }

    /**
     * Label that applies the medium style on creation; used for spacers and the currency caption.
     */
    private static class MyLabel extends Label {

        public MyLabel(String text) {
            StyleManager sm = new StyleManager();
            this.setStyle(sm.getMyStyle("medium", 0));
            this.setText(text);
        }
    }

    /**
     * Arrow button for one price digit: the direction picks the up or down image set, and the type
     * picks the wrap bound used by Up and Down. Each button has separate icons for normal,
     * rollover and pressed.
     */
    private static class PriceControlButton extends Button {

        String strImgY = "";
        String strImgB = "";
        String strImgG = "";
        String mstrType = "";

        public PriceControlButton(String strDirection, String strType) {
            this.mstrType = strType;
            StyleManager sm = new StyleManager();
            this.setStyle(sm.getPriceButtonStyle());

            if (strDirection.equals("up")) {
                strImgY = "/res/yellow/32/object_08.png";
                strImgB = "/res/blue/32/object_08.png";
                strImgG = "/res/green/32/object_08.png";
            }
            if (strDirection.equals("down")) {
                strImgY = "/res/yellow/32/object_09.png";
                strImgB = "/res/blue/32/object_09.png";
                strImgG = "/res/green/32/object_09.png";
            }

            // If an image fails to load, the error is only printed and the button keeps the style
            // without those icons.
            try {
                Image imgY = Image.createImage(strImgY);
                Image imgB = Image.createImage(strImgB);
                Image imgG = Image.createImage(strImgG);
                this.setIcon(imgY);
                this.setRolloverIcon(imgB);
                this.setPressedIcon(imgG);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Cents wrap from 9 to 0 and euros from 999 to 0; any other value just goes up by one.
         */
        public int Up(int iValue) {
            if ((mstrType.equals("cent") && iValue == 9)
                    || (mstrType.equals("euro") && iValue == 999)) {
                iValue = 0;
            } else {
                iValue++;
            }
            return iValue;
        }

        /**
         * At 0, cents wrap to 9 and euros to 999; a type matching neither stays at 0.
         */
        public int Down(int iValue) {
            if (iValue == 0) {
                if (mstrType.equals("cent")) {
                    iValue = 9;
                } else {
                    if (mstrType.equals("euro")) {
                        iValue = 999;
                    }
                }
            } else {
                iValue--;
            }
            return iValue;
        }
    }
}

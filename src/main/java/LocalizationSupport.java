import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/*
 * LocalizationSupport.java
 */
public class LocalizationSupport {

    /* The messages of the device locale, read once on first use. */
    private static Hashtable messages = null;

    /**
     * Get the text for a key in the device's language
     *
     * @param key Message key
     * @return The message, or the key itself when no file holds it
     */
    public static String getMessage(String key) {
        // Read once per JVM; a locale set after the first call is never seen.
        if (messages == null) {
            messages = loadMessages();
        }
        String message = (String) messages.get(key);
        // A key no file holds returns as itself, never null.
        return message == null ? key : message;
    }

    /**
     * Reads the message file of the device locale, e.g. "de-DE" gives /res/messages_de.txt, and
     * falls back to the default file /res/messages.txt when the locale is unknown or has none.
     * Each line holds KEY=text.
     *
     * @return Table of keys and texts
     */
    private static Hashtable loadMessages() {
        Hashtable table = new Hashtable();
        String locale = System.getProperty("microedition.locale");
        InputStream in = null;
        // Only the language picks the file: "de-AT" also reads messages_de.txt.
        if (locale != null && locale.length() >= 2) {
            in = LocalizationSupport.class.getResourceAsStream("/res/messages_" + locale.substring(0, 2) + ".txt");
        }
        if (in == null) {
            in = LocalizationSupport.class.getResourceAsStream("/res/messages.txt");
        }
        if (in == null) {
            return table;
        }
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                // End of stream ends a line too, keeping a last line that has no newline.
                if (c == '\n' || c == -1) {
                    // trim drops the \r of CRLF lines but not spaces around '='.
                    String entry = line.toString().trim();
                    int sep = entry.indexOf('=');
                    // Skips lines without '=' or with an empty key; a repeated key keeps its last
                    // text.
                    if (sep > 0) {
                        table.put(entry.substring(0, sep), entry.substring(sep + 1));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return table;
    }
}

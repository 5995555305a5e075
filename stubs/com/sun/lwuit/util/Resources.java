/* Stand-in for LWUIT (com.sun.lwuit), which no registry serves: a resource file, here in plain text.
 * A line "theme NAME" begins a theme, and each following "key=value" line is one of its properties. */
package com.sun.lwuit.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Resources {

    private final Hashtable themes = new Hashtable();

    /**
     * @param path resource path of the file
     * @throws IOException when the file is missing or cannot be read
     */
    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Resource not found: " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        String text = new String(bytes.toByteArray(), "UTF-8");
        Resources res = new Resources();
        Hashtable theme = null;
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            end = end < 0 ? text.length() : end;
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.startsWith("theme ")) {
                theme = new Hashtable();
                res.themes.put(line.substring(6).trim(), theme);
            } else if (theme != null && line.indexOf('=') > 0) {
                theme.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        }
        return res;
    }

    /**
     * @return the theme's properties, or null when the file has no theme of that name
     */
    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }
}

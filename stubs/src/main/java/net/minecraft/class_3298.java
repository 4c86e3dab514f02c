package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for the game's resource file (Resource): only what the mod uses, doing the plain thing its name says. */
public class class_3298 {
    private final URL url;

    public class_3298(URL url) {
        this.url = url;
    }

    /** getInputStream */
    public InputStream method_14482() throws IOException {
        return url.openStream();
    }
}

/*
 * Declares a two-way timed-text format: parseFile reads a named input stream into a
 * TimedTextObject, and toFile renders one back.
 */
package com.mimenix.cltv.player.sub;

import java.io.IOException;
import java.io.InputStream;

public interface TimedTextFileFormat {
    // Parse
    TimedTextObject parseFile(String fileName, InputStream internalStream) throws IOException, FatalParsingException;

    // Write out
    Object toFile(TimedTextObject timedTextObject);
}

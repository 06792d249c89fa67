/*
 * Reads a whole InputStream into one String, line by line. It closes the stream in every case and
 * returns whatever text was read, even after a read error.
 */
package com.rennovan.touch.settings.home.back.button.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamReader {
    public static final String readStream(InputStream inputStream) {
        // No charset is given, so bytes are decoded with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks become '\n' and one is added after the last line too, so "a\r\nb"
                // yields "a\nb\n".
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // The error is only printed, and the partial text gathered so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}

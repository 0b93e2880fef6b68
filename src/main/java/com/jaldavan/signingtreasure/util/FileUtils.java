/*
 * Provides two stream helpers. readStream joins all lines of a stream into one string, and
 * writeStream copies a stream into a file after creating its parent directories. Both close the
 * stream they are given and rethrow any IOException as a RuntimeException. DatabaseHelper relies
 * on writeStream closing its asset stream.
 */
package com.jaldavan.signingtreasure.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FileUtils {

    public static String readStream(InputStream inputStream) {
        String result = null;
        StringBuilder builder = new StringBuilder("");

        // A null stream returns null, not an empty string.
        if (inputStream != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings and nothing is inserted between lines, so
                    // "a\nb" becomes "ab".
                    builder.append(line);
                }
                result = builder.toString();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                // Closing the reader also closes the given stream. An exception thrown here
                // replaces any exception from the try block.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        }
        return result;
    }

    public static boolean writeStream(File destination, InputStream source) {
        boolean bResult = false;
        OutputStream output = null;

        try {
            String strPath = destination.getAbsolutePath();
            // Derives the parent directory, so /a/b/c.db gives /a/b. A path without a separator
            // gives an empty string, which skips directory creation.
            if (!StringUtils.isEmpty(strPath)) {
                int i = strPath.lastIndexOf(File.separator);
                if (i == -1) {
                    strPath = "";
                } else {
                    strPath = strPath.substring(0, i);
                }
            }

            // make sure the parent directory exists
            if (!StringUtils.isEmpty(strPath)) {
                File tempFile = new File(strPath);
                // If mkdirs fails, the FileOutputStream below throws FileNotFoundException, which
                // is rethrown as a RuntimeException.
                if (!tempFile.exists() || !tempFile.isDirectory()) {
                    tempFile.mkdirs();
                }
            }

            // false truncates an existing file instead of appending to it.
            output = new FileOutputStream(destination, false);
            byte[] data = new byte[1024];
            int byteCount = 0;

            // Reads at most 1024 bytes at a time until read returns -1. For example, a 2500-byte
            // stream read in full chunks takes writes of 1024, 1024 and 452 bytes.
            while ((byteCount = source.read(data)) != -1) {
                output.write(data, 0, byteCount);
            }
            output.flush();

            // This line is reached only after a complete copy; every failure throws, so the method
            // never returns false.
            bResult = true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                // The source is closed even when opening the output failed.
                source.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            }
        }
        return bResult;
    }
}

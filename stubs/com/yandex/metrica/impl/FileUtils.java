// Stand-in for the part of the com.yandex.metrica library that did not come with this project:
// reads a crash file and turns its bytes into text.
package com.yandex.metrica.impl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class FileUtils {
    private FileUtils() {
    }

    static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    /** UTF-8 text of the bytes; null for null. */
    static String bytesToString(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}

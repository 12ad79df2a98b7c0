/*
 * Pairs a local file with the file name reported for it in a multipart upload.
 */
package com.lanrano.aiimsgeneric.util;

import java.io.File;

public final class FilePart {
    public final File file;
    public final String name;

    public FilePart(File file, String name) {
        this.name = name;
        this.file = file;
    }
}

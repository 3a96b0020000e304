package com.elbevex.psb2.util;

import java.io.File;

/**
 * Local file helpers.
 */
public class FileUtils {

    /**
     * Deletes the file at path; false if there was none to delete.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}

// Stand-in for the com.jiujie.base library (not served): file helpers.
package com.jiujie.base.util;

import java.io.File;

public class FileUtil {

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}

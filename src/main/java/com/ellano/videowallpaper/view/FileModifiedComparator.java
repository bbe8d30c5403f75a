/*
 * Orders File objects by lastModified, newest first. The raw Comparator casts both arguments, so
 * anything other than a File throws ClassCastException.
 */
package com.ellano.videowallpaper.view;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		File f1 = (File) o1;
		File f2 = (File) o2;// 类型转换

		return compareModified(f1, f2);
	}

	public int compareModified(File f1, File f2) {
		// newest first; files of the same time are equal
		return Long.compare(f2.lastModified(), f1.lastModified());
	}
}

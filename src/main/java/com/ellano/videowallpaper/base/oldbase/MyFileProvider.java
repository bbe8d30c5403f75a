package com.ellano.videowallpaper.base.oldbase;

import android.support.v4.content.FileProvider;

/**
 * fileProvider
 */
public class MyFileProvider extends FileProvider {
}

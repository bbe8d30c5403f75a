/*
 * Enumerates the five request kinds passed to request, each paired with a UseUrl variant.
 */
package com.ellano.videowallpaper.http;

public enum HttpMethodType {
    HttpGet,HttpPost,HttpPostForm,
    HttpPostSingleFile,HttpPostMultipleFile,
    HttpGetUseUrl,HttpPostUseUrl,HttpPostFormUseUrl,
    HttpPostSingleFileUseUrl,HttpPostMultipleFileUseUrl
}

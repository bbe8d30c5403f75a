/*
 * Builds signed parameter maps for each wallpaper endpoint and hands them to the inherited request
 * method along with the class to parse the response into. Every public method starts from
 * buildBaseParams, adds its own fields, then calls signParams last, because the signature covers
 * only the keys present at that moment. The request style depends on FileProviderUtils.debug:
 * HttpPost when it is true, HttpPostForm otherwise. Results and failures arrive through the
 * supplied HttpSubscriber.
 */
package com.ellano.videowallpaper.http;

import android.text.TextUtils;

import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.http.bean.BaseData;
import com.ellano.videowallpaper.http.bean.LiveWallpageCatalogData;
import com.ellano.videowallpaper.http.bean.LiveWallpagerDetailData;
import com.ellano.videowallpaper.http.bean.LiveWallpagerNewHotData;
import com.ellano.videowallpaper.http.bean.OneKeyAddQQGroupData;
import com.ellano.videowallpaper.http.bean.SearchResultLivePaperData;
import com.ellano.videowallpaper.http.bean.UpdateData;
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.utils.PackageUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WallpaperApi extends HttpClientBase{
    /**
     * A fresh map per call keeps one request's fields out of another's; the signer sorts keys
     * itself, so insertion order does not affect the signature.
     */
    private Map<String, Object> buildBaseParams() {
        Map<String, Object> params = new LinkedHashMap<>();

        String channel = PackageUtils.getAppMetaData();
        // canal is left out entirely, not sent blank, when the channel metadata is missing or
        // empty.
        if(!TextUtils.isEmpty(channel)){
            params.put("canal",channel);
        }

        params.put("plat",38);
        return params;
    }

    /**
     * Changes and returns the same map; sign is put after the hash is computed, so the sign key
     * itself is not part of the signed text, and any field added later would not be covered.
     */
    private Map<String, Object> signParams(Map<String, Object> params) {
        params.put("sign", ParamSigner.buildSignature(params));
        return params;
    }

    public void getHomeWallpapers(int page,int pagesize,int classify_id,HttpSubscriber<LiveWallpagerNewHotData> subscriber) {
        Map<String, Object> params = buildBaseParams();
        params.put("page",page);
        params.put("pagesize", pagesize);
        params.put("classify_id", classify_id);
        // Without canal, page 1, pagesize 20 and classify_id 3 are signed as
        // classify_id=3&page=1&pagesize=20&plat=38, keys in sorted order.
        Map<String, Object> signParams = signParams(params);

        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "index/index", signParams, subscriber,LiveWallpagerNewHotData.class);
    }
    /**
     * Same fields and signing as getHomeWallpapers; only the endpoint path differs.
     */
    public void getHotWallpapers(int page,int pagesize,int classify_id,HttpSubscriber<LiveWallpagerNewHotData> subscriber) {
        Map<String, Object> params = buildBaseParams();
        params.put("page",page);
        params.put("pagesize", pagesize);
        params.put("classify_id", classify_id);
        Map<String, Object> signParams = signParams(params);

        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "index/hot_index", signParams, subscriber, LiveWallpagerNewHotData.class);
    }
    public void getCategories( HttpSubscriber<LiveWallpageCatalogData> subscriber) {
        // Sends only the base fields plus sign.
        Map<String, Object> params = buildBaseParams();
        Map<String, Object> signParams = signParams(params);
        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "index/classify", signParams, subscriber, LiveWallpageCatalogData.class);
    }

    public void searchWallpapers(String keyword,int page,int pagesize,HttpSubscriber<SearchResultLivePaperData> subscriber){
        Map<String, Object> params = buildBaseParams();
        // keyword must not be null, since the signer calls toString on every value.
        params.put("word",keyword);
        params.put("page",page);
        params.put("pagesize", pagesize);
        Map<String, Object> signParams = signParams(params);
        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "search/index", signParams, subscriber, SearchResultLivePaperData.class);
    }

    public void getWallpaperDetail(int id,int type,String type_data,HttpSubscriber<LiveWallpagerDetailData> subscriber) {
        Map<String, Object> params = buildBaseParams();
        params.put("",id);
        params.put("type",type);
        // type_data is sent and signed only when type is 3; for any other type it is dropped even
        // if non-null, and with type 3 it must not be null.
        if(type==3){
            params.put("type_data",type_data);
        }
        MyUIHelper.showLog(""+id);
        MyUIHelper.showLog("type===="+type);
        MyUIHelper.showLog("type_data===="+type_data);
        Map<String, Object> signParams = signParams(params);

        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "index/show", signParams, subscriber, LiveWallpagerDetailData.class);
    }

    public void reportDownloadHits(int liveWallpaperId , HttpSubscriber<BaseData> subscriber) {
        Map<String, Object> params = buildBaseParams();
        params.put("", liveWallpaperId);
        Map<String, Object> signParams = signParams(params);
        // The response is parsed as plain BaseData, so the subscriber is given just its code and
        // message.
        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "index/download_hits", signParams, subscriber, BaseData.class);
    }

    public void getOneKeyAddQqGroup(HttpSubscriber<OneKeyAddQQGroupData> subscriber){
        // Sends only the base fields plus sign, like getCategories.
        Map<String, Object> params = buildBaseParams();
        Map<String, Object> signParams = signParams(params);
        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "About/onekey_group", signParams, subscriber, OneKeyAddQQGroupData.class);
    }


    /**
     * 检测更新
     * @param pkg   包名
     * @param version   安装包版本号
     * @param subscriber    接收器
     */
    public void checkUpdate(String pkg,int version,HttpSubscriber<UpdateData> subscriber){
        Map<String, Object> params = buildBaseParams();
        params.put("package",pkg);
        // The int version is signed through its toString, like every other value in the map.
        params.put("versioncode",version);
        Map<String, Object> signParams = signParams(params);

        request(FileProviderUtils.debug?HttpMethodType.HttpPost:HttpMethodType.HttpPostForm,
                "about/upgrade", signParams, subscriber, UpdateData.class);
    }
}

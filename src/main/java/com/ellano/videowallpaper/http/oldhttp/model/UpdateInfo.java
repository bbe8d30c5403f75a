/*
 * Gson model of the upgrade info from the about/upgrade request. Fields are filled by name from
 * the JSON info object, with packageName taken from the package key. Plain getters and setters
 * expose them.
 */
package com.ellano.videowallpaper.http.oldhttp.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    private int id ;
    /**
     * Gson reads this from the key isUpload. toString labels it is_upload, but that label does not
     * affect parsing.
     */
    private int isUpload ;
    private String name ;
    private String description ;
    private String apk ;
    private String version ;
    /**
     * Gson matches this only by the exact key versionCode, since it has no SerializedName. Like
     * forceVersion, it is kept as a String.
     */
    private String versionCode ;
    private String forceVersion ;
    /**
     * Needed because package is a Java keyword and cannot be a field name.
     */
    @SerializedName("package")
    private String packageName ;
    private String canal ;
    private String size ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public void setForceVersion(String forceVersion) {
        this.forceVersion = forceVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Labels here are for logging only. Some differ from the keys Gson parses, such as
        // is_upload, versioncode and packageX.
        return "UpdateInfo{" +
                "id=" + id +
                ", is_upload=" + isUpload +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", apk='" + apk + '\'' +
                ", version='" + version + '\'' +
                ", versioncode='" + versionCode + '\'' +
                ", forceVersion='" + forceVersion + '\'' +
                ", packageX='" + packageName + '\'' +
                ", canal='" + canal + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}

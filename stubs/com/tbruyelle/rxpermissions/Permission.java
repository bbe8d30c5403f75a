// Stand-in for RxPermissions (not served): one permission's name and whether it is granted.
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    /**
     * The library's Permission also carries shouldShowRequestPermissionRationale, which this stub
     * leaves out.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}

// Stand-in for the Tencent ad SDK (not served): one native ad; none is ever loaded here.
package com.qq.e.ads.nativ;

public interface NativeADDataRef {
}

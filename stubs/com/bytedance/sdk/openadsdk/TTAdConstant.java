// Stand-in for the ad SDK's constants, which cannot be had here.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}

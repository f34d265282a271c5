package com.cytevan.skkkt.utils.downLoad.upgrade.internal;

/**
 * 升级包在 Downloads 目录下的文件名
 */
public class UpgradeHelper
{
    public static String downloadTempName(String packageName) {
        return packageName + ".apk";
    }
}

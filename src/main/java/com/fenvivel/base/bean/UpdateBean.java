/*
 * Describes an available update: patch items keyed by string, plus one APK item, both created
 * empty so neither is null on a new instance. Nested items use -1 for versions, an empty path and
 * false flags as their not-set values, and each has a no-argument constructor that keeps those
 * defaults.
 */
package com.fenvivel.base.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能简介：升级的bean
 */

public class UpdateBean {

    public Map<String, Item> patch = new HashMap<>();
    public ApkItem apk = new ApkItem();

    public static class Item {
        public int apkVersion = -1;
        /**
         * 该升级文件的版本
         */
        public int patchVersion = -1;
        /**
         * 升级文件的下载路径
         */
        public String patchPath = "";
        /**
         * 是否在下载完成后，自动重启App
         */
        @Deprecated
        public boolean isRestart = false;
        public boolean isUpdateRes = false;
        /**
         * 下次应用启动的时候回进行升级
         */
        public boolean launchAppNotUpdate = false;


        /**
         * Copies every argument, including the deprecated isRestart flag, into its field.
         */
        public Item(int apkVersion, int patchVersion, String patchPath, boolean isRestart, boolean isUpdateRes, boolean launchAppNotUpdate) {
            this.apkVersion = apkVersion;
            this.patchVersion = patchVersion;
            this.patchPath = patchPath;
            this.isRestart = isRestart;
            this.isUpdateRes = isUpdateRes;
            this.launchAppNotUpdate = launchAppNotUpdate;
        }

        public Item() {
        }
    }

    public static class ApkItem {
        /**
         * Stays -1 until set, like the other versions here.
         */
        public int apkVersion = -1;

        /**
         * 升级文件的下载路径
         */
        public String apkPath = "";

        /**
         * 是否强制更新
         */
        public boolean forceInstall = false;


        public ApkItem(int apkVersion, String apkPath, boolean forceInstall) {
            this.apkVersion = apkVersion;
            this.apkPath = apkPath;
            this.forceInstall = forceInstall;
        }

        public ApkItem() {
        }
    }
}

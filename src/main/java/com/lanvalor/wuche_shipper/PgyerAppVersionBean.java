/*
 * Holds a response envelope of an int status code, a message string and one nested DataBean of app
 * and build details, all as plain mutable fields with getters and setters. Nothing here validates,
 * converts or copies values: each getter returns exactly what the matching setter last stored. Any
 * field never set keeps its Java default, which is null, 0 or false. Callers reach build details
 * through getData(), which stays null until setData runs, so it needs a null check before use.
 */
package com.lanvalor.wuche_shipper;

import java.util.List;

public class PgyerAppVersionBean {

    /**
     * Defaults to 0 when never set, so a 0 read back cannot be told apart from a code that was
     * never filled in.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; the nested fields are only reachable through this reference.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder of build and app details with one getter and one setter per field and no other
     * logic. Most fields are Strings, including ones that hold sizes, counts and version numbers.
     * Any numeric use therefore needs parsing by the caller, and that parsing fails on null or on
     * non-numeric text.
     */
    public static class DataBean {

        private String buildKey;
        private String buildType;
        /**
         * An int, while the similarly named buildIsLastest below is a String, so the two are
         * compared in different ways: one against a number, the other with equals on text.
         */
        private int buildIsFirst;
        private String buildIsLastest;
        /**
         * Stored as text; the caller has to convert it before any arithmetic, and a null here
         * means the value was never set.
         */
        private String buildFileSize;
        private String buildName;
        private String buildPassword;
        /**
         * buildVersion and buildVersionNo are both Strings, so comparing them directly orders them
         * as text. For example, "10" sorts before "9" under compareTo, so numeric ordering needs
         * parsing first.
         */
        private String buildVersion;
        private String buildVersionNo;
        private String buildQrcodeShowAppIcon;
        private String buildVersionType;
        /**
         * Kept separate from buildVersion above; the setters never copy one into the other.
         */
        private String buildBuildVersion;
        private String buildIdentifier;
        private String buildIcon;
        private String buildDescription;
        private String buildUpdateDescription;
        private String buildScreenshots;
        private String buildShortcutUrl;
        private String buildSignatureType;
        private String buildIsAcceptFeedback;
        private String buildIsUploadCrashlog;
        private String buildIsOriginalBuildInHouse;
        private String buildAdhocUuids;
        private String buildTemplate;
        private String buildInstallType;
        private String buildManuallyBlocked;
        private String buildIsPlaceholder;
        private String buildCates;
        /**
         * buildCreated and buildUpdated are raw Strings; no date parsing or format check happens
         * in this class.
         */
        private String buildCreated;
        private String buildUpdated;
        private String buildQRCodeURL;
        /**
         * isOwner and isJoin are ints defaulting to 0, so an unset value reads the same as an
         * explicit 0.
         */
        private int isOwner;
        private int isJoin;
        private String buildFollowed;
        private String appExpiredDate;
        /**
         * The only boolean field; it defaults to false when never set.
         */
        private boolean isImmediatelyExpired;
        private int appExpiredStatus;
        /**
         * A String count held apart from the otherApps list, and nothing here checks it against
         * that list's size.
         */
        private String otherAppsCount;
        private String appDownloadPay;
        private String appInstallStartDate;
        private String appInstallEndDate;
        private String appIsInstallDate;
        private String appAutoSync;
        private String appShowPgyerCopyright;
        /**
         * todayBuildDownloadCount and todayDownloadCount are ints with default 0. Unlike
         * otherAppsCount, they need no parsing.
         */
        private int todayBuildDownloadCount;
        private int todayDownloadCount;
        private String appKey;
        private String appDownloadDescription;
        private String appGameLicenseStatus;
        private String appLang;
        private String appIsTestFlight;
        private String appInstallAnswer;
        private String appInstallQuestion;
        private String appFeedbackStatus;
        private int isMerged;
        /**
         * Typed as Object, so it can hold any value; callers must check its runtime type before
         * casting.
         */
        private Object mergeAppInfo;
        private int canPayDownload;
        /**
         * Separate from buildIcon; the two are set and read on their own.
         */
        private String iconUrl;
        /**
         * otherApps and buildScreenshotsUrl are List<?>, so their elements can only be read as
         * Object without a cast. buildScreenshotsUrl is distinct from the String field
         * buildScreenshots.
         */
        private List<?> otherApps;
        private List<?> buildScreenshotsUrl;

        public String getBuildKey() {
            return buildKey;
        }

        public void setBuildKey(String buildKey) {
            this.buildKey = buildKey;
        }

        public String getBuildType() {
            return buildType;
        }

        public void setBuildType(String buildType) {
            this.buildType = buildType;
        }

        /**
         * Returns the raw int, which is 0 when never set.
         */
        public int getBuildIsFirst() {
            return buildIsFirst;
        }

        public void setBuildIsFirst(int buildIsFirst) {
            this.buildIsFirst = buildIsFirst;
        }

        /**
         * Returns the String form, so testing this flag means comparing text, not numbers.
         */
        public String getBuildIsLastest() {
            return buildIsLastest;
        }

        public void setBuildIsLastest(String buildIsLastest) {
            this.buildIsLastest = buildIsLastest;
        }

        /**
         * May return null; check for it before parsing.
         */
        public String getBuildFileSize() {
            return buildFileSize;
        }

        public void setBuildFileSize(String buildFileSize) {
            this.buildFileSize = buildFileSize;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getBuildPassword() {
            return buildPassword;
        }

        public void setBuildPassword(String buildPassword) {
            this.buildPassword = buildPassword;
        }

        /**
         * Returns the text as stored, with no trimming or normalising.
         */
        public String getBuildVersion() {
            return buildVersion;
        }

        public void setBuildVersion(String buildVersion) {
            this.buildVersion = buildVersion;
        }

        public String getBuildVersionNo() {
            return buildVersionNo;
        }

        public void setBuildVersionNo(String buildVersionNo) {
            this.buildVersionNo = buildVersionNo;
        }

        public String getBuildQrcodeShowAppIcon() {
            return buildQrcodeShowAppIcon;
        }

        public void setBuildQrcodeShowAppIcon(String buildQrcodeShowAppIcon) {
            this.buildQrcodeShowAppIcon = buildQrcodeShowAppIcon;
        }

        public String getBuildVersionType() {
            return buildVersionType;
        }

        public void setBuildVersionType(String buildVersionType) {
            this.buildVersionType = buildVersionType;
        }

        public String getBuildBuildVersion() {
            return buildBuildVersion;
        }

        public void setBuildBuildVersion(String buildBuildVersion) {
            this.buildBuildVersion = buildBuildVersion;
        }

        public String getBuildIdentifier() {
            return buildIdentifier;
        }

        public void setBuildIdentifier(String buildIdentifier) {
            this.buildIdentifier = buildIdentifier;
        }

        public String getBuildIcon() {
            return buildIcon;
        }

        public void setBuildIcon(String buildIcon) {
            this.buildIcon = buildIcon;
        }

        public String getBuildDescription() {
            return buildDescription;
        }

        public void setBuildDescription(String buildDescription) {
            this.buildDescription = buildDescription;
        }

        public String getBuildUpdateDescription() {
            return buildUpdateDescription;
        }

        public void setBuildUpdateDescription(String buildUpdateDescription) {
            this.buildUpdateDescription = buildUpdateDescription;
        }

        public String getBuildScreenshots() {
            return buildScreenshots;
        }

        public void setBuildScreenshots(String buildScreenshots) {
            this.buildScreenshots = buildScreenshots;
        }

        public String getBuildShortcutUrl() {
            return buildShortcutUrl;
        }

        public void setBuildShortcutUrl(String buildShortcutUrl) {
            this.buildShortcutUrl = buildShortcutUrl;
        }

        public String getBuildSignatureType() {
            return buildSignatureType;
        }

        public void setBuildSignatureType(String buildSignatureType) {
            this.buildSignatureType = buildSignatureType;
        }

        public String getBuildIsAcceptFeedback() {
            return buildIsAcceptFeedback;
        }

        public void setBuildIsAcceptFeedback(String buildIsAcceptFeedback) {
            this.buildIsAcceptFeedback = buildIsAcceptFeedback;
        }

        public String getBuildIsUploadCrashlog() {
            return buildIsUploadCrashlog;
        }

        public void setBuildIsUploadCrashlog(String buildIsUploadCrashlog) {
            this.buildIsUploadCrashlog = buildIsUploadCrashlog;
        }

        public String getBuildIsOriginalBuildInHouse() {
            return buildIsOriginalBuildInHouse;
        }

        public void setBuildIsOriginalBuildInHouse(String buildIsOriginalBuildInHouse) {
            this.buildIsOriginalBuildInHouse = buildIsOriginalBuildInHouse;
        }

        public String getBuildAdhocUuids() {
            return buildAdhocUuids;
        }

        public void setBuildAdhocUuids(String buildAdhocUuids) {
            this.buildAdhocUuids = buildAdhocUuids;
        }

        public String getBuildTemplate() {
            return buildTemplate;
        }

        public void setBuildTemplate(String buildTemplate) {
            this.buildTemplate = buildTemplate;
        }

        public String getBuildInstallType() {
            return buildInstallType;
        }

        public void setBuildInstallType(String buildInstallType) {
            this.buildInstallType = buildInstallType;
        }

        public String getBuildManuallyBlocked() {
            return buildManuallyBlocked;
        }

        public void setBuildManuallyBlocked(String buildManuallyBlocked) {
            this.buildManuallyBlocked = buildManuallyBlocked;
        }

        public String getBuildIsPlaceholder() {
            return buildIsPlaceholder;
        }

        public void setBuildIsPlaceholder(String buildIsPlaceholder) {
            this.buildIsPlaceholder = buildIsPlaceholder;
        }

        public String getBuildCates() {
            return buildCates;
        }

        public void setBuildCates(String buildCates) {
            this.buildCates = buildCates;
        }

        public String getBuildCreated() {
            return buildCreated;
        }

        public void setBuildCreated(String buildCreated) {
            this.buildCreated = buildCreated;
        }

        public String getBuildUpdated() {
            return buildUpdated;
        }

        public void setBuildUpdated(String buildUpdated) {
            this.buildUpdated = buildUpdated;
        }

        public String getBuildQRCodeURL() {
            return buildQRCodeURL;
        }

        public void setBuildQRCodeURL(String buildQRCodeURL) {
            this.buildQRCodeURL = buildQRCodeURL;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public String getBuildFollowed() {
            return buildFollowed;
        }

        public void setBuildFollowed(String buildFollowed) {
            this.buildFollowed = buildFollowed;
        }

        public String getAppExpiredDate() {
            return appExpiredDate;
        }

        public void setAppExpiredDate(String appExpiredDate) {
            this.appExpiredDate = appExpiredDate;
        }

        /**
         * JavaBeans rules derive the property name isImmediatelyExpired from this getter, matching
         * the field. Renaming the method changes the derived name.
         */
        public boolean isIsImmediatelyExpired() {
            return isImmediatelyExpired;
        }

        /**
         * Setter paired with isIsImmediatelyExpired; it stores the flag as given.
         */
        public void setIsImmediatelyExpired(boolean isImmediatelyExpired) {
            this.isImmediatelyExpired = isImmediatelyExpired;
        }

        public int getAppExpiredStatus() {
            return appExpiredStatus;
        }

        public void setAppExpiredStatus(int appExpiredStatus) {
            this.appExpiredStatus = appExpiredStatus;
        }

        /**
         * Returns the stored list itself, so edits to it change this bean's state.
         */
        public List<?> getOtherApps() {
            return otherApps;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list are
         * seen here.
         */
        public void setOtherApps(List<?> otherApps) {
            this.otherApps = otherApps;
        }

        /**
         * Returns text, not a number; parse it before comparing it with otherApps size.
         */
        public String getOtherAppsCount() {
            return otherAppsCount;
        }

        public void setOtherAppsCount(String otherAppsCount) {
            this.otherAppsCount = otherAppsCount;
        }

        public int getTodayDownloadCount() {
            return todayDownloadCount;
        }

        public void setTodayDownloadCount(int todayDownloadCount) {
            this.todayDownloadCount = todayDownloadCount;
        }

        public int getTodayBuildDownloadCount() {
            return todayBuildDownloadCount;
        }

        public void setTodayBuildDownloadCount(int todayBuildDownloadCount) {
            this.todayBuildDownloadCount = todayBuildDownloadCount;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppAutoSync() {
            return appAutoSync;
        }

        public void setAppAutoSync(String appAutoSync) {
            this.appAutoSync = appAutoSync;
        }

        public String getAppShowPgyerCopyright() {
            return appShowPgyerCopyright;
        }

        public void setAppShowPgyerCopyright(String appShowPgyerCopyright) {
            this.appShowPgyerCopyright = appShowPgyerCopyright;
        }

        public String getAppDownloadPay() {
            return appDownloadPay;
        }

        public void setAppDownloadPay(String appDownloadPay) {
            this.appDownloadPay = appDownloadPay;
        }

        public String getAppDownloadDescription() {
            return appDownloadDescription;
        }

        public void setAppDownloadDescription(String appDownloadDescription) {
            this.appDownloadDescription = appDownloadDescription;
        }

        public String getAppGameLicenseStatus() {
            return appGameLicenseStatus;
        }

        public void setAppGameLicenseStatus(String appGameLicenseStatus) {
            this.appGameLicenseStatus = appGameLicenseStatus;
        }

        public String getAppLang() {
            return appLang;
        }

        public void setAppLang(String appLang) {
            this.appLang = appLang;
        }

        public String getAppIsTestFlight() {
            return appIsTestFlight;
        }

        public void setAppIsTestFlight(String appIsTestFlight) {
            this.appIsTestFlight = appIsTestFlight;
        }

        public String getAppIsInstallDate() {
            return appIsInstallDate;
        }

        public void setAppIsInstallDate(String appIsInstallDate) {
            this.appIsInstallDate = appIsInstallDate;
        }

        public String getAppInstallStartDate() {
            return appInstallStartDate;
        }

        public void setAppInstallStartDate(String appInstallStartDate) {
            this.appInstallStartDate = appInstallStartDate;
        }

        public String getAppInstallEndDate() {
            return appInstallEndDate;
        }

        public void setAppInstallEndDate(String appInstallEndDate) {
            this.appInstallEndDate = appInstallEndDate;
        }

        public String getAppInstallQuestion() {
            return appInstallQuestion;
        }

        public void setAppInstallQuestion(String appInstallQuestion) {
            this.appInstallQuestion = appInstallQuestion;
        }

        public String getAppInstallAnswer() {
            return appInstallAnswer;
        }

        public void setAppInstallAnswer(String appInstallAnswer) {
            this.appInstallAnswer = appInstallAnswer;
        }

        public String getAppFeedbackStatus() {
            return appFeedbackStatus;
        }

        public void setAppFeedbackStatus(String appFeedbackStatus) {
            this.appFeedbackStatus = appFeedbackStatus;
        }

        public int getIsMerged() {
            return isMerged;
        }

        public void setIsMerged(int isMerged) {
            this.isMerged = isMerged;
        }

        /**
         * The result is of unknown type and may be null.
         */
        public Object getMergeAppInfo() {
            return mergeAppInfo;
        }

        /**
         * Accepts any object; no type is enforced on what is stored.
         */
        public void setMergeAppInfo(Object mergeAppInfo) {
            this.mergeAppInfo = mergeAppInfo;
        }

        public int getCanPayDownload() {
            return canPayDownload;
        }

        public void setCanPayDownload(int canPayDownload) {
            this.canPayDownload = canPayDownload;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * Returns the stored list reference; it is null when never set.
         */
        public List<?> getBuildScreenshotsUrl() {
            return buildScreenshotsUrl;
        }

        /**
         * Keeps the given reference without copying, the same way as setOtherApps.
         */
        public void setBuildScreenshotsUrl(List<?> buildScreenshotsUrl) {
            this.buildScreenshotsUrl = buildScreenshotsUrl;
        }
    }
}

/*
 * Builds the endpoint and page addresses the app calls, each by appending a fixed relative path to
 * one of three bases: apiBaseUrl for most endpoints, authBaseUrl for the token and user endpoints,
 * and webBaseUrl for the privacy and terms pages. Every base, plus the two full addresses in
 * appValidityUrl and guidesArticlesUrl, passes through hostUrl, so one system property redirects
 * all of them to another server. Nothing is cached: each method rebuilds its string on every call,
 * so a property set at runtime applies from the next call on.
 */
package com.renbevia.autopartsz.util;

public class ApiUrls {
    /**
     * Paths are appended with no separator and every base ends with a slash, so a path must not
     * begin with one; apiBaseUrl() plus getTireMakesByYear gives the base followed directly by
     * that word.
     */
    public static String tireMakesByYearUrl() {
        return apiBaseUrl() + "getTireMakesByYear";
    }

    public static String yearsByMakeUrl() {
        return apiBaseUrl() + "getYearsByMake";
    }

    /**
     * Paths under car-info/, paint-code/ and repair-shop/ form parallel families (makes, models,
     * years and more) on the same API base; methods with no prefix, such as modelsUrl, address
     * root-level endpoints instead.
     */
    public static String carInfoMakesUrl() {
        return apiBaseUrl() + "car-info/getMakes";
    }

    public static String tireYearsUrl() {
        return apiBaseUrl() + "getTireYears";
    }

    public static String paintCodeMakesUrl() {
        return apiBaseUrl() + "paint-code/getMakes";
    }

    public static String repairShopMakesUrl() {
        return apiBaseUrl() + "repair-shop/getMakes";
    }

    public static String modelsUrl() {
        return apiBaseUrl() + "getModels";
    }

    public static String tireModelsUrl() {
        return apiBaseUrl() + "getTireModels";
    }

    public static String carInfoModelsUrl() {
        return apiBaseUrl() + "car-info/getModels";
    }

    public static String paintCodeModelsUrl() {
        return apiBaseUrl() + "paint-code/getModels";
    }

    public static String repairShopModelsUrl() {
        return apiBaseUrl() + "repair-shop/getModels";
    }

    public static String notificationsUrl() {
        return apiBaseUrl() + "getNotifications";
    }

    public static String tireOptionsUrl() {
        return apiBaseUrl() + "getTireOptions";
    }

    public static String partTypesUrl() {
        return apiBaseUrl() + "getPartTypes";
    }

    /**
     * Unlike its neighbours this resolves against webBaseUrl, so with the override set only the
     * host changes and the path stays privacy.
     */
    public static String privacyUrl() {
        return webBaseUrl() + "privacy";
    }

    public static String partNumbersUrl() {
        return apiBaseUrl() + "getPartNumbers";
    }

    public static String deleteGarageUrl() {
        return apiBaseUrl() + "deleteGarage";
    }

    /**
     * Wishlist endpoints split by item kind, with the parts/ and tires/ prefixes each carrying
     * their own show and delete paths.
     */
    public static String deletePartWishlistUrl() {
        return apiBaseUrl() + "parts/deleteWishlist ";
    }

    public static String deleteTireWishlistUrl() {
        return apiBaseUrl() + "tires/deleteWishlist";
    }

    public static String reportHistoryUrl() {
        return apiBaseUrl() + "report/getHistory";
    }

    public static String requestDataUrl() {
        return apiBaseUrl() + "request-data";
    }

    public static String resetPasswordUrl() {
        return apiBaseUrl() + "resetPassword";
    }

    public static String showGarageUrl() {
        return apiBaseUrl() + "showGarage";
    }

    public static String showPartWishlistUrl() {
        return apiBaseUrl() + "parts/showWishlist";
    }

    public static String showTireWishlistUrl() {
        return apiBaseUrl() + "tires/showWishlist";
    }

    /**
     * Built on authBaseUrl, a separate base from apiBaseUrl even though both pass the same address
     * to hostUrl, so the auth endpoints can be moved by editing one method.
     */
    public static String oauthTokenUrl() {
        return authBaseUrl() + "oauth/token";
    }

    public static String registerFacebookUrl() {
        return apiBaseUrl() + "registerUser/facebook";
    }

    public static String registerGoogleUrl() {
        return apiBaseUrl() + "registerUser/google";
    }

    public static String addGarageUrl() {
        return apiBaseUrl() + "addGarage";
    }

    public static String registerUserUrl() {
        return apiBaseUrl() + "registerUser";
    }

    public static String allMakesUrl() {
        return apiBaseUrl() + "getAllMakes";
    }

    public static String tireMakesUrl() {
        return apiBaseUrl() + "getTireMakes";
    }

    public static String statesUrl() {
        return apiBaseUrl() + "getStates";
    }

    public static String yearsUrl() {
        return apiBaseUrl() + "getYears";
    }

    public static String subCategoriesUrl() {
        return apiBaseUrl() + "getSubCategories";
    }

    public static String tireAllYearsUrl() {
        return apiBaseUrl() + "getTireAllYears";
    }

    public static String termsUrl() {
        return webBaseUrl() + "terms-condition";
    }

    public static String carInfoTrimsUrl() {
        return apiBaseUrl() + "car-info/getTrims";
    }

    public static String tireBaseDiametersUrl() {
        return apiBaseUrl() + "getTireBaseDiameters";
    }

    public static String updateBirthdayUrl() {
        return apiBaseUrl() + "updateBirthday";
    }

    public static String updateGenderUrl() {
        return apiBaseUrl() + "updateGender";
    }

    public static String fuelImagesUrl() {
        return apiBaseUrl() + "fuelapi/images";
    }

    public static String updateImageUrl() {
        return apiBaseUrl() + "updateImage";
    }

    public static String categoriesUrl() {
        return apiBaseUrl() + "getCategories";
    }

    public static String updateNameUrl() {

        return apiBaseUrl() + "updateName";
    }

    public static String repairShopCategoriesUrl() {
        return apiBaseUrl() + "repair-shop/getCategories";
    }

    public static String carInfoDetailsUrl() {

        return apiBaseUrl() + "car-info/getDetails";
    }

    public static String changePasswordUrl() {

        return apiBaseUrl() + "changePassword";
    }

    public static String paintCodesUrl() {

        return apiBaseUrl() + "paint-code/getCodes";
    }

    public static String userUrl() {

        return authBaseUrl() + "user";
    }

    public static String tireDetailsByDiameterUrl() {

        return apiBaseUrl() + "getTireDetailsByDiameter";
    }

    public static String vinPartHistoryUrl() {

        return apiBaseUrl() + "getHistory/parts/vin";
    }

    public static String tireDetailsBySizesUrl() {

        return apiBaseUrl() + "getTireDetailsBySizes";
    }

    public static String vinSpecificationsUrl() {

        return apiBaseUrl() + "getVINSpecifications";
    }

    public static String tireDetailsByVehicleUrl() {

        return apiBaseUrl() + "getTireDetailsByVehicle";
    }

    public static String reportQueryUrl() {

        return apiBaseUrl() + "report/query";
    }

    public static String repairShopDetailsUrl() {

        return apiBaseUrl() + "repair-shop/getDetails";
    }

    public static String reportUrl() {

        return apiBaseUrl() + "report/getReport";
    }

    public static String tireDiametersUrl() {

        return apiBaseUrl() + "getTireDiameters";
    }

    public static String marketValueUrl() {

        return apiBaseUrl() + "report/getMarketValue";
    }

    public static String enginesUrl() {

        return apiBaseUrl() + "getEngines";
    }

    public static String ownershipCostUrl() {

        return apiBaseUrl() + "report/getOwnershipCost";
    }

    public static String repairShopEnginesUrl() {

        return apiBaseUrl() + "repair-shop/getEngines";
    }

    public static String vinCategoryUrl() {

        return apiBaseUrl() + "getVINCategory";
    }

    public static String feedbackUrl() {

        return apiBaseUrl() + "feedback";
    }

    public static String tireWidthsUrl() {

        return apiBaseUrl() + "getTireWidths";
    }

    public static String forgotPasswordUrl() {

        return apiBaseUrl() + "forgotPassword";
    }

    public static String carInfoYearsUrl() {

        return apiBaseUrl() + "car-info/getYears";
    }

    public static String tireHeightsUrl() {

        return apiBaseUrl() + "getTireHeights";
    }

    public static String paintCodeYearsUrl() {

        return apiBaseUrl() + "paint-code/getYears";
    }

    public static String helpCenterUrl() {

        return apiBaseUrl() + "help-center";
    }

    public static String repairShopYearsUrl() {

        return apiBaseUrl() + "repair-shop/getYears";
    }

    public static String yearsByMakeModelUrl() {

        return apiBaseUrl() + "getYearsByMakeModel";
    }

    public static String makesUrl() {

        return apiBaseUrl() + "getMakes";
    }

    public static String tireYearsByMakeModelUrl() {

        return apiBaseUrl() + "getTireYearsByMakeModel";
    }

    /**
     * Base for the privacy and terms paths; it holds only the host, so paths such as
     * terms-condition sit at the site root.
     */
    public static String webBaseUrl(){
        return hostUrl("https://vendor.example/");
    }

    /**
     * Returns the same string as apiBaseUrl; changing one leaves the other as it is.
     */
    public static String authBaseUrl() {

        return hostUrl("https://api.vendor.example/api/v1.0/");
    }

    /**
     * Base for nearly every method above; the versioned prefix api/v1.0/ is part of the path that
     * hostUrl keeps, so an override server receives requests under that same prefix.
     */
    public static String apiBaseUrl(){
        return hostUrl("https://api.vendor.example/api/v1.0/");
    }

    /**
     * Passes a full address to hostUrl outside the api/v1.0/ prefix, so it cannot be built from
     * apiBaseUrl.
     */
    public static String appValidityUrl() {

        return hostUrl("https://api.vendor.example/api/checkAppValidity");
    }
    /**
     * Lies on the web host but is not built from webBaseUrl; it passes its full address so hostUrl
     * still rewrites its host.
     */
    public static String guidesArticlesUrl() {

        return hostUrl("https://vendor.example/guides-articles");
    }

    /**
     * With the system property autopartsz.server set (e.g. http://127.0.0.1:8080/), the scheme and
     * host of url are replaced by it; otherwise url is returned as it is.
     */
    public static String hostUrl(String url) {
        // Read on every call, so the value can be set or cleared at runtime; the server value is
        // joined directly to the remaining path, so it should end with a slash.
        String server = System.getProperty("autopartsz.server");
        // The pattern removes the scheme, the host and the slash after it; for the API base this
        // leaves api/v1.0/, so an override of host plus slash gives that host followed by
        // api/v1.0/. An address the pattern does not match is appended whole.
        return server == null ? url : server + url.replaceFirst("^https?://[^/]+/", "");
    }
}

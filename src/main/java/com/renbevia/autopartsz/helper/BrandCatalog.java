/*
 * Builds fixed lists of brand entries for two product kinds. Each entry is a ProductInfo with a
 * type code, a brand label, a drawable resource and a display name. getPartBrands and
 * getTireBrands each add ten entries in a fixed order through createPartBrand or createTireBrand,
 * and those two differ only in the type code they set (1 or 2). Each call returns a new list of
 * new objects.
 */
package com.renbevia.autopartsz.helper;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ProductInfo;

import java.util.ArrayList;

public class BrandCatalog {

    /**
     * Entries come back in insertion order, and every display name is passed as an empty string.
     */
    public static ArrayList<ProductInfo> getPartBrands() {
        ArrayList<ProductInfo> results = new ArrayList<>();
        results.add(createPartBrand("A1-Cardone", R.drawable.parts_a1_cardone, ""));
        results.add(createPartBrand("BOSCH", R.drawable.parts_bosch, ""));
        results.add(createPartBrand("CENTRIC", R.drawable.parts_centric, ""));
        results.add(createPartBrand("DORMAN", R.drawable.parts_dorman, ""));
        results.add(createPartBrand("GENERAL MOTORS", R.drawable.parts_general_motors, ""));
        results.add(createPartBrand("KYB", R.drawable.parts_kyb, ""));
        results.add(createPartBrand("MOTORCRAFT", R.drawable.parts_motorcraft, ""));
        results.add(createPartBrand("TIMKEN", R.drawable.parts_timken, ""));
        results.add(createPartBrand("TYC", R.drawable.parts_tyc, ""));
        results.add(createPartBrand("ACDELCO", R.drawable.parts_acdelco, ""));
        return results;
    }

    public static ArrayList<ProductInfo> getTireBrands() {
        ArrayList<ProductInfo> results = new ArrayList<>();
        results.add(createTireBrand("Michelin", R.drawable.tire_michelin, ""));
        results.add(createTireBrand("Goodyear", R.drawable.tires_goodyear, ""));
        results.add(createTireBrand("Continental", R.drawable.tires_continental, ""));
        results.add(createTireBrand("Kumho", R.drawable.tires_kumho, ""));
        results.add(createTireBrand("Nexen", R.drawable.tires_nexen, ""));
        results.add(createTireBrand("Bridgestone", R.drawable.tire_bridgestone, ""));
        results.add(createTireBrand("Pirelli", R.drawable.tire_pirelli, ""));
        results.add(createTireBrand("Hankook", R.drawable.tire_hankook, ""));
        results.add(createTireBrand("Dunlop", R.drawable.tires_dunlop, ""));
        results.add(createTireBrand("Firestone", R.drawable.tires_firestone, ""));
        return results;
    }

    /**
     * The drawable id is stored through setCount, so code reading these entries gets the image
     * from getCount. Type 1 marks a part brand.
     */
    public static ProductInfo createPartBrand(String brand, int imageRes, String displayName) {
        ProductInfo result = new ProductInfo();
        result.setType(1);
        result.setBrand(brand);
        result.setCount(imageRes);
        result.setDisplayName(displayName);
        return result;
    }

    /**
     * Same as createPartBrand except the type is 2, which separates tire brands from part brands.
     */
    public static ProductInfo createTireBrand(String brand, int imageRes, String displayName) {
        ProductInfo result = new ProductInfo();
        result.setType(2);
        result.setBrand(brand);
        result.setCount(imageRes);
        result.setDisplayName(displayName);
        return result;
    }

}

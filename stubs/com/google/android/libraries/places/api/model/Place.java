// Stand-in for Google Places Place (the real library is not served here).
// A picked place travels in the picker's result Intent as the extras place_name, place_address (String),
// place_lat and place_lng (double); fromIntent reads them back, taking any missing one from the system
// properties places.name, places.address, places.lat, places.lng (defaults: a place in Springfield, IL, USA).
package com.google.android.libraries.places.api.model;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final String name, address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    /** The place in a picker result, or null without result data. */
    public static Place fromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new Place(text(data, "name", "Springfield City Hall"),
                text(data, "address", "300 S 7th St, Springfield, IL 62701, USA"),
                new LatLng(Double.parseDouble(text(data, "lat", "39.7990")),
                        Double.parseDouble(text(data, "lng", "-89.6440"))));
    }

    private static String text(Intent data, String key, String fallback) {
        Object value = data.getExtras() == null ? null : data.getExtras().get("place_" + key);
        return value != null ? value.toString() : System.getProperty("places." + key, fallback);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}

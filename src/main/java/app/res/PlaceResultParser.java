package app.res;

import android.app.Activity;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;

/**
 * Builds the place picker Intent and reads the picked place back from its result data.
 */
public class PlaceResultParser {

    /**
     * The picked place, or null without result data.
     */
    public static Place getPlace(Intent data) {
        return Place.fromIntent(data);
    }

    public static class PlaceIntentBuilder {
        private String apiKey;
        private String mapsApiKey;

        public PlaceIntentBuilder() {
        }

        public PlaceIntentBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PlaceIntentBuilder setMapsApiKey(String mapsApiKey) {
            this.mapsApiKey = mapsApiKey;
            return this;
        }

        public Intent build(Activity activity) {
            Intent intent = new Intent("com.placepicker.PICK_PLACE");
            intent.putExtra("api_key", apiKey);
            intent.putExtra("maps_api_key", mapsApiKey);
            return intent;
        }
    }
}

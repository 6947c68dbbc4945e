/*
 * Stand-in for AutocompletePrediction of the old Places API, which is not served here: one place
 * of StandInPlaces that matches the typed text. Text that names the place's city suggests the city
 * itself ("Pune, Maharashtra, India"), as a search for regions does. The full text marks the
 * matched part with the given style, if one is given.
 */
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {

    private final StandInPlaces.Entry place;
    private final String query;
    private final String text;

    AutocompletePrediction(StandInPlaces.Entry place, String query) {
        this.place = place;
        this.query = query;
        this.text = place.city.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))
                ? place.city + ", " + place.state + ", India" : place.address;
    }

    public String getPlaceId() {
        return place.id;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        int start = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (matchStyle == null || start < 0 || query.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

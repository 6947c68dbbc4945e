/*
 * Data of the Places stand-in (the old Places API is not served here): the few real places in
 * India that autocomplete suggests and place details describe. The backend stand-in answers reverse
 * geocoding from this same list, so it is public.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StandInPlaces {

    /** One place: an area of a city, with its postal code and state. */
    public static final class Entry implements Place {
        public final String id;
        public final String name;
        public final String address;
        public final String area;
        /** The main street of the area, for reverse geocoding. */
        public final String street;
        public final String city;
        public final String state;
        public final String postcode;
        public final String country;
        public final double latitude;
        public final double longitude;

        Entry(String id, String area, String street, String city, String state, String postcode,
              double latitude, double longitude) {
            this.id = id;
            this.name = area + ", " + city;
            this.address = area + ", " + city + ", " + state + " " + postcode + ", India";
            this.area = area;
            this.street = street;
            this.city = city;
            this.state = state;
            this.postcode = postcode;
            this.country = "India";
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }
    }

    /**
     * These nine places are every place the stub knows: any id or typed text outside them finds
     * nothing, unlike the real service, which covers places everywhere.
     */
    public static final List<Entry> ALL = Collections.unmodifiableList(Arrays.asList(
            new Entry("in-aurangabad-aurangpura", "Aurangpura", "Nirala Bazar Road", "Aurangabad", "Maharashtra", "431001", 19.8762, 75.3433),
            new Entry("in-pune-shivajinagar", "Shivajinagar", "Jangali Maharaj Road", "Pune", "Maharashtra", "411005", 18.5308, 73.8475),
            new Entry("in-mumbai-fort", "Fort", "Dadabhai Naoroji Road", "Mumbai", "Maharashtra", "400001", 18.9345, 72.8352),
            new Entry("in-nashik-panchavati", "Panchavati", "Ramkund Road", "Nashik", "Maharashtra", "422003", 20.0069, 73.7946),
            new Entry("in-nagpur-sitabuldi", "Sitabuldi", "Munje Chowk Road", "Nagpur", "Maharashtra", "440012", 21.1466, 79.0849),
            new Entry("in-bengaluru-mg-road", "MG Road", "Mahatma Gandhi Road", "Bengaluru", "Karnataka", "560001", 12.9756, 77.6066),
            new Entry("in-new-delhi-connaught-place", "Connaught Place", "Janpath", "New Delhi", "Delhi", "110001", 28.6315, 77.2167),
            new Entry("in-hyderabad-banjara-hills", "Banjara Hills", "Road No. 1", "Hyderabad", "Telangana", "500034", 17.4156, 78.4347),
            new Entry("in-chennai-t-nagar", "T. Nagar", "Usman Road", "Chennai", "Tamil Nadu", "600017", 13.0418, 80.2341)));

    private StandInPlaces() {
    }

    /**
     * An unknown id gives null, which GeoDataApi counts as not found.
     */
    static Entry findById(String id) {
        for (Entry entry : ALL) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }
}

// Stand-in for the app's CityPicker fork: keeps the city list, the located city and the pick listener.
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CityPicker {
    private final List<City> allCities = new ArrayList<>();
    private LocatedCity locatedCity;
    private int locateState;
    private OnPickListener onPickListener;

    public static CityPicker from(Fragment fragment) {
        return new CityPicker();
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public CityPicker allCities(List<City> cities) {
        allCities.clear();
        allCities.addAll(cities);
        return this;
    }

    public void locateComplete(LocatedCity location, int state) {
        locatedCity = location;
        locateState = state;
    }

    /** Orders cities by pinyin, as the picker's index lists them. */
    public static class CityComparator implements Comparator<City> {
        @Override
        public int compare(City a, City b) {
            return a.getPinyin().compareTo(b.getPinyin());
        }
    }
}

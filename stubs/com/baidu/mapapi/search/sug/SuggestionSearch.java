// Stand-in for the Baidu map search SDK (not served): suggests places from the list given by the
// setting "app.places" ("name,city,district,latitude,longitude;..."), those whose name holds the
// typed text (and, with citylimit, in the given city). The answer comes on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String place : System.getProperty("app.places", "").split(";")) {
            String[] f = place.split(",");
            if (f.length < 5 || !f[0].contains(option.keyword)) continue;
            if (option.cityLimit && !option.city.isEmpty() && !option.city.equals(f[1])) continue;
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = f[0];
            info.city = f[1];
            info.district = f[2];
            info.pt = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            found.add(info);
        }
        SuggestionResult result = new SuggestionResult();
        result.suggestions = found;
        if (found.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

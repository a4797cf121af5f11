// Stand-in for the Baidu map search SDK (not served): what to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city = "", keyword = "";
    boolean cityLimit;

    public SuggestionSearchOption city(String city) {
        this.city = city == null ? "" : city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean limit) {
        cityLimit = limit;
        return this;
    }
}

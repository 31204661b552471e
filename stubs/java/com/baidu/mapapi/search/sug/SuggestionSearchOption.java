// Stand-in for the Baidu map/location SDK, which no registry serves here: a suggestion request for a
// keyword in a city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    private String city;
    private String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}

// Stand-in for the Baidu map/location SDK, which no registry serves here: the result of a suggestion
// request. The stand-in search finds nothing: no suggestion list.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {
    private List<SuggestionInfo> allSuggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}

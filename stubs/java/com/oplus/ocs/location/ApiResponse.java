// Stand-in for the OPPO/OnePlus OCS location SDK's ApiResponse (absent from the in-tree copy of the
// SDK; no registry serves it): the result holder that the in-tree LocationSettingsResponse extends.
package com.oplus.ocs.location;

public class ApiResponse<T> {
    private final T result;

    public ApiResponse(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}

package com.calrorix.liqws;

/** Build constants that the code reads (a Gradle build would generate this class). */
public final class BuildConfig {
    /** Sub-categories of a category (ClassID). */
    public static final String PRODUCT_CLASS_SEL = "https://o2o.store.example/api/Supplier/SupplierClassShowListGet";

    private BuildConfig() {}
}

/*
 * Lazily creates a single shared H5SDK using double-checked locking. The instance holds only an
 * empty url string and exposes no other methods.
 */
package com.h5.sdk;

public class H5SDK {

    private static H5SDK instance = null;
    private String url = "";
    private H5SDK() {

    }

    public static H5SDK getInstance() {
        if (instance == null) {
            synchronized (H5SDK.class) {
                if (instance == null) {
                    instance = new H5SDK();
                }
            }
        }
        return instance;
    }
}

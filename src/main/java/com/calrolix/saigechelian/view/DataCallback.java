/*
 * Receives the loaded server list; the caller casts T to List<AListOfServer>.
 */
package com.calrolix.saigechelian.view;

public interface DataCallback {
    <T> void onAreasLoaded(T t);
}

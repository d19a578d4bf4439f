/*
 * Declares only a nested listener that receives a LoadResult.
 */
package com.ixvonix.lib;

public interface ResultSource<T> {

    public interface ResultListener<T> {
        void onResult(LoadResult<T> result);
    }
}

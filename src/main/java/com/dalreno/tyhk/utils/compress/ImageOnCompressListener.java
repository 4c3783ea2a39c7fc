/*
 * Callbacks a Compresser reports to: start, failure, and success with one path or a list.
 */
package com.dalreno.tyhk.utils.compress;

import java.util.List;

public interface ImageOnCompressListener {

    void onSuccess(String newPath);

    void onSuccess(List<String> path);

    void onError();

    void onStart();

}

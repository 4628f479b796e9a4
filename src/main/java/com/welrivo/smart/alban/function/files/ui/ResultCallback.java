/*
 * Receives a result, either on its own or tagged with an index.
 */
package com.welrivo.smart.alban.function.files.ui;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(Serializable result);

    void onIndexedResult(int index, Serializable result);
}

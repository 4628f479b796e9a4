package com.applovin.impl;

import com.welrivo.smart.alban.function.files.core.control.FileDataProvider;
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils;
import com.welrivo.smart.alban.function.files.core.models.Medium;

import java.util.ArrayList;

import app.media.Directory;

/**
 * The app's task for a folder the directory scan found new (id 15): stores the directory and its
 * media, then counts the provider's running task done.
 */
public final class m8_2 implements Runnable {
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;
    private final int id;

    public m8_2(Object first, Object second, Object third, Object fourth, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 15) {
            FileDataProvider provider = (FileDataProvider) first;
            try {
                FileMediaUtils.directoryDao(provider.app).insert((Directory) second);
                provider.readMedia((ArrayList<Medium>) fourth);
            } catch (Exception e) {
                e.printStackTrace();
            }
            provider.runningTasks.decrementAndGet();
        }
    }
}

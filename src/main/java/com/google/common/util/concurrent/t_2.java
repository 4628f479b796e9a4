package com.google.common.util.concurrent;

import java.util.logging.Logger;

/** The logger for failures while closing resources (merged helper). */
public final class t_2 {
    public static final Logger a = Logger.getLogger(t_2.class.getName());

    private t_2() {
    }
}

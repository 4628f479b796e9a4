/*
 * Holds two fixed int arrays, five and ten values long, each listed in ascending order.
 */
package com.welrivo.smart.alban;

public abstract class StyleableIds {
    public static final int[] styleIdsA = {
        2130903118,2130903877,2130904038,2130904039,2130904042
    };
    public static final int[] styleIdsB = {
        2130904050,2130904134,2130904135,2130904136,2130904137,2130904239,2130904240,2130904241,2130904242,2130904243
    };
}

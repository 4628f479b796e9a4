package com.ralrobex.garbagescanner.model;

/** The kinds of junk, in the order the result screen lists them (group index = ordinal). */
public enum ScanItemType {
    CACHE_GARBAGE,
    AD_GARBAGE,
    INSTALL_PACKAGE,
    NORMAL_GARBAGE,
    UNINSTALL_RESIDUE
}

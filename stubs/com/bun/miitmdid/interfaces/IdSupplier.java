package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA (MDID) device-identifier SDK: the identifiers a device vendor hands out. */
public interface IdSupplier {
    String getOAID();
}

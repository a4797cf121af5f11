package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA (MDID) device-identifier SDK: result callback of an identifier request. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

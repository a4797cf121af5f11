package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA (MDID) device-identifier SDK, which asks the phone vendor's system service
 * for the OAID. No such service exists here, so every request answers "device not supported"
 * (1008612) and no identifier is handed out; the app then falls back to its other device ids.
 */
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return 1008612;
    }
}

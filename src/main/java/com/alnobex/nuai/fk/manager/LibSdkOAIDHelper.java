/*
 * Requests the device OAID through MdidSdkHelper and reports the result to an OAIDCallback.
 * Construction starts the request at once, and the SDK reports back through OnSupport as the
 * IIdentifierListener. Init results with the listed error codes are reported by calling OnSupport
 * directly with a null supplier.
 */
package com.alnobex.nuai.fk.manager;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class LibSdkOAIDHelper implements IIdentifierListener {
    public OAIDCallback mCallback;

    public LibSdkOAIDHelper(Context context,OAIDCallback callback) {
        // Set before getDeviceIds because a failure can be reported during the constructor call
        // itself.
        this.mCallback=callback;
        getDeviceIds(context);
    }

    public void getDeviceIds(Context context) {
        int errCode = CallFromReflect(context);
        // these init error codes are reported to the callback as a failure
        switch (errCode) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                OnSupport(false, null);
                break;
            default:
                break;
        }
    }

    public final int CallFromReflect(Context cxt) {
        try {
            return MdidSdkHelper.InitSdk(cxt, true, this);
        } catch (Exception e) {
            // Any exception maps to one of the codes handled in getDeviceIds, so it ends in
            // onFailure.
            return 1008613;
        }
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // The outcome depends only on the supplier: null means failure even when isSupport is
        // true, and a null callback just drops the result.
        if (_supplier == null) {
            if(mCallback!=null){
                mCallback.onFailure();
            }
            return;
        }
        if(mCallback!=null){
            mCallback.onSuccess(_supplier.getOAID());
        }
    }

    public interface OAIDCallback{
        void onSuccess(String oaid);
        void onFailure();
    }
}

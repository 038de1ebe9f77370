/*
 * Marshals three calls from the pay service back to the caller over Binder. startActivity carries
 * a package, a class, a calling pid and an optional Bundle, isHideLoadingScreen returns a flag,
 * and payend carries a success flag and result text. Proxy writes each call's arguments into a
 * Parcel after the interface token, and Stub.onTransact reads them back in the same order and
 * invokes the caller's implementation. The transaction codes and the argument order are the
 * contract between both sides, so they must change together.
 */
package com.zenbevio.service;

/**
 * The caller's callback binder interface (the form the AIDL compiler gives): the pay service asks
 * it to start the pay pages in the caller's task.
 */
public interface PayCallBackAidl extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements PayCallBackAidl {
        /**
         * Checked by enforceInterface on every call and returned for INTERFACE_TRANSACTION; a
         * Proxy wrapping a binder of another interface fails with SecurityException on its first
         * call.
         */
        private static final java.lang.String DESCRIPTOR = "com.zenbevio.service.PayCallBackAidl";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, and renumbering them breaks
         * any peer built with the old numbers.
         */
        static final int TRANSACTION_startActivity = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isHideLoadingScreen = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_payend = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering this object under the descriptor lets asInterface, in the same process,
            // return the object itself instead of a Proxy, so calls skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a local Stub is returned as is, and any other binder is
         * wrapped in a new Proxy on every call.
         */
        public static PayCallBackAidl asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PayCallBackAidl) {
                return (PayCallBackAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String packageName = data.readString();
                    java.lang.String className = data.readString();
                    int callingPid = data.readInt();
                    // An int flag comes before the Bundle: 0 means null, and anything else means a
                    // Bundle follows, matching the 1 or 0 that the Proxy writes.
                    android.os.Bundle bundle = data.readInt() != 0
                            ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.startActivity(packageName, className, callingPid, bundle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isHideLoadingScreen:
                    data.enforceInterface(DESCRIPTOR);
                    boolean hide = this.isHideLoadingScreen();
                    // Written before the return value, so the caller's readException sees success
                    // and then reads the flag.
                    reply.writeNoException();
                    reply.writeInt(hide ? 1 : 0);
                    return true;
                case TRANSACTION_payend:
                    data.enforceInterface(DESCRIPTOR);
                    // The flag is read before the string, the order in which the Proxy writes
                    // them.
                    boolean ok = data.readInt() != 0;
                    this.payend(ok, data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements PayCallBackAidl {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void startActivity(java.lang.String packageName, java.lang.String className, int callingPid,
                                      android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(className);
                    data.writeInt(callingPid);
                    // The Bundle's presence flag, read back by onTransact.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes the call wait for the reply, so this blocks until the caller's
                    // startActivity returns.
                    mRemote.transact(TRANSACTION_startActivity, data, reply, 0);
                    // Rethrows an exception recorded by the remote side before anything else is
                    // read.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the pooled Parcels go back even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isHideLoadingScreen() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isHideLoadingScreen, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void payend(boolean ok, java.lang.String result) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ok ? 1 : 0);
                    data.writeString(result);
                    mRemote.transact(TRANSACTION_payend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void startActivity(java.lang.String packageName, java.lang.String className, int callingPid,
                       android.os.Bundle bundle) throws android.os.RemoteException;

    boolean isHideLoadingScreen() throws android.os.RemoteException;

    void payend(boolean ok, java.lang.String result) throws android.os.RemoteException;
}
